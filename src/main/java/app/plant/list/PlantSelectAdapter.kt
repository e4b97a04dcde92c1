/*
 * Binds plant entities into list rows and tracks which rows the user has selected, in multi-select
 * or single-select mode. toggleSelection changes the selection only while selectMode is on.
 * onBindVH reads the selection to set each row's check mark. getSelectedIds and
 * getSingleSelectedId read it back in list order. resetData clears both selection stores before
 * replacing the data.
 */
package app.plant.list

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ImageUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.ElectricityEntityEntity

/**
 * 支持多选
 */
class PlantSelectAdapter(context: Context) : BaseRecyclerPagerAdapter<ElectricityEntityEntity, BaseViewHolder>(context) {

    /**
     * When false, toggleSelection ignores taps and onBindVH hides the check mark.
     */
    var selectMode: Boolean = false

    /**
     * Chooses which store toggleSelection writes: selectedMap when true, singleSelectionBuffer
     * when false. Switching mode leaves the other store's contents in place, and both stores are
     * read when reporting or drawing the selection.
     */
    var multiSelect: Boolean = true

    /**
     * Keys are the selected ids; each value repeats its key, so only key membership matters.
     */
    private val selectedMap: HashMap<String, String> by lazy { hashMapOf() }

    /**
     * Holds the one id selected in single mode, or is empty when nothing is selected.
     */
    private val singleSelectionBuffer: StringBuilder by lazy {
        StringBuilder()
    }

    fun toggleSelection(position: Int) {
        if (!selectMode) {
            return
        }
        val dto = getItem(position)
        val entityId = AppTools.textNull(dto.id)
        // Rows whose id text from AppTools.textNull is empty cannot be selected.
        if (TextUtils.isEmpty(entityId)) {
            return
        }
        if (multiSelect) {
            if (selectedMap.containsKey(entityId)) {
                selectedMap.remove(entityId)
            } else {
                selectedMap[entityId] = entityId
            }
            // In multi mode only this row's state changes, so refreshing one item is enough.
            notifyItemChanged(position)
        } else {
            // Tapping the selected row clears it, while tapping another row replaces it. For
            // example, with buffer "7", tapping "7" leaves it empty and tapping "9" leaves "9".
            val previousId = singleSelectionBuffer.toString()
            singleSelectionBuffer.setLength(0)
            if (entityId != previousId) {
                singleSelectionBuffer.append(entityId)
            }
            // The whole list is refreshed because the previously checked row's position is not
            // kept, and that row must also be redrawn.
            notifyDataSetChanged()
        }
    }

    fun getSelectedIds(): List<String> {
        val result = ArrayList<String>()
        // Walks mList so ids come back in list order; a selected id whose item is no longer in
        // mList is left out.
        mList.forEach { item ->
            val entityId = AppTools.textNull(item.id)
            if (singleSelectionBuffer.toString() == entityId) {
                result.add(entityId)
            } else if (selectedMap.containsKey(entityId)) {
                result.add(entityId)
            }
        }
        return result
    }

    /**
     * Returns the id in singleSelectionBuffer only while a matching item is still in mList,
     * otherwise the empty string.
     */
    fun getSingleSelectedId(): String {
        mList.forEach { item ->
            val entityId = AppTools.textNull(item.id)
            if (singleSelectionBuffer.toString() == entityId) {
                return entityId
            }
        }
        return ""
    }

    override fun onCreateVH(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_new_plant, viewGroup, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindVH(viewHolder: BaseViewHolder, i: Int) {
        val itemInfo = getItem(i)

        viewHolder?.getView<ImageView>(R.id.iv_logo).also {
            ImageUtils.GlideEngine.createGlideEngine().loadRoundUrl(
                context,
                it, ImageView.ScaleType.CENTER_CROP,
                5,
                itemInfo?.pictures,
                R.mipmap.icon_plant_default, R.mipmap.icon_plant_default
            )
        }

        viewHolder?.getView<TextView>(R.id.tv_status)?.also {
            it.setTextColor(itemInfo.statusColor())
        }

        viewHolder?.getView<TextView>(R.id.tv_name)?.also {
            it.text = AppTools.textNullValue(itemInfo.plantName).replace("\n","")
            it.setTextIsSelectable(true)
        }

        viewHolder?.getView<TextView>(R.id.tv_power)?.also {
            it.text = AppTools.textNumberValue(itemInfo?.pvPower) + " " + AppTools.textNullValue(itemInfo?.pvPowerUnit, "W")
        }

        viewHolder?.getView<TextView>(R.id.tv_rated)?.also {
            it.text = AppTools.textNumberValue(itemInfo?.totalInstalledCapacity) + " kWp"
        }

        viewHolder?.getView<TextView>(R.id.tv_ownerName)?.also {
            it.text = AppTools.textNullValue(itemInfo.ownerName)
        }

        viewHolder?.getView<TextView>(R.id.tv_location)?.also {
            it.text = AppTools.textNullValue(itemInfo.plantAddress)
        }

        viewHolder?.getView<ImageView>(R.id.iv_plant_permission)?.also {
            // The icon is INVISIBLE rather than GONE, so it keeps its layout space. Its click
            // opens the authority dialog, which returns early when the entity has no authority.
            it.visibility = if (itemInfo.canPlantUserAuthority()) View.VISIBLE else View.INVISIBLE
            it.setImageResource(itemInfo.plantUserAuthorityResId())
            it.setOnClickListener {v ->
                showAuthorityDialog(itemInfo, this, v)
            }
        }

        val entityId = AppTools.textNull(itemInfo.id)
        viewHolder?.getView<ImageView>(R.id.iv_check)?.also {
            it.visibility = if (selectMode) View.VISIBLE else View.INVISIBLE
            // A row shows as checked if its id is in either store, so selections made in both
            // modes count.
            it.isSelected = selectedMap.containsKey(entityId) || singleSelectionBuffer.toString() == entityId
        }

    }

    fun removeById(entityId: String?) {
        if (TextUtils.isEmpty(entityId)) {
            return
        }
        // Matches against the raw item id rather than the AppTools.textNull form that the
        // selection stores use.
        val index = mList.indexOfFirst { item ->
            entityId.equals(item?.id)
        }
        if (index != -1) {
            removeNotifyData(index)
        }
    }

    /**
     * Selection is cleared before the new list is set, so ids from the old list are not carried
     * over.
     */
    override fun resetData(dataList: List<ElectricityEntityEntity>?) {
        selectedMap.clear()
        singleSelectionBuffer.setLength(0)
        super.resetData(dataList)
    }

    companion object {

        /**
         * Does nothing unless the entity reports authority; otherwise shows a dialog with the
         * entity's authority message and one centre button that dismisses it.
         */
        fun showAuthorityDialog(plantDetails: ElectricityEntityEntity, adapter: PlantSelectAdapter, v: View?) {
            if (!plantDetails.canPlantUserAuthority()) {
                return
            }
            val context = adapter.context
            val messageRes = plantDetails.plantUserAuthorityResTextId()
            CommAlertDialog.Builder(context).setTitle(R.string.view_wifi_config_reminder).setMessage(messageRes).setCenterButton(R.string.view_button_i_see) { dialogInterface: DialogInterface, i: Int -> dismissDialog(dialogInterface, i) }.show()
        }

        /**
         * Used as the centre-button listener, so that button simply closes the dialog.
         */
        fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }

    }

}
