/*
 * Shows a list of items in a popup anchored to a view and reports which row was tapped.
 * PopMenuBuilder collects the context, the items and a PopMenuChooseListener, and its show()
 * creates a new MenuPopWindow, hands itself over and calls showAt. showAt loads the items into a
 * PopMenuAdapter, inflates R.layout.pop_comm_choose_option, puts the adapter into its
 * recycler_view, sizes the popup from the window width and the adapter height, and routes row
 * clicks through onOptionChosen to the listener. Items may be PopMenuOption objects, shown by
 * label(), or plain strings, shown as they are.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.base

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.DisplayUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.example.zhouwei.library.CustomPopWindow

class MenuPopWindow {

    /**
     * Null until setBuilder is called; showAt does nothing while it is null.
     */
    private var builder: PopMenuBuilder? = null

    fun setBuilder(builder: PopMenuBuilder): MenuPopWindow {
        this.builder = builder
        return this
    }

    /**
     * show at view
     */
    fun showAt(anchor: View) {
        this.builder?.let {
            val optionAdapter = PopMenuAdapter(it.context)
            optionAdapter.resetData(it.items)

            val contentView = LayoutInflater.from(it.context)
                .inflate(R.layout.pop_comm_choose_option, null, false)
            val optionListView = contentView?.findViewById<RecyclerView>(R.id.recycler_view)
            optionListView?.let {
                it.layoutManager =
                    object : LinearLayoutManager(this@MenuPopWindow.builder?.context, RecyclerView.VERTICAL, false) {
                        override fun canScrollVertically(): Boolean {
                            return true
                        }
                    }
                it.adapter = optionAdapter
            }
            // Width is 70% of the window width minus dp2px(30). For a 1080 px wide window where
            // dp2px(30) is 90, that is 756 - 90 = 666, truncated by toInt() below.
            val diw =
                DisplayUtil.getWindowWidth(it.context) * 0.7f - DisplayUtil.dp2px(
                    it.context,
                    30f
                )
            // The height comes from getCountHeight, so resetData must have run first or the popup
            // would be sized for an empty list.
            val rescueOptionPop = CustomPopWindow.Builder(it.context)
                .setFocusable(false)
                .setSize(diw.toInt(), optionAdapter.getCountHeight())
                .setContentView(contentView)
                .create()
            optionAdapter.setOnItemClickListener {
                // The value from the adapter's click callback is passed on unchanged as the index,
                // together with the popup instance.
                this.onOptionChosen(rescueOptionPop, it)
            }
            rescueOptionPop?.show(anchor)
        }
    }

    /**
     * Does nothing when no choose listener was set.
     */
    private fun onOptionChosen(popWindow: CustomPopWindow?, index: Int) {
        this.builder!!.let {
            it.chooseListener?.let { listener ->
                listener.onChoose(index, popWindow!!)
            }
        }
    }

    interface PopMenuOption {
        fun label(): String
        fun value(): String
    }

    interface PopMenuChooseListener {
        fun onChoose(index: Int, popWindow: CustomPopWindow?)
    }

    class PopMenuBuilder(
        val context: Context
    ) {
        /**
         * Filled only by setItems and read once by showAt when the adapter is loaded.
         */
        val items: MutableList<Any> = mutableListOf()
        private var maxTextWidth: Float = 0f
        var chooseListener: PopMenuChooseListener? = null
            private set


        fun setItems(items: List<Any>?): PopMenuBuilder {
            // Clearing first makes each call replace the earlier items; a null or empty list
            // leaves the menu empty.
            this.items.clear()
            items?.let {
                if (it.isNotEmpty()) {
                    this.items.addAll(it)
                    items.forEach { item ->
                        if (item is PopMenuOption) {
                            val labelWidth = DisplayUtil.measureTextWidth(12f, item.label())
                            maxTextWidth =
                                if (labelWidth > maxTextWidth) labelWidth else maxTextWidth
                        } else if (item is String) {
                            val labelWidth = DisplayUtil.measureTextWidth(12f, item)
                            maxTextWidth =
                                if (labelWidth > maxTextWidth) labelWidth else maxTextWidth
                        }
                    }
                    maxTextWidth += DisplayUtil.dp2px(context, 30f).toFloat()
                }
            }
            return this
        }

        fun setChooseListener(chooseListener: PopMenuChooseListener): PopMenuBuilder {
            this.chooseListener = chooseListener
            return this
        }

        /**
         * A null anchor is ignored. Every call builds a new MenuPopWindow around this builder.
         */
        fun show(anchor: View?) {
            if (anchor == null) {
                return
            }
            val pop = MenuPopWindow()
            pop.setBuilder(this).showAt(anchor)
        }
    }

    /**
     * Rows are TextViews built in code, so no layout file is needed per item.
     */
    class PopMenuAdapter(context: Context) : BaseRecyclerAdapter<Any, BaseViewHolder>(context) {

        // lazy{} is always in SynchronizedLazyImpl mode
        private val itemHeightLazy: Lazy<Int> = lazy { DisplayUtil.dp2px(context, 40f) }

        /**
         * Total height is rows times the row height plus dp2px(10), capped at 20% of the window
         * height. With a row height of 120, dp2px(10) of 30 and 5 items, that is 630; a 2000 px
         * tall window caps it at 400.
         */
        fun getCountHeight(): Int {
            val screen = DisplayUtil.getWindowHeight(context) * 0.2
            val count = getItemHeight() * getCount() + DisplayUtil.dp2px(context, 10f)
            val real = if (count > screen) screen else count.toDouble()
            return real.toInt()
        }

        fun getItemHeight(): Int {
            return itemHeightLazy.value
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // Each row is exactly getItemHeight() tall, the same value getCountHeight multiplies,
            // so the computed popup height matches the rows shown.
            textView.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    getItemHeight()
                )
            textView.gravity = Gravity.CENTER
            return BaseViewHolder(textView)
        }

        override fun onBindVH(viewHolder: BaseViewHolder?, position: Int) {
            viewHolder?.let {
                val textView = it.itemView as? TextView
                textView?.let {
                    val model = getItem(position)
                    // Every row except the last gets base_option_style_bg, and the last row is
                    // transparent.
                    if (position < getCount() - 1) {
                        it.setBackgroundResource(R.drawable.base_option_style_bg)
                    } else {
                        it.setBackgroundColor(Color.TRANSPARENT)
                    }
                    // An item that is neither a PopMenuOption nor a String gets no text assigned
                    // here.
                    if (model is MenuPopWindow.PopMenuOption) {
                        it.text = model.label()
                    } else if (model is String) {
                        it.text = model
                    }
                }
            }
        }
    }

    companion object {


        /**
         * deal with show
         */
        @JvmStatic
        fun showWith(pop: MenuPopWindow, anchor: View) {
            // Same as calling pop.showAt(anchor), so nothing is shown unless setBuilder was called
            // first.
            pop.showAt(anchor)
        }
    }
}
