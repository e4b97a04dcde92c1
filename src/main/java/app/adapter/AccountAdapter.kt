/*
 * Keeps two lists: every saved account, set by setData, and the rows currently shown, which the
 * Filter rebuilds from the full list by a case-insensitive substring match on the account name.
 * getView binds each shown row and sends its click, as a position in the shown list, to the
 * listener from setOnItemClickListener. hasMatch runs the same match on the full list without
 * changing what is shown.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.AccountLocationEntity

/**
 * ════════════ 登录页已记住的账号下拉列表
 * The drop-down of the account field: the saved accounts whose name contains the typed text.
 */
class AccountAdapter(private val activity: Activity) : BaseAdapter(), Filterable {

    /**
     * Full list; filtering reads it and never changes it.
     */
    private val allAccounts = ArrayList<AccountLocationEntity>()
    private val shownAccounts = ArrayList<AccountLocationEntity>()
    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * A null list leaves both lists empty; either way the shown list restarts as the full one,
     * undoing any filter.
     */
    fun setData(data: List<AccountLocationEntity>?) {
        allAccounts.clear()
        shownAccounts.clear()
        data?.let {
            allAccounts.addAll(it)
            shownAccounts.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Whether a saved account contains the text, i.e. whether the drop-down has rows for it.
     */
    fun hasMatch(text: String): Boolean {
        // ignoreCase is true, and an empty text is contained in every name, so "" matches whenever
        // any account is saved.
        return allAccounts.any { it.account.contains(text, true) }
    }

    override fun getCount(): Int = shownAccounts.size

    override fun getItem(position: Int): AccountLocationEntity = shownAccounts[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when given; the label and click listener are set again on every bind
        // so a reused row reports its new position.
        val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.item_history, parent, false)
        view.findViewById<TextView>(R.id.tv_history_label).text = getItem(position).account
        view.setOnClickListener { onItemClickListener?.invoke(position) }
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint counts as empty text and so yields all accounts.
                val text = constraint?.toString() ?: ""
                val list = allAccounts.filter { it.account.contains(text, true) }
                val results = FilterResults()
                results.values = list
                results.count = list.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                shownAccounts.clear()
                (results?.values as? List<*>)?.filterIsInstance<AccountLocationEntity>()?.let { shownAccounts.addAll(it) }
                // An empty result is reported as invalidated data rather than as a change.
                if (shownAccounts.isNotEmpty()) notifyDataSetChanged() else notifyDataSetInvalidated()
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                // A row's text form is its account name; anything else becomes empty text.
                return (resultValue as? AccountLocationEntity)?.account ?: ""
            }
        }
    }
}
