/*
 * Lets the user view and edit the boundary parameters of the plan held in AiPlanCache. These are a
 * grid power limit, two prices, three SOC percentages each paired with a seek bar, and three
 * start/end time windows. createInit fills every field from the cached entity, links each SOC
 * field with its seek bar, and copies the entity's times into six Calendar fields. When the entity
 * is not editable, createInit also disables the inputs. initListener adds a save action only for
 * editable entities and gives each time label a click that opens the shared hour-minute picker.
 * Saving passes all twelve field texts as strings to AiPlanCache.updateBoundaryParam and closes
 * the screen only when that call returns true.
 */
package com.brirafen.solar.ui.rescue.activity

import app.permission.AiPlanCache
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityAiSettingValueBinding
import com.brirafen.solar.ui.rescue.vm.AiSettingVM
import filter.InputFilterFactory
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class AiSettingValueActivity : BaseActivity<AiSettingVM, ActivityAiSettingValueBinding>() {

    /**
     * The six calendars keep the full timestamp of the last accepted value for each window end;
     * only their hour and minute are read later. The end pickers read the matching start calendar
     * both for the picker's lower bound and for the ordering check. Each calendar starts as the
     * current time until createInit or a picker selection overwrites it.
     */
    private val time1StartCalendar: Calendar by lazy { Calendar.getInstance() }
    private val time1EndCalendar: Calendar by lazy { Calendar.getInstance() }
    private val time2StartCalendar: Calendar by lazy { Calendar.getInstance() }
    private val time2EndCalendar: Calendar by lazy { Calendar.getInstance() }
    private val socStartCalendar: Calendar by lazy { Calendar.getInstance() }
    private val socEndCalendar: Calendar by lazy { Calendar.getInstance() }

    override fun createInit() {
        setTvTitle(R.string.view_dispatch_param)
        // Each label is the localized caption with a fixed unit appended in parentheses.
        baseDataBinding.tvGridPowerMaxLabel.text = "${getString(R.string.view_dispatch_gridMaxPower)}(kW)"
        baseDataBinding.tvDispatchChargePriceLabel.text = "${getString(R.string.view_dispatch_chargePrice)}(Cents)"
        baseDataBinding.tvDispatchDischargePriceLabel.text = "${getString(R.string.view_dispatch_dischargePrice)}(Cents)"
        baseDataBinding.tvDispatchChargeSocLabel.text = "${getString(R.string.view_dispatch_chargeSoc)}(%)"
        baseDataBinding.tvDispatchDischargeSocLabel.text = "${getString(R.string.view_dispatch_dischargeSoc)}(%)"
        baseDataBinding.tvDispatchMinSocLabel.text = "${getString(R.string.view_dispatch_minSoc)}(%)"
        val entity = AiPlanCache.getEntity()
        // The block uses plain let, not ?.let, so it runs even when the entity, boundaryParam or
        // the value is null, and AppTools.textNull receives that null. The cursor is then moved to
        // the end of the text.
        entity?.boundaryParam?.emMaxPower.let { it ->
            val text = AppTools.textNull(it)
            baseDataBinding.evGridPowerMax.setText(text)
            baseDataBinding.evGridPowerMax.setSelection(text.length)
        }
        entity?.boundaryParam?.autoChargePrice.let { it ->
            val chargePrice = AppTools.textNull(it)
            baseDataBinding.evDispatchChargePrice.setText(chargePrice)
            baseDataBinding.evDispatchChargePrice.setSelection(chargePrice.length)
        }
        entity?.boundaryParam?.autoDischargePrice.let { it ->
            val dischargePrice = AppTools.textNull(it)
            baseDataBinding.evDispatchDischargePrice.setText(dischargePrice)
            baseDataBinding.evDispatchDischargePrice.setSelection(dischargePrice.length)
        }
        // The field keeps the cached text, but the seek bar gets its BigDecimal value truncated by
        // toInt. For example, "45.7" shows 45.7 in the field and puts the bar at 45. This fill
        // runs before the listeners below are attached, so it triggers neither of them.
        entity?.boundaryParam?.troughBatChargeMaxSoc.let {
            val text = AppTools.textNull(it)
            val value = AppTools.textToBigDecimal(text)
            baseDataBinding.evDispatchChargeSoc.setText(text)
            baseDataBinding.seekChargingSoc.progress = value.toInt()
        }
        // The seek bar and the text field update each other. Dragging rewrites the text, and the
        // watcher below sets the progress back. Only a drag rewrites the text, so a progress set
        // from the field leaves its typed decimals and ends the loop.
        baseDataBinding.seekChargingSoc.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) baseDataBinding.evDispatchChargeSoc.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {}
            override fun onStopTrackingTouch(seek: SeekBar?) {}
        })
        baseDataBinding.evDispatchChargeSoc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Any text change, typed or set from a drag, moves the bar to the truncated value, for
            // example "62.9" to 62. It then forces the cursor to the end, so an edit in the middle
            // of the number moves the caret to the end.
            override fun afterTextChanged(s: Editable) {
                val value = AppTools.textToBigDecimal(s.toString())
                baseDataBinding.seekChargingSoc.progress = value.toInt()
                val text = baseDataBinding.evDispatchChargeSoc.text.toString()
                baseDataBinding.evDispatchChargeSoc.setSelection(text.length)

            }
        })
        // The range filter is attached only after the cached value was placed with setText, so
        // that initial value never passes through it; only later edits do.
        baseDataBinding.evDispatchChargeSoc.filters = arrayOf(InputFilterFactory.createRangeFilter(0, 100, 3))

        // Same text and seek bar fill as the charge SOC above, applied to the discharge SOC pair.
        entity?.boundaryParam?.troughBatDischargeMaxSoc.let {
            val text = AppTools.textNull(it)
            val value = AppTools.textToBigDecimal(text)
            baseDataBinding.evDispatchDischargeSoc.setText(text)
            baseDataBinding.seekDispatchDischargeSoc.progress = value.toInt()
        }


        baseDataBinding.seekDispatchDischargeSoc.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) baseDataBinding.evDispatchDischargeSoc.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {}
            override fun onStopTrackingTouch(seek: SeekBar?) {}
        })
        baseDataBinding.evDispatchDischargeSoc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val value = AppTools.textToBigDecimal(s.toString())
                baseDataBinding.seekDispatchDischargeSoc.progress = value.toInt()
                val text = baseDataBinding.evDispatchDischargeSoc.text.toString()
                baseDataBinding.evDispatchDischargeSoc.setSelection(text.length)

            }
        })
        baseDataBinding.evDispatchDischargeSoc.filters = arrayOf(InputFilterFactory.createRangeFilter(0, 100, 3))


        // Same pattern again for the minimum SOC pair, with its own listeners and range filter
        // below.
        entity?.boundaryParam?.keepSoc.let {
            val text = AppTools.textNull(it)
            val value = AppTools.textToBigDecimal(text)
            baseDataBinding.evMinSoc.setText(text)
            baseDataBinding.seekMinSoc.progress = value.toInt()
        }
        baseDataBinding.seekMinSoc.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) baseDataBinding.evMinSoc.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {}
            override fun onStopTrackingTouch(seek: SeekBar?) {}
        })
        baseDataBinding.evMinSoc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val value = AppTools.textToBigDecimal(s.toString())
                baseDataBinding.seekMinSoc.progress = value.toInt()
                val text = baseDataBinding.evMinSoc.text.toString()
                baseDataBinding.evMinSoc.setSelection(text.length)

            }
        })
        baseDataBinding.evMinSoc.filters = arrayOf(InputFilterFactory.createRangeFilter(0, 100, 3))


        // The labels show the cached time strings as they are, while the calendars below are the
        // values the pickers work from. If boundaryParam is null, the let block is skipped and all
        // six calendars stay at the current time.
        baseDataBinding.tvTime1Start.text = AppTools.textNull(entity?.boundaryParam?.useElectricStartTime1)
        baseDataBinding.tvTime1End.text = AppTools.textNull(entity?.boundaryParam?.useElectricEndTime1)
        baseDataBinding.tvTime2Start.text = AppTools.textNull(entity?.boundaryParam?.useElectricStartTime2)
        baseDataBinding.tvTime2End.text = AppTools.textNull(entity?.boundaryParam?.useElectricEndTime2)
        baseDataBinding.tvSocTime1Start.text = AppTools.textNull(entity?.boundaryParam?.keepStartTime)
        baseDataBinding.tvSocTime1End.text = AppTools.textNull(entity?.boundaryParam?.keepEndTime)
        entity?.boundaryParam?.let { param ->
            time1StartCalendar.timeInMillis = param.time1StartCalendar().timeInMillis
            time1EndCalendar.timeInMillis = param.time1EndCalendar().timeInMillis
            time2StartCalendar.timeInMillis = param.time2StartCalendar().timeInMillis
            time2EndCalendar.timeInMillis = param.time2EndCalendar().timeInMillis
            socStartCalendar.timeInMillis = param.timeSocStartCalendar().timeInMillis
            socEndCalendar.timeInMillis = param.timeSocEndCalendar().timeInMillis
        }

        // For a read-only entity, every label, field and time view is disabled, so the time clicks
        // and typing have no effect. The seek bars also get a different progress drawable before
        // they are disabled.
        AiPlanCache.getEntity()?.let {
            if (!it.isEditAble()) {
                val viewList = listOf<TextView>(
                    baseDataBinding.tvGridPowerMaxLabel,
                    baseDataBinding.evGridPowerMax,
                    baseDataBinding.tvDispatchChargePriceLabel,
                    baseDataBinding.evDispatchDischargeSoc,
                    baseDataBinding.tvDispatchChargeSocLabel,
                    baseDataBinding.evDispatchChargePrice,
                    baseDataBinding.tvDispatchDischargePriceLabel,
                    baseDataBinding.evDispatchDischargePrice,
                    baseDataBinding.evDispatchChargeSoc,
                    baseDataBinding.evDispatchChargeSoc,
                    baseDataBinding.tvDispatchDischargeSocLabel,
                    baseDataBinding.tvStart1TimeLabel,
                    baseDataBinding.tvTime1Start,
                    baseDataBinding.tvTime1End,
                    baseDataBinding.tvStart2TimeLabel,
                    baseDataBinding.tvTime2Start,
                    baseDataBinding.tvTime2End,
                    baseDataBinding.tvDispatchMinSocLabel,
                    baseDataBinding.evMinSoc,
                    baseDataBinding.tvSocTimeLabel,
                    baseDataBinding.tvSocTime1Start,
                    baseDataBinding.tvSocTime1End,
                )
                viewList.forEach { it.isEnabled = false }
                val seekBarList = listOf<AppCompatSeekBar>(
                    baseDataBinding.seekChargingSoc,
                    baseDataBinding.seekDispatchDischargeSoc,
                    baseDataBinding.seekMinSoc,
                )
                seekBarList.forEach { bar ->
                    bar.progressDrawable = getDrawable(R.drawable.progress_ai_drag_seek_enable)
                    bar.isEnabled = false
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ai_setting_value

    /**
     * The save action is added only when isEditAble() is true, so a read-only entity gets no way
     * to call onSaveClick. The time label clicks are registered in both cases and rely on the
     * disabled views from createInit.
     */
    override fun initListener() {
        setRightTextColor(R.color.baseAppColor)
        AiPlanCache.getEntity()?.let {
            if (it.isEditAble() == true) {
                setRightText(R.string.view_device_detail_nick_save) { view ->
                    onSaveClick(view)
                }
            }
        }
        baseDataBinding.tvTime1Start.setOnClickListener { onTime1StartClick(it) }
        baseDataBinding.tvTime1End.setOnClickListener { onTime1EndClick(it) }
        baseDataBinding.tvTime2Start.setOnClickListener { onTime2StartClick(it) }
        baseDataBinding.tvTime2End.setOnClickListener { onTime2EndClick(it) }
        baseDataBinding.tvSocTime1Start.setOnClickListener { onSocStartClick(it) }
        baseDataBinding.tvSocTime1End.setOnClickListener { onSocEndClick(it) }
    }

    override fun getViewModelId(): Int = 4

    //电费
    private fun onTime1StartClick(view: View) {
        // The handlers map each label to a (type, index) pair for showTimePicker. Type 0 is the
        // first time window, 1 the second and 2 the SOC hold window; index 0 is the start and 1
        // the end. Each passes the calendar it edits, so the picker opens at the current value.
        showTimePicker(time1StartCalendar, 0, 0)
    }

    private fun onTime1EndClick(view: View) {
        showTimePicker(time1EndCalendar, 0, 1)
    }

    private fun onTime2StartClick(view: View) {
        showTimePicker(time2StartCalendar, 1, 0)
    }

    private fun onTime2EndClick(view: View) {
        showTimePicker(time2EndCalendar, 1, 1)
    }

    private fun onSocStartClick(view: View) {
        showTimePicker(socStartCalendar, 2, 0)
    }

    private fun onSocEndClick(view: View) {
        showTimePicker(socEndCalendar, 2, 1)
    }


    //保存
    private fun onSaveClick(view: View?) {
        // All values are sent as raw field text, including the time labels as shown. If
        // updateBoundaryParam returns false, the screen stays open with the user's input intact,
        // and no message is shown here.
        if (AiPlanCache.updateBoundaryParam(
                baseDataBinding.evGridPowerMax.text.toString(),
                baseDataBinding.evDispatchChargePrice.text.toString(),
                baseDataBinding.evDispatchDischargePrice.text.toString(),
                baseDataBinding.evDispatchChargeSoc.text.toString(),
                baseDataBinding.evDispatchDischargeSoc.text.toString(),
                baseDataBinding.tvTime1Start.text.toString(),
                baseDataBinding.tvTime1End.text.toString(),
                baseDataBinding.tvTime2Start.text.toString(),
                baseDataBinding.tvTime2End.text.toString(),
                baseDataBinding.evMinSoc.text.toString(),
                baseDataBinding.tvSocTime1Start.text.toString(),
                baseDataBinding.tvSocTime1End.text.toString(),
            )
        ) {
            ToastUtil.showShort(R.string.view_setting_success)
            finish()
        }
    }
    /**
     * The selectable range always ends at 23:59 of the current day. A start picker can begin at
     * 00:00, while an end picker begins at its window's current start time. For example, with
     * start 08:30 the end picker cannot scroll below 08:30. The only fields set on startDate and
     * endDate are hour and minute; the rest keep the current time from getInstance.
     */
    private fun showTimePicker(calendar: Calendar, type: Int, index: Int) {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.set(Calendar.HOUR_OF_DAY, 23)
        endDate.set(Calendar.MINUTE, 59)
        if (index == 0) {
            startDate.set(Calendar.HOUR_OF_DAY, 0)
            startDate.set(Calendar.MINUTE, 0)
        } else if (type == 0) {
            startDate.set(Calendar.HOUR_OF_DAY, time1StartCalendar.get(Calendar.HOUR_OF_DAY))
            startDate.set(Calendar.MINUTE, time1StartCalendar.get(Calendar.MINUTE))
        } else if (1 == type) {
            startDate.set(Calendar.HOUR_OF_DAY, time2StartCalendar.get(Calendar.HOUR_OF_DAY))
            startDate.set(Calendar.MINUTE, time2StartCalendar.get(Calendar.MINUTE))
        } else if (2 == type) {
            startDate.set(Calendar.HOUR_OF_DAY, socStartCalendar.get(Calendar.HOUR_OF_DAY))
            startDate.set(Calendar.MINUTE, socStartCalendar.get(Calendar.MINUTE))
        }
        val pvOption = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val selectCalendar = Calendar.getInstance()
            selectCalendar.timeInMillis = date.time
            // The picked time is packed as hour times 256 plus minute. Minutes never reach 256, so
            // comparing packed values orders times correctly. For example, 08:30 gives 2078 and
            // 09:00 gives 2304.
            val time = selectCalendar.get(Calendar.HOUR_OF_DAY) * 256 + selectCalendar.get(Calendar.MINUTE)
            // A start selection is stored and shown as HH:mm without being compared with the
            // existing end, so a start later than the current end is accepted.
            if (type == 0 && index == 0) { //电费1开始时间
                time1StartCalendar.timeInMillis = date.time
                baseDataBinding.tvTime1Start.text = AppTools.parseConciseDate(date.time, "HH:mm")
            } else if (type == 0 && 1 == index) { //电费1结束时间
                val beginTime = time1StartCalendar.get(Calendar.HOUR_OF_DAY) * 256 + time1StartCalendar.get(Calendar.MINUTE)
                // The end must be strictly later than the start; an equal or earlier pick shows an
                // error toast. The return leaves both the calendar and the label unchanged.
                if (beginTime >= time) {
                    ToastUtil.showShort(R.string.view_select_time_error)
                    return@OnTimeSelectListener
                }
                time1EndCalendar.timeInMillis = date.time
                baseDataBinding.tvTime1End.text = AppTools.parseConciseDate(date.time, "HH:mm")
            } else if (1 == type && index == 0) { //电费2开始时间
                time2StartCalendar.timeInMillis = date.time
                baseDataBinding.tvTime2Start.text = AppTools.parseConciseDate(date.time, "HH:mm")
            } else if (1 == type && 1 == index) { //电费2结束时间
                // The same strict end-after-start check, for the second time window.
                val beginTime = time2StartCalendar.get(Calendar.HOUR_OF_DAY) * 256 + time2StartCalendar.get(Calendar.MINUTE)
                if (beginTime >= time) {
                    ToastUtil.showShort(R.string.view_select_time_error)
                    return@OnTimeSelectListener
                }
                time2EndCalendar.timeInMillis = date.time
                baseDataBinding.tvTime2End.text = AppTools.parseConciseDate(date.time, "HH:mm")
            } else if (2 == type && index == 0) { //荷电保持开始时间
                socStartCalendar.timeInMillis = date.time
                baseDataBinding.tvSocTime1Start.text = AppTools.parseConciseDate(date.time, "HH:mm")
            } else if (2 == type && 1 == index) { //荷电保持结束时间
                // The same strict check, for the SOC hold window.
                val beginTime = socStartCalendar.get(Calendar.HOUR_OF_DAY) * 256 + socStartCalendar.get(Calendar.MINUTE)
                if (beginTime >= time) {
                    ToastUtil.showShort(R.string.view_select_time_error)
                    return@OnTimeSelectListener
                }
                socEndCalendar.timeInMillis = date.time
                baseDataBinding.tvSocTime1End.text = AppTools.parseConciseDate(date.time, "HH:mm")
            }
        })
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setCancelText(getString(R.string.view_module_cancel))
            .setSubmitText(getString(R.string.view_module_enter))
            .setSubCalSize(14)
            .setLineSpacingMultiplier(2.5f)
            .setSubCalSize(14)
            .setTitleText(getString(R.string.view_check_time))
            .setTitleSize(15)
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setTitleBgColor(0)
            .setBgColor(Color.WHITE)
            .setTextColorCenter(resources!!.getColor(R.color.baseAppColor))
            .setRangDate(startDate, endDate)
            .setDate(calendar)
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(false)
            .isDialog(false)
        // A new picker is built for every click, so it always reflects the latest start calendar
        // for its bound.
        pvOption.build().show()
    }
}
