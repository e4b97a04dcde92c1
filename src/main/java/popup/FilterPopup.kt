package popup

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import com.brirafen.solar.R
import drawer.DrawerMenuBaseDialog
import java.util.TreeMap

/**
 * Filter drawer of the video list (VideoListActivity): narrows the videos by device model. The
 * confirmed filter is kept under "deviceModel" and sent with the search.
 */
class FilterPopup(context: Context) : DrawerMenuBaseDialog(context) {
    private var modelView: EditText? = null

    /** The confirmed filters as request parameters. */
    val filterMap: TreeMap<String, Any>
        get() {
            val map = TreeMap<String, Any>()
            lazyMap.forEach { (k, v) -> map[k.toString()] = v }
            return map
        }

    /** True while no filter is set: the search bar then shows its plain state. */
    val isSearchChecked: Boolean
        get() = lazyMap.isEmpty()

    override fun getLayoutId(): Int = R.layout.layout_drawer_video_filter

    override fun initData() {
        modelView = findViewById(R.id.ev_device_model)
    }

    override fun initViews() {
    }

    override fun onReset() {
        modelView?.setText("")
    }

    override fun onConfirm() {
        val model = modelView?.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(model)) lazyMap.remove(KEY_MODEL) else lazyMap[KEY_MODEL] = model
    }

    override fun onShown() {
    }

    /** Unconfirmed edits are dropped: the field shows the confirmed filter again. */
    override fun onDismissed() {
        modelView?.setText(lazyMap[KEY_MODEL]?.toString() ?: "")
    }

    companion object {
        const val KEY_MODEL = "deviceModel"
    }
}
