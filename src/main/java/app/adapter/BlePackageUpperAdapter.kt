/*
 * Shows BLE upgrade packages with their download progress and one action button per row. Callers
 * push state changes either by fileId through updateStateByFileId, which redraws one row, or by
 * position through updateItemProgress, which redraws all rows. onBindVH turns state and
 * progressInt into the progress bar and button text. A button click either starts the Bluetooth
 * upgrade flow in ModuleHomeActivity or hands the click to onClickViewListener, behind a 300 ms
 * guard shared by all rows.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.comm.CommManager
import app.json.BleVersion
import app.json.ConnectionType
import app.permission.UpdateLogManager
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.BleManagerEntity
import com.brirafen.solar.ui.user.activity.module.ModuleHomeActivity

class BlePackageUpperAdapter(context: Context) : BaseRecyclerPagerAdapter<BleManagerEntity, BaseViewHolder>(context) {

    /**
     * Time of the last accepted button click in milliseconds, shared by every row.
     */
    private var lastClickTime: Long = 0
    private val textBuilder by lazy {
        StringBuilder()
    }

    /**
     * Null or empty ids are ignored. Only the first row whose fileId matches is changed and
     * redrawn; later rows with the same fileId keep their old state.
     */
    fun updateStateByFileId(checkFileId: String?,llState: Int) {
        if (TextUtils.isEmpty(checkFileId)) {
            return
        }
        val len = mList.size
        for (k in 0 until len) {
            val item = mList[k] as BleManagerEntity
            if (TextUtils.equals(checkFileId, item.fileId)) {
                item.state = llState
                notifyItemChanged(k)
                break
            }
        }
    }

    /**
     * Changes the entity in place and refreshes the whole list, so that row's progress bar and
     * button text pick up the new values.
     */
    fun updateItemProgress(position: Int, state: Int, progress: Int){
        val item = getItem(position) as BleManagerEntity
        item.state = state
        item.progressInt = progress
        notifyDataSetChanged()
    }

    override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ble_package_upper, parent, false)
        val label1View = view.findViewById<TextView>(R.id.tv_name_label)
        val label2View = view.findViewById<TextView>(R.id.tv_type_label)
        val label3View = view.findViewById<TextView>(R.id.tv_version_label)
        val label4View = view.findViewById<TextView>(R.id.tv_time_label)
        // Each label gets the width of the widest label text measured at 12f, so the value columns
        // align across rows.
        val labelWidth: Int = DisplayUtil.measureTextWidthMax(
            12f,
            *arrayOf(
                label1View?.text.toString(),
                label2View?.text.toString(),
                label3View?.text.toString(),
                label4View?.text.toString(),
            )
        ).toInt()
        val params = LinearLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        label1View?.layoutParams = params
        label2View?.layoutParams = params
        label3View?.layoutParams = params
        label4View?.layoutParams = params
        return BaseViewHolder(view)
    }

    override fun onBindVH(holder: BaseViewHolder?, position: Int) {
        val item = getItem(position) as BleManagerEntity
        holder?.getView<TextView>(R.id.tv_name)?.text = AppTools.textMaxEmsEllipsize(item.versionName,50)
        holder?.getView<TextView>(R.id.tv_type)?.text = AppTools.textNullValue(item.updateType)
        holder?.getView<TextView>(R.id.tv_version)?.text = AppTools.textNullValue(item.updateVersion)
        holder?.getView<TextView>(R.id.tv_new)?.visibility = if ("1" == item.newFlag) View.VISIBLE else View.GONE
        // Dates come from createTime in this list; a null time is passed on as 0L.
        val time = AppTools.parseConciseDate(item.createTime ?: 0L,"yyyy-MM-dd")
        holder?.getView<TextView>(R.id.tv_time)?.text = AppTools.textNullValue(time)
        // The unread marker is hidden only when readFlag is exactly "1".
        holder?.getView<TextView>(R.id.tv_read)?.visibility = if ("1" == item.readFlag) View.GONE else View.VISIBLE

        val installButton = item.checkDownButtonInstall()
        val progressView = holder?.getView<ProgressBar>(R.id.progress_view)
        progressView?.max = 100
        // Progress is on a 0 to 100 scale; a null progressInt draws as 0.
        progressView?.progress = item.progressInt ?: 0
        // state 1: download in progress
        progressView?.visibility = if (item.state != null && item.state!! == 1) View.VISIBLE else View.GONE
        val textView = holder?.getView<TextView>(R.id.tv_progress)
        textView?.isSelected = installButton
        textView?.text = item.downButtonText()
        textView?.setOnClickListener {
            // Clicks within 300 ms of the last accepted one are dropped on any row. For example, a
            // click at 1000 after one accepted at 800 is ignored, and lastClickTime stays 800.
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastClickTime > 300){
                // The entity is read again at click time, so the install check sees any state set
                // after this row was bound.
                val clickItem = getItem(position) as BleManagerEntity
                if(clickItem.checkDownButtonInstall()){
                    // Prepares the shared CommManager and UpdateLogManager state for a Bluetooth
                    // upgrade of this file before opening ModuleHomeActivity.
                    CommManager.connType = ConnectionType.CONN_TYPE_BLUETOOTH
                    CommManager.intentAction = BleVersion.BLE_VERSION_UPPER
                    UpdateLogManager.init(clickItem.fileId)
                    val intent = Intent(context, ModuleHomeActivity::class.java)
                    context.startActivity(intent)
                }else{
                    // When the button is not in its install state, the owner handles the click and
                    // receives the position, the view id and the view.
                    onClickViewListener?.onClickView(position,R.id.tv_progress,textView)
                }
                lastClickTime = currentTime
            }
        }
    }
}
