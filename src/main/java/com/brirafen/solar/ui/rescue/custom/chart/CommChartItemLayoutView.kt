/*
 * Builds a titled chart card: it inflates the item layout into itself, sets the title, and asks
 * the embedded CommChartLayoutView to load data for a plant and scope. Both update methods share
 * this setup. updateChartWithDevices also keeps a copy of a device list and wires the check text
 * to a device picker, which can narrow the chart to one device or reset it. In income scope a
 * non-empty title gets a question icon that opens an explanatory alert, and the check text is
 * shown only for DATA_TYPE and DATA_SOC.
 */
package com.brirafen.solar.ui.rescue.custom.chart

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.dialog.EnergyDeviceDialog
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.DeviceListMapEntity

class CommChartItemLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HFrameLayout(context, attrs, defStyleAttr) {
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvCheck: TextView by lazy { findViewById(R.id.tv_check) }
    private val chartView: CommChartLayoutView by lazy { findViewById(R.id.comm_item_chart_view) }
    private val frameContent: FrameLayout by lazy { findViewById(R.id.frame_content) }
    /**
     * Holds the devices from the latest updateChartWithDevices call, and the picker dialog is
     * given this list when the check text is tapped.
     */
    private val checkDeviceList: MutableList<DeviceListMapEntity> by lazy { mutableListOf() }

    /**
     * Inflation must run before any lazy view is read, because each findViewById searches the
     * children added here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_item_chart, this)
    }

    /**
     * Loads the chart for the whole plant with no device. It sets no click handler on the check
     * text, so a listener left by an earlier updateChartWithDevices call stays attached.
     */
    fun updateTitleAndChart(
        title: String?,
        plantID: String?,
        scopeType: CommChartLayoutView.ChartScopeType,
        defaultChooseInitFlag: Boolean = true
    ) {
        tvTitle?.text = AppTools.textNull(title)
        // Bounds are set from the drawable's own size because setCompoundDrawables draws nothing
        // for a drawable without bounds.
        if (!TextUtils.isEmpty(title) && CommChartLayoutView.ChartScopeType.DATA_INCOME == scopeType) {
            context.resources.getDrawable(R.mipmap.icon_question_comm).apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }.let {
                tvTitle.setCompoundDrawables(null, null, it, null)
            }
            tvTitle.setOnClickListener {
                CommAlertDialog.Builder(context)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_plant_earn_tip)
                    .setCenterButton(R.string.view_button_i_see) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
        // For example, DATA_INCOME differs from both DATA_TYPE and DATA_SOC, so the check text is
        // GONE. DATA_SOC makes the second test false, so it is VISIBLE.
        tvCheck?.visibility = if (CommChartLayoutView.ChartScopeType.DATA_TYPE != scopeType && CommChartLayoutView.ChartScopeType.DATA_SOC != scopeType) View.GONE else View.VISIBLE
        // The third and fourth arguments carry the device serial and type, as the picker's
        // selection path shows, and empty strings here pass no device.
        chartView.requestChartData("", plantID, "", "", scopeType, defaultChooseInitFlag)
    }

    val commChartView: CommChartLayoutView
        get() = chartView

    val frameContentView: FrameLayout
        get() = frameContent

    /**
     * Same title and chart setup as updateTitleAndChart, plus storing the device list and
     * attaching the picker to the check text before the first whole-plant load.
     */
    fun updateChartWithDevices(
        list: List<DeviceListMapEntity>?,
        title: String?,
        plantID: String?,
        scopeType: CommChartLayoutView.ChartScopeType,
        defaultChooseInitFlag: Boolean = true
    ) {
        tvTitle?.text = AppTools.textNull(title)
        if (!TextUtils.isEmpty(title) && CommChartLayoutView.ChartScopeType.DATA_INCOME == scopeType) {
            context.resources.getDrawable(R.mipmap.icon_question_comm).apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }.let {
                tvTitle.setCompoundDrawables(null, null, it, null)
            }
            tvTitle.setOnClickListener {
                CommAlertDialog.Builder(context)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_plant_earn_tip)
                    .setCenterButton(R.string.view_button_i_see) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
        // Clearing first means a null or empty list leaves no devices from an earlier call.
        checkDeviceList.clear()
        if (list != null && list.size > 0) {
            checkDeviceList.addAll(list)
        }
        tvCheck?.visibility = if (CommChartLayoutView.ChartScopeType.DATA_TYPE != scopeType && CommChartLayoutView.ChartScopeType.DATA_SOC != scopeType) View.GONE else View.VISIBLE
        // Each call replaces the listener. The closure captures this call's plantID, scopeType and
        // flag, so later picks reuse them.
        tvCheck.setOnClickListener {
            EnergyDeviceDialog.EnergyDeviceDialogBuilder(context)
                .addDevices(checkDeviceList)
                .setListener(object : EnergyDeviceDialog.EnergyDeviceListener {
                    // Cancelling blanks the check text and reloads without a device, the same
                    // request the method sends at its end.
                    override fun onCancel() {
                        tvCheck?.text = ""
                        chartView.requestChartData("", plantID, "", "", scopeType, defaultChooseInitFlag)
                    }

                    // Picking dismisses the dialog, reloads with the chosen device's serial and
                    // type, and then shows that device's label on the check text.
                    override fun onDeviceSelected(position: Int, entity: DeviceListMapEntity?, dialog: DialogInterface?) {
                        dialog?.dismiss()
                        chartView.requestChartData("", plantID, AppTools.textNull(entity?.deviceSn), entity?.deviceType, scopeType, defaultChooseInitFlag)
                        tvCheck?.text = AppTools.textNull(entity?.label())
                    }

                })
                .show()
        }
        // Every call starts with no device chosen: the check text is blanked and the chart loads
        // for the plant as a whole.
        tvCheck?.text = ""
        chartView.requestChartData("", plantID, "", "", scopeType, defaultChooseInitFlag)
    }
}
