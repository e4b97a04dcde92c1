/*
 * A frame-layout widget that shows one device parameter option in one of several forms: a checkbox
 * image for toggle fields, an HH:mm time text that opens a picker, or a numeric edit field for
 * power, SOC or voltage. setDeviceCommOptionEntity chooses the form from editLayoutType and the
 * field name, sets click listeners, and attaches focus, touch and text listeners to whichever
 * EditText evValue returns. Edits are written back into the same entity object, as defaultValue or
 * as defaultValueHigh/defaultValueLow for times, and each write is followed by checkDefaultParams
 * so DeviceParamCache can refresh its changed state. isEnabledEdit reads "ecotus" and "batmod"
 * from the cache to enable the controls and fill their values, and it runs again on every RxBus
 * event tagged with this class's simple name.
 */
package com.brirafen.solar.custom.parameter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.module_core.BaseApplication
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.EditLengthFilter
import com.brirafen.solar.model.cache.DeviceCommOptionEntity

import app.parameter.DeviceParamCache

import io.reactivex.Observable as ApiCall
import io.reactivex.Observer as RxObserver

import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler

import io.reactivex.disposables.Disposable

import com.bigkoo.pickerview.builder.TimePickerBuilder

import io.reactivex.functions.Consumer as RxConsumer

import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 错峰控制组件
 */
class CommEcoButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener,
    View.OnTouchListener {

    /**
     * Optional callback for a picked time; when it is null, the picker result is still stored
     * through setEcoTimeCalendar.
     */
    private var iComEcoTimeLister: ICommEcoTimeListener? = null

    fun setICommEcoTimeListener(ecoTimeListener: ICommEcoTimeListener) {
        this.iComEcoTimeLister = ecoTimeListener
    }

    /**
     * Each lookup runs on first access, which only happens after init has inflated the layout, so
     * findViewById finds the views.
     */
    private val ivSingleGrid by lazy { findViewById<ImageView>(R.id.tv_single_grid) }
    private val layoutRect by lazy { findViewById<FrameLayout>(R.id.layout_rect) }
    private val tvTime by lazy { findViewById<TextView>(R.id.tv_single_time) }
    private val layoutSinglePower by lazy { findViewById<LinearLayout>(R.id.layout_single_power) }
    private val evSinglePower by lazy { findViewById<EditText>(R.id.ev_single_power) }
    private val tvSinglePowerUnit by lazy { findViewById<TextView>(R.id.tv_single_power_unit) }

    //目标点
    private val layoutTarget by lazy { findViewById<FrameLayout>(R.id.layout_target) }
    private val layoutSingleSoc by lazy { findViewById<LinearLayout>(R.id.layout_single_soc) }
    private val evSingleSoc by lazy { findViewById<EditText>(R.id.ev_single_soc) }
    private val tvSocUnit by lazy { findViewById<TextView>(R.id.tv_single_soc_unit) }

    private val layoutSingleVoltage by lazy { findViewById<LinearLayout>(R.id.layout_single_voltage) }
    private val evSingleVoltage by lazy { findViewById<EditText>(R.id.ev_single_voltage) }
    private val tvSingleVoltageUnit by lazy { findViewById<TextView>(R.id.tv_single_voltage_unit) }

    /**
     * The entity is not copied: toggles, picked times and typed text all change this same object.
     */
    private var deviceCommOptionEntity: DeviceCommOptionEntity? = null
    fun setDeviceCommOptionEntity(commDeviceEntity: DeviceCommOptionEntity?) {
        deviceCommOptionEntity = commDeviceEntity
        deviceCommOptionEntity?.let { content ->
            val fieldName = content.fieldNameValue()
            val editLayoutType = content.editLayoutType()
            // Example: editLayoutType 2 with a field name whose converted form ends in "grce"
            // shows the checkbox image and hides the rectangle layout; type 0 or 4 never shows the
            // checkbox.
            val containsEco = ((0 != editLayoutType) && (4 != editLayoutType)) && isEcoButton(fieldName)
            ivSingleGrid.visibility = if (containsEco) View.VISIBLE else View.GONE
            layoutRect.visibility = if (containsEco) View.GONE else View.VISIBLE
            tvTime.visibility =
                if (4 == editLayoutType && (fieldName.contains("stt") || fieldName.contains("spt"))) View.VISIBLE else View.GONE
            layoutSinglePower.visibility =
                if (0 == editLayoutType && fieldName.contains("pow")) View.VISIBLE else View.GONE

            // If the cache has no "batmod" entry, layoutTarget keeps whatever visibility it
            // already had.
            if (0 == editLayoutType && (fieldName.contains("soc") || fieldName.contains("volt"))) {
                val deviceArrays = DeviceParamCache.currentParamMap()
                if (deviceArrays.containsKey("batmod")) {
                    val modCache = deviceArrays["batmod"]
                    // Here the mode is compared as a string: "0" shows the SOC field, "1" shows
                    // the voltage field, and any other value hides the whole target area.
                    if ("0".equals(modCache?.defaultValue) || "1".equals(modCache?.defaultValue)) {
                        layoutTarget.visibility = View.VISIBLE
                        layoutSingleSoc.visibility = if ("0".equals(modCache?.defaultValue)) View.VISIBLE else View.GONE
                        layoutSingleVoltage.visibility = if ("1".equals(modCache?.defaultValue)) View.VISIBLE else View.GONE
                    } else {
                        layoutTarget.visibility = View.GONE
                    }
                }
            } else {
                layoutTarget.visibility = View.GONE
            }

            // The branches repeat the visibility conditions above, so a listener is only set for
            // the form that is actually shown.
            deviceCommOptionEntity!!.showNameValue().also { showNameValue ->
                when {
                    ((0 != editLayoutType) && (4 != editLayoutType) && isEcoButton(fieldName)) -> {
                        setOnClickListener {
                            if (!isEditEnable()) return@setOnClickListener
                            deviceCommOptionEntity?.let {
                                // "1" becomes "0"; any other value, including null, becomes "1".
                                it.defaultValue = if ("1".equals(it.defaultValue)) "0" else "1"
                            }
                            checkDefaultParams()
                            isEnabledEdit()
                        }
                    }

                    (4 == editLayoutType && (fieldName.contains("stt") || fieldName.contains("spt"))) -> {
                        setOnClickListener {
                            if (!isEditEnable()) return@setOnClickListener
                            // Seeds the shared calendar from the entity so the picker opens at the
                            // stored time.
                            calendar.timeInMillis = deviceCommOptionEntity!!.getCalendar().timeInMillis
                            showDatePickerDayDialog(showNameValue, 4)
                        }
                    }

                    (0 == editLayoutType && fieldName.contains("pow")) -> {
                        // An isInputInteger value of 0 allows only signed whole numbers; any other
                        // value also allows decimals and is passed to EditLengthFilter.
                        val inputInteger = content.isInputInteger()
                        if (0 == inputInteger) {
                            evSinglePower.inputType =
                                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                        } else {
                            evSinglePower.inputType =
                                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            evSinglePower.filters = arrayOf<InputFilter>(EditLengthFilter(inputInteger))
                        }
                    }
                }
            }
            // The values are filled before the text watcher is attached, so this first setText
            // does not write back into the entity. Later calls to isEnabledEdit do trigger the
            // watcher.
            isEnabledEdit()
            evValue().onFocusChangeListener = this
            evValue().setOnTouchListener(this)
            evValue().addTextChangedListener(textWatcher)
        }
    }

    /**
     * Both the field name and each list entry go through converterToSpell before comparing.
     * Example: a converted name "xg4uft" fails "g3uft" and "g4uf", then matches "g4uft".
     */
    private fun isEcoButton(fieldName: String): Boolean {
        // The grce/gece checks test whether the converted fieldName ends with the suffix. The list
        // check works the same way: the converted fieldName must equal or end with a list entry.
        val receiveNames = listOf("g3uft", "g4uf", "g4uft", "g5uf", "g5uft", "ovp10en")
        var containsEco = "grce".equals(AppTools.converterToSpell(fieldName)) ||
                AppTools.converterToSpell(fieldName).endsWith("grce")
        if (!containsEco) containsEco = "gece".equals(AppTools.converterToSpell(fieldName)) ||
                AppTools.converterToSpell(fieldName).endsWith("gece")
        if (!containsEco) {
            for (receiveCurrent in receiveNames) {
                val filedName = AppTools.converterToSpell(receiveCurrent)
                containsEco = AppTools.converterToSpell(fieldName).let { it.equals(filedName) || it.endsWith(filedName) }
                if (containsEco) break
            }
        }
        return containsEco
    }

    /**
     * 调整编辑
     */
    private fun isEnabledEdit() {
        // Editing is allowed only when "ecotus" exists, has customEditOptionFlag true, and its
        // defaultValue equals 1 numerically; "1.0" also counts. In every other case all controls
        // are disabled.
        deviceCommOptionEntity?.let { content ->
            val deviceArrays = DeviceParamCache.currentParamMap()
            var checkEnabled = false
            if (deviceArrays.containsKey("ecotus")) {
                val hmsCache = deviceArrays["ecotus"]
                if (null != hmsCache && true == hmsCache.customEditOptionFlag) {
                    val timerTarget = AppTools.textToBigDecimal(hmsCache.defaultValue)
                    checkEnabled = BigDecimal.ONE.compareTo(timerTarget) == 0
                }
            }
            layoutRect.isEnabled = checkEnabled
            ivSingleGrid.isEnabled = checkEnabled
            tvTime.isEnabled = checkEnabled
            evSinglePower.isEnabled = checkEnabled
            evSingleSoc.isEnabled = checkEnabled
            evSingleVoltage.isEnabled = checkEnabled
            // Disabling the whole component also stops its own click listeners from firing.
            isEnabled = checkEnabled
            val fieldName = content.fieldNameValue()
            when (val editLayoutType = content.editLayoutType()) {
                0, 4 -> {
                    if (4 == editLayoutType && (fieldName.contains("stt") || fieldName.contains("spt")))
                        // Index 0 of getDefaultTextValue is the shown text; the toggle branch
                        // below reads index 1 as its on/off state.
                        tvTime.text = content.getDefaultTextValue()[0]
                    if (0 == editLayoutType && fieldName.contains("pow")) {
                        evSinglePower.setText(content.getDefaultTextValue()[0])
                        evSinglePower.hint = deviceCommOptionEntity?.hintTextValue()
                        tvSinglePowerUnit.text = AppTools.textNull(deviceCommOptionEntity?.unit)
                    } else if (0 == editLayoutType && (fieldName.contains("soc") || fieldName.contains("volt"))) {
                        val modCache = deviceArrays["batmod"]
                        if (null != modCache && !TextUtils.isEmpty(modCache.defaultValue)) {
                            val modTarget = AppTools.textToBigDecimal(modCache.defaultValue)
                            // Here the mode is compared as a number, so "1.0" also selects the
                            // voltage field.
                            if (BigDecimal("0").compareTo(modTarget) == 0 || BigDecimal("1").compareTo(modTarget) == 0) {
                                layoutTarget.visibility = View.VISIBLE
                                var showSoc = BigDecimal("0").compareTo(modTarget) == 0
                                layoutSingleSoc.visibility = if (showSoc) View.VISIBLE else View.GONE
                                layoutSingleVoltage.visibility = if (!showSoc) View.VISIBLE else View.GONE
                                if (showSoc) {
                                    evSingleSoc.setText(content.getDefaultTextValue()[0])
                                    evSingleSoc.hint = deviceCommOptionEntity?.hintTextValue()
                                    tvSocUnit.text = AppTools.textNull(deviceCommOptionEntity?.unit)
                                } else {
                                    evSingleVoltage.setText(content.getDefaultTextValue()[0])
                                    evSingleVoltage.hint = deviceCommOptionEntity?.hintTextValue()
                                    tvSingleVoltageUnit.text = AppTools.textNull(deviceCommOptionEntity?.unit)
                                }
                            } else {
                                layoutTarget.visibility = View.GONE
                            }
                        }
                    }
                }
                else -> {
                    if (isEcoButton(fieldName)) {
                        // A state of 1 shows a checked image, yellow when editing is enabled and
                        // gray when it is not; any other value shows the unchecked image.
                        val timer = AppTools.textToBigDecimal(content.getDefaultTextValue()[1])
                        if (BigDecimal.ONE.compareTo(timer) == 0)
                            ivSingleGrid.setImageResource(
                                if (checkEnabled) R.mipmap.yellow_ps_cb_select
                                else R.mipmap.gray_ps_cb_select
                            )
                        else ivSingleGrid.setImageResource(R.mipmap.ps_cb_unselect)
                    }
                }
            }
        }
    }

    /**
     * In the picker library, the booleans are ordered year, month, day, hour, minute, second.
     * editType 4, the only value passed here, shows just hour and minute, and 3 would show month
     * and day. On confirm, the date goes into the shared calendar, the listener is told, and
     * setEcoTimeCalendar stores it.
     */
    private fun showDatePickerDayDialog(showName: String, editType: Int) {
        TimePickerBuilder(context) { date, _ ->
            calendar.time = date; iComEcoTimeLister?.onCommEcoTime(calendar); setEcoTimeCalendar(calendar)
        }
            .setType(
                booleanArrayOf(
                    false,
                    3 == editType,
                    3 == editType,
                    4 == editType,
                    4 == editType,
                    false
                )
            )
            .setTitleText(showName)
            .setCancelText(BaseApplication.getContext().resources.getString(R.string.view_module_cancel))
            .setSubmitText(BaseApplication.getContext().resources.getString(R.string.view_module_enter))
            .setLineSpacingMultiplier(2.5f)
            .setContentTextSize(14)
            .setContentTextSize(14)
            .setSubmitTextSize(15)
            .isCyclic(true)
            .setOutSideCancelable(true)
            .setDividerColor(0xFF000000.toInt())
            .setTextColorCenter(0xFF000000.toInt())
            .setTextColorOut(0xFF000000.toInt())
            .setTitleBgColor(0)
            .setBgColor(Color.WHITE)
            .setSubmitColor(BaseApplication.getContext().resources.getColor(R.color.baseAppColor))
            .setDate(calendar)
            .setLabel("", "", "", "", "", "")
            .isAlphaGradient(false)
            .isCenterLabel(false)
            .build()
            .show()
    }

    /**
     * One calendar serves as the picker seed, the picker result and the value handed to the
     * listener.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Copies the millis instead of keeping the caller's instance. Example: a pick of 09:05 sets
     * defaultValueHigh 9, defaultValueLow 5 and the text "09:05".
     */
    fun setEcoTimeCalendar(sourceCalendar: Calendar) {
        this.calendar.timeInMillis = sourceCalendar.timeInMillis
        val hour = this.calendar.get(Calendar.HOUR_OF_DAY)
        val minute = this.calendar.get(Calendar.MINUTE)
        deviceCommOptionEntity?.defaultValueHigh = hour
        deviceCommOptionEntity?.defaultValueLow = minute
        tvTime.text = AppTools.parseConciseDate(this.calendar.timeInMillis, "HH:mm")
        checkDefaultParams()
    }

    fun checkDefaultParams() {
        // With no entity, null is passed as the field name.
        DeviceParamCache.refreshChangedState(deviceCommOptionEntity?.fieldNameValue())
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // When focus leaves an invalid value, the field is cleared 300 ms later on the main
        // thread, with the subscription bound to the lifecycle. Clearing fires the text watcher,
        // which writes "" into defaultValue.
        if (!hasFocus && !checkEditValue()) ApiCall.timer(300L, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle<Long>())
            .subscribe(object : RxObserver<Long> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(aLong: Long) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    evValue().setText("")
                }
            })
    }

    /**
     * For a "soc" field, the voltage editor is returned only when voltage is visible and SOC is
     * not (battery mode "1"). "volt" fields work the same way in reverse. Every other case,
     * including a null entity, falls back to the power field, so the time and toggle forms attach
     * their listeners to that hidden field.
     */
    fun evValue(): EditText {
        deviceCommOptionEntity?.let { content ->
            val fieldName = content.fieldNameValue()
            val editLayoutType = content.editLayoutType()
            if (0 == editLayoutType && fieldName.contains("pow")) {
                return evSinglePower
            } else if (0 == editLayoutType && fieldName.contains("soc")) {
                return if (View.VISIBLE == layoutSingleVoltage.visibility && View.VISIBLE != layoutSingleSoc.visibility) evSingleVoltage else evSingleSoc
            } else if (0 == editLayoutType && fieldName.contains("volt")) {
                return if (View.VISIBLE == layoutSingleSoc.visibility && View.VISIBLE != layoutSingleVoltage.visibility) evSingleSoc else evSingleVoltage
            }
        }
        return evSinglePower
    }

    fun isEditEnable(): Boolean {
        return DeviceParamCache.checkChangeLimit(deviceCommOptionEntity?.tableUUIDKey, deviceCommOptionEntity?.fieldNameValue())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // On ACTION_UP, when the cache forbids changes, the cursor is hidden and true is returned.
        // This consumes the event so the EditText never handles the tap.
        if (MotionEvent.ACTION_UP == event.action) {
            val enableEditor = isEditEnable()
            if (!enableEditor) (v as EditText).isCursorVisible = false
            return !enableEditor
        }
        return false
    }

    /**
     * Returns true when the value can stay. With a null entity, containRange is null and the
     * result is false.
     */
    private fun checkEditValue(): Boolean {
        val containRange = deviceCommOptionEntity?.checkInputValue(evValue().text.toString())
        // The toast is shown before the default check below, so an empty or out-of-range value
        // still shows it even when the method then returns true.
        if (TextUtils.isEmpty(evValue().text.toString()) || false == containRange) ToastUtil.showShort(deviceCommOptionEntity?.showToastTextValue())
        val filedName = deviceCommOptionEntity?.fieldNameValue()
        //必须等于默认值 不需要进行下一步的判断
        if (DeviceParamCache.isValueDefault(filedName)) return true
        var containFive = true
        // For o2optm and o2lsoc with layout type 0, the value must be a multiple of 5. Example: 35
        // passes, while 37 shows the five-step tip and fails.
        if ("o2optm".equals(deviceCommOptionEntity?.fieldNameValue()) || "o2lsoc".equals(deviceCommOptionEntity?.fieldNameValue())) {
            if (0 == deviceCommOptionEntity?.editLayoutType()) {
                containFive = AppTools.remainderZero(AppTools.textToBigDecimal(evValue().text.toString()), AppTools.textToBigDecimal(5))
                if (!containFive) ToastUtil.showShort(R.string.view_device_param_fiveTip)
            }
        }
        // A valid, non-empty value is still rejected when the entity asks for its range alert.
        if (!TextUtils.isEmpty(evValue().text.toString()) && true == containRange) if (true == deviceCommOptionEntity?.showAlertRangeToast()) return false
        // True only when the range check returned exactly true and the step-of-five check passed.
        return !(true != containRange || !containFive)
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Every change is stored as raw text, including partial input and the empty string.
            deviceCommOptionEntity?.defaultValue = s.toString()
            checkDefaultParams()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_eco_single_view, this)
        // Any String event sent with this class's simple name and code 1000 re-runs isEnabledEdit,
        // with scheduling and lifecycle binding from RxLifecycleUtil.
        RxBus.getInstance().toObservable(
            CommEcoButton::class.java.simpleName,
            1000,
            String::class.java
        ).compose(RxLifecycleUtil.scheduler()).`as`(RxLifecycleUtil.bindLifecycle<String>())
            .subscribe(object : RxConsumer<String> {
                override fun accept(t: String) {
                    isEnabledEdit()
                }
            })
    }

    interface ICommEcoTimeListener {
        /**
         * The calendar passed is the widget's own instance, so it changes again on the next pick.
         */
        fun onCommEcoTime(calendar: Calendar)
    }
}
