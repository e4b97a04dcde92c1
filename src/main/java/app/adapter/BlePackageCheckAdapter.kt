/*
 * Backs a list of BLE package entries in which at most one id is selected at a time. The selected
 * id lives in textBuilder. selectItem toggles it and redraws every row, onBindVH turns it into the
 * check mark, and getMatchedItems and getMatchedId read it back for the caller. Row labels are
 * sized once per inflated view so the value columns line up.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.BleManagerEntity

open class BlePackageCheckAdapter(context: Context) : BaseRecyclerPagerAdapter<BleManagerEntity, BaseViewHolder>(context) {

    /**
     * Holds the selected item's id, and is cleared to length zero when nothing is selected.
     */
    private val textBuilder by lazy {
        StringBuilder()
    }

    /**
     * Toggles the selection: with "A" selected, tapping the row with id "A" clears the builder,
     * while tapping id "B" replaces it with "B". The full refresh is needed so the row that was
     * checked before loses its mark.
     */
    fun selectItem(position: Int) {
        val item = getItem(position) as BleManagerEntity
        val tempId = AppTools.textNull(item.id)
        val checkId: String = textBuilder.toString()
        textBuilder.setLength(0)
        if(checkId != tempId){
            textBuilder.append(tempId)
        }
        notifyDataSetChanged()
    }

    /**
     * Collects every row whose id equals the selection, so rows that share an id all come back;
     * with no match the list is empty.
     */
    fun getMatchedItems(): List<BleManagerEntity> {
        val tempList: ArrayList<BleManagerEntity> = ArrayList()
        for (item in mList as List<BleManagerEntity>){
            val tempId = AppTools.textNull(item.id)
            if(textBuilder.toString() == tempId){
                tempList.add(item)
            }
        }
        return tempList
    }

    /**
     * Returns the first matching id in list order, or an empty string when no row matches.
     */
    fun getMatchedId(): String {
        for (item in mList as List<BleManagerEntity>){
            val tempId = AppTools.textNull(item.id)
            if(textBuilder.toString() == tempId){
                return tempId
            }
        }
        return ""
    }

    override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ble_package_check, parent, false)
        val label1View = view.findViewById<TextView>(R.id.tv_name_label)
        val label2View = view.findViewById<TextView>(R.id.tv_type_label)
        val label3View = view.findViewById<TextView>(R.id.tv_version_label)
        val label4View = view.findViewById<TextView>(R.id.tv_time_label)
        // Takes the width of the widest of the four label texts measured at 12f and gives each
        // label that width, so the value columns start at the same x in every row.
        val minWidth: Int = DisplayUtil.measureTextWidthMax(
            12f,
            *arrayOf(
                label1View?.text.toString(),
                label2View?.text.toString(),
                label3View?.text.toString(),
                label4View?.text.toString(),
            )
        ).toInt()
        val params = LinearLayout.LayoutParams(minWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        label1View?.layoutParams = params
        label2View?.layoutParams = params
        label3View?.layoutParams = params
        label4View?.layoutParams = params
        return BaseViewHolder(view)
    }

    override fun onBindVH(holder: BaseViewHolder?, position: Int) {
        val item = getItem(position) as BleManagerEntity
        holder?.getView<TextView>(R.id.tv_name)?.text = AppTools.textNullValue(item.versionName)
        holder?.getView<TextView>(R.id.tv_type)?.text = AppTools.textNullValue(item.updateType)
        holder?.getView<TextView>(R.id.tv_version)?.text = AppTools.textNullValue(item.updateVersion)
        // The new badge shows only when newFlag is exactly "1"; any other value, null included,
        // hides it.
        holder?.getView<TextView>(R.id.tv_new)?.visibility = if ("1" == item.newFlag) View.VISIBLE else View.GONE
        // A null modifyTime is passed on as 0L.
        val time = AppTools.parseConciseDate(item.modifyTime ?: 0L,"yyyy-MM-dd")
        holder?.getView<TextView>(R.id.tv_time)?.text = AppTools.textNullValue(time)
        holder?.getView<ImageView>(R.id.iv_check)?.isSelected = textBuilder.toString() == item.id
    }

}
