/*
 * Upgrade-task filter drawer on DrawerMenuBaseDialog. initData must run before initViews: it looks
 * up the nullable views, and initViews wires the tag adapter, the package-type popup and four time
 * pickers only on views it found. Picks live in the views and the Calendar fields until onConfirm
 * copies the view texts into lazyMap. onDismissed repaints the views from lazyMap, so lazyMap is
 * the only confirmed state, and closing without confirming undoes any pick.
 */
package app.drawer

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.activity.RemoteUpperBuildActivity
import com.brirafen.solar.ui.rescue.custom.drawer.base.MenuPopWindow
import com.zhy.view.flowlayout.TagFlowLayout
import drawer.DrawerMenuBaseDialog
import java.util.Calendar

/**
 * Filter drawer of the remote-upgrade task list: device type (tags), collector package type (popup menu),
 * creation-time range and install-time range. Confirm stores the choices in the map that the list request sends.
 */
class RescueDialog(context: Context) : DrawerMenuBaseDialog(context) {

    /** Device type codes of an upgrade task, as RemoteUpperListEntity.titleValue() reads them. */
    enum class DeviceTypeItem(private val code: String, private val labelRes: Int) : OnDrawerMenuListener {
        INV("0", R.string.view_device_inv), BAT("1", R.string.view_device_bat),
        COLLECTOR("2", R.string.view_device_collector), MS("3", R.string.view_device_deviceType_MS), MPPT("4", 0);

        override fun value(): String = code

        /**
         * MPPT has no string resource: labelRes 0 marks it, and its literal name is shown instead.
         */
        override fun label(): String = if (labelRes == 0) "MPPT" else BaseApplication.context.getString(labelRes)
    }

    val adapterItems: List<Any> = DeviceTypeItem.values().toList()
    /**
     * onConfirm stores the chosen entry's ordinal, so reordering CollectorPackageType changes the
     * value that is sent.
     */
    val options = RemoteUpperBuildActivity.CollectorPackageType.values()
    /**
     * Built on first access, which can come from initViews, onReset or onDismissed.
     */
    private val typeAdapter by lazy { AdapterProvider(context, this).invoke().apply { setMode(1) } }

    /**
     * Last picked times, used only to open each picker at that time. onConfirm never reads them,
     * and onReset clears them.
     */
    var rangeStart: Calendar? = null
    var rangeEnd: Calendar? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var rangeStartView: TextView? = null
    var rangeEndView: TextView? = null
    var startDateView: TextView? = null
    var endDateView: TextView? = null
    var optionView: TextView? = null
    private var typeView: TagFlowLayout? = null

    /** True while no filter is confirmed. */
    val isSearchSwitchOn: Boolean
        get() = lazyMap.isEmpty()

    override fun getLayoutId(): Int = R.layout.layout_drawer_remote_upper_dialog

    override fun initData() {
        typeView = findViewById(R.id.flow_type_layout)
        optionView = findViewById(R.id.tv_option)
        rangeStartView = findViewById(R.id.tv_range_start)
        rangeEndView = findViewById(R.id.tv_range_end)
        startDateView = findViewById(R.id.tv_start_date)
        endDateView = findViewById(R.id.tv_end_date)
    }

    override fun initViews() {
        typeView?.setAdapter(typeAdapter)
        typeView?.setOnTagClickListener { _, position, _ ->
            typeAdapter.selectIndex(position)
            true
        }
        optionView?.setOnClickListener { view ->
            MenuPopWindow().setBuilder(MenuPopWindow.PopMenuBuilder(context).setItems(options.map { it.label() })
                .setChooseListener(OptionChooseListener(this))).showAt(view)
        }
        // The range views feed startCreateTime and endCreateTime, and the date views feed
        // startInstallTime and endInstallTime. The boolean tells the shared listener class which
        // end of the pair it serves.
        rangeStartView?.setOnClickListener { showPicker(rangeStart, DateRangeListener(true, this)) }
        rangeEndView?.setOnClickListener { showPicker(rangeEnd, DateRangeListener(false, this)) }
        startDateView?.setOnClickListener { showPicker(startDate, StartDateListener(true, this)) }
        endDateView?.setOnClickListener { showPicker(endDate, StartDateListener(false, this)) }
    }

    /**
     * All six fields are enabled, year through second, and the picker starts at the earlier pick
     * or at the current time when there is none.
     */
    private fun showPicker(date: Calendar?, listener: com.bigkoo.pickerview.listener.OnTimeSelectListener) {
        TimePickerBuilder(context, listener)
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setDate(date ?: Calendar.getInstance())
            .build().show()
    }

    /**
     * Only the views and the picked times are cleared. lazyMap stays unchanged until onConfirm, so
     * a reset that isn't confirmed is undone by onDismissed.
     */
    override fun onReset() {
        typeAdapter.selectIndex(-1)
        optionView?.text = ""
        rangeStart = null
        rangeEnd = null
        startDate = null
        endDate = null
        rangeStartView?.text = ""
        rangeEndView?.text = ""
        startDateView?.text = ""
        endDateView?.text = ""
    }

    /**
     * Reads the text shown in the views, so each time goes to the request exactly as displayed.
     */
    override fun onConfirm() {
        putOrRemove("type", typeAdapter.getSelectedValue())
        // The package type is found back by matching the label shown in optionView. Empty or
        // unknown text gives null, and the key is then removed.
        val option = options.firstOrNull { it.label() == optionView?.text.toString() }
        // For example, the entry with ordinal 2 is stored as "2".
        putOrRemove("collectorType", option?.ordinal?.toString())
        putOrRemove("startCreateTime", rangeStartView?.text?.toString())
        putOrRemove("endCreateTime", rangeEndView?.text?.toString())
        putOrRemove("startInstallTime", startDateView?.text?.toString())
        putOrRemove("endInstallTime", endDateView?.text?.toString())
    }

    override fun onShown() {
    }

    /** Shows the confirmed filter again, dropping choices made without confirming. */
    override fun onDismissed() {
        // A missing or empty type clears the tag selection. Otherwise the tag with that code is
        // selected.
        val type = lazyMap["type"]?.toString() ?: ""
        if (TextUtils.isEmpty(type)) typeAdapter.selectIndex(-1) else typeAdapter.selectByValue(type)
        val collectorType = lazyMap["collectorType"]?.toString()
        // Reverse of onConfirm: the stored ordinal string is matched back to an entry and its
        // label is shown. An unknown ordinal shows empty text.
        optionView?.text = options.firstOrNull { it.ordinal.toString() == collectorType }?.label() ?: ""
        rangeStartView?.text = AppTools.textNull(lazyMap["startCreateTime"]?.toString())
        rangeEndView?.text = AppTools.textNull(lazyMap["endCreateTime"]?.toString())
        startDateView?.text = AppTools.textNull(lazyMap["startInstallTime"]?.toString())
        endDateView?.text = AppTools.textNull(lazyMap["endInstallTime"]?.toString())
    }

    /**
     * Null or empty values remove the key instead of storing it, so a field cleared and then
     * confirmed drops out of the request.
     */
    private fun putOrRemove(key: String, value: String?) {
        if (TextUtils.isEmpty(value)) lazyMap.remove(key) else lazyMap[key] = value!!
    }
}
