/*
 * A parameter-editing row that shows a label and either a free-text field with a unit or a
 * tappable choose text, bound to one DeviceCommOptionEntity. resetDevConfigCommEntity must run
 * first: it fills the views, sets the keyboard type and installs a click handler that, depending
 * on the entity's editType, opens a wheel dialog, a ConfigModeDialog or a date/time picker. Every
 * typed or chosen value is written back into the entity, and checkDefaultParams then reports the
 * field name to DeviceParamCache. When the text field loses focus, its input is validated and
 * cleared after a delay if rejected. Subclasses can override isEditEnable and checkDefaultParams.
 */
package com.brirafen.solar.custom.parameter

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.module_core.BaseApplication
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.brirafen.solar.R
import com.brirafen.solar.custom.EditLengthFilter
import com.brirafen.solar.model.cache.CommEnumListEntity
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import app.selnenix.DeviceParamCache
import app.dialog.ConfigModeDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The row registers itself as focus and touch listener on the edit field in init, so onFocusChange
 * and onTouch act on that field; onTouch casts its view to EditText.
 */
open class CommTemplateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * These lazy lookups run findViewById on first access, which comes after the layout is
     * inflated in init.
     */
    val tvLabelView: TextView by lazy { findViewById(R.id.tv_label) }
    internal val tvChooseView: TextView by lazy { findViewById(R.id.tv_choose) }
    private val layoutEditGroup: LinearLayout by lazy { findViewById(R.id.layout_group) }
    private val evValue: EditText by lazy { findViewById(R.id.ev_value) }
    private val tvEvUnitView: TextView by lazy { findViewById(R.id.tv_unit) }
    private val ivMust: ImageView by lazy { findViewById(R.id.iv_must) }

    /**
     * This dialog is used for editType 2. It is set back to null on every reset, so a newly bound
     * entity gets a fresh dialog on its next click.
     */
    private var chooseCalenderDialog: ConfigModeDialog? = null

    /**
     * This calendar is shared between the click handler and the picker. The handler loads the
     * entity's stored time into it before opening the picker, and the picker callback overwrites
     * it with the confirmed date.
     */
    private val calendar: Calendar

    private var onChooseTemplateListener: OnChooseTemplateListener? = null

    /**
     * This property is public and mutable. Assigning it directly skips the view setup that
     * resetDevConfigCommEntity performs.
     */
    var devConfigCommEntity: DeviceCommOptionEntity? = null
    fun getDeviceConfigCommEntity(): DeviceCommOptionEntity? {
        return devConfigCommEntity
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_device_mode_parameter, this)

        evValue.setOnFocusChangeListener(this)
        evValue.setOnTouchListener(this)
        calendar = Calendar.getInstance()
    }

    /**
     * checkResult stays null when no entity is bound, so the result is then false unless the cache
     * treats the field as default. A toast appears when the text is empty or fails
     * checkInputValue, but only if the entity's hint text is non-empty. Example: text "" with
     * checkInputValue returning false shows the toast and returns false.
     */
    private fun checkEditValue(): Boolean {
        var checkResult: Boolean? = null
        devConfigCommEntity?.let { commEntity -> checkResult = commEntity.checkInputValue(evValue.text.toString()) }
        if (TextUtils.isEmpty(evValue.text.toString()) || checkResult == false) {
            if (!TextUtils.isEmpty(devConfigCommEntity?.hintTextValue())) {
                ToastUtil.showShort(devConfigCommEntity?.showToastTextValue())
            }
        }
        // A field that the cache reports as default passes even when checkInputValue failed, so
        // onFocusChange keeps its text.
        return if (DeviceParamCache.isDefaultValue(devConfigCommEntity?.fieldNameValue())) {
            true
        } else (checkResult == true)
    }

    /**
     * Opens a wheel picker preset to the shared calendar. On confirm, editType 3 stores the month
     * in defaultValueHigh and the day in defaultValueLow and shows MM-dd. Type 4 stores the hour
     * and minute the same way and shows HH:mm. Any other type stores the formatted full date in
     * defaultValueStr. Example: picking 14:05 with type 4 sets high 14 and low 5 and shows
     * "14:05".
     */
    private fun showDatePickerDayDialog(showName: String, editType: Int) {
        val calenderMonth: String = if (3 == editType) context.getString(R.string.view_time_month) else ""
        val calenderDay: String = if (3 == editType) context.getString(R.string.view_time_day) else ""
        val calenderHour: String = if (4 == editType) context.getString(R.string.view_homepage_time_time) else ""
        val calenderMinute: String = if (4 == editType) context.getString(R.string.view_homepage_time_minute) else ""
        TimePickerBuilder(
            context
        ) { date: Date, v: View? ->
            calendar.time = date
            if (3 == editType) {
                // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
                val mouth = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]
                if (null != devConfigCommEntity) {
                    devConfigCommEntity!!.defaultValueHigh = mouth
                }
                if (null != devConfigCommEntity) {
                    devConfigCommEntity!!.defaultValueLow = day
                }
                tvChooseView.text = AppTools.parseConciseDate(calendar.timeInMillis, "MM-dd")
            } else if (4 == editType) {
                val hour = calendar[Calendar.HOUR_OF_DAY]
                val minute = calendar[Calendar.MINUTE]
                if (null != devConfigCommEntity) {
                    devConfigCommEntity!!.defaultValueHigh = hour
                }
                if (null != devConfigCommEntity) {
                    devConfigCommEntity!!.defaultValueLow = minute
                }
                tvChooseView.text = AppTools.parseConciseDate(calendar.timeInMillis, "HH:mm")
            } else {
                if (null != devConfigCommEntity) {
                    devConfigCommEntity!!.defaultValueStr = AppTools.parseDate(calendar.timeInMillis)
                }
                tvChooseView.text = AppTools.parseDate(calendar.timeInMillis)
            }
            // This runs after every branch, so each confirmed pick marks the field as changed.
            checkDefaultParams()
        }
            .setType(booleanArrayOf(6 == editType, 3 == editType || 6 == editType, 3 == editType || 6 == editType, 4 == editType || 6 == editType, 4 == editType || 6 == editType, 6 == editType)) //年月日时分秒 的显示与否
            .setTitleText(showName)
            .setCancelText(BaseApplication.getContext().resources.getString(R.string.view_module_cancel))
            .setSubmitText(BaseApplication.getContext().resources.getString(R.string.view_module_enter))
            .setLineSpacingMultiplier(2.5f)
            .setContentTextSize(14)
            .setContentTextSize(14)
            .setSubmitTextSize(15)
            .isCyclic(true)
            .setOutSideCancelable(true)
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(Color.BLACK)
            .setTitleBgColor(Color.TRANSPARENT)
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
     * Called after every edit path: the text watcher, wheel choices, the config dialog and the
     * picker. It marks this entity's field as changed in the cache.
     */
    open fun checkDefaultParams() {
        DeviceParamCache.updateChangedEntity(devConfigCommEntity?.fieldNameValue())
    }

    /**
     * 依赖关系处理
     */
    fun dependentAssociationParameters() {
        // The hint is only set for layout type 0, because only that layout shows the edit field.
        if (devConfigCommEntity != null && devConfigCommEntity!!.editLayoutType() == 0) {
            evValue.hint = devConfigCommEntity?.hintTextValue()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The watcher is only re-added by resetDevConfigCommEntity. A row that is reattached
        // without a new reset no longer copies typed text into the entity.
        evValue.removeTextChangedListener(textWatcher)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Rejected input is cleared 300 ms after focus is lost, on the main thread. Clearing the
        // text fires the watcher, which writes an empty string into defaultValue and calls
        // checkDefaultParams.
        if (!hasFocus) {
            if (!checkEditValue()) {
                // Clear the rejected input shortly after focus is lost
                Observable
                    .timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(RxLifecycleUtil.bindLifecycle())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(aLong: Long) {}
                        override fun onError(e: Throwable) {}

                        override fun onComplete() {
                            evValue.setText("")
                        }
                    })
            }
        }
    }

    /**
     * This is an open hook. Returning false makes choose-text clicks do nothing and makes onTouch
     * consume the finger release on the edit field.
     */
    open fun isEditEnable(): Boolean {
        return true
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // On ACTION_UP with editing disabled, the cursor is hidden and true is returned to consume
        // the release. Every other action returns false and passes through.
        if (MotionEvent.ACTION_UP == event.action) {
            val editEnable = isEditEnable()
            if (!editEnable) {
                (v as EditText).isCursorVisible = false
            }
            return !editEnable
        }
        return false
    }

    /**
     * Copies every text change into the entity's defaultValue and marks the field as changed.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            devConfigCommEntity?.defaultValue = s.toString()
            checkDefaultParams()
        }
    }

    fun resetDevConfigCommEntity(commDeviceOptionEntity: DeviceCommOptionEntity?) {
        // The argument must be non-null, because the !! throws otherwise.
        devConfigCommEntity = commDeviceOptionEntity!!
        // The watcher is detached first so that filling in the initial text does not write the
        // value back or mark the field as changed. It is attached again at the end.
        evValue.removeTextChangedListener(textWatcher)
        chooseCalenderDialog = null
        // A "strategy" parameter forces the must icon visible. No other case hides it here, so its
        // earlier visibility carries over.
        if ("strategy" == commDeviceOptionEntity.deviceParamName) {
            if (null != ivMust) {
                ivMust.visibility = VISIBLE
            }
        }
        val showName = commDeviceOptionEntity.showNameValue() ?: ""
        tvLabelView.text = showName
        // Layout type 0 shows the text group and hides the choose text. Any other value does the
        // reverse.
        layoutEditGroup.visibility =
            if (commDeviceOptionEntity.editLayoutType() == 0) VISIBLE else GONE
        tvEvUnitView.text = AppTools.textNull(commDeviceOptionEntity.unit)
        val editEnable = commDeviceOptionEntity.editEnable()
        (if (null != tvChooseView) tvChooseView else null)?.visibility =
            if (commDeviceOptionEntity.editLayoutType() == 0) GONE else VISIBLE
        tvChooseView.setEnabled(true == editEnable)
        val evChooseView = if (null != evValue) evValue else null
        evChooseView?.isEnabled = true == editEnable
        layoutEditGroup.isEnabled = true == editEnable
        // In this array, index 0 is the display text and index 1 is passed as the current value to
        // the wheel dialogs.
        val defaultTextValue = commDeviceOptionEntity.getDefaultTextValue()!!
        if (commDeviceOptionEntity.editLayoutType() == 0) {
            evValue.setText(defaultTextValue[0])
            dependentAssociationParameters()
            val inputInteger = commDeviceOptionEntity.isInputInteger()
            // A value of 0 gives a signed-integer keyboard with no filter set here. Any other
            // value also allows decimals and passes that number to EditLengthFilter.
            if (inputInteger == 0) {
                evValue.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            } else {
                evValue.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                evValue.filters = arrayOf<InputFilter>(EditLengthFilter(inputInteger))
            }
        } else {
            (if (null != tvChooseView) tvChooseView else null)?.text = defaultTextValue[0]
        }
        // The click listener is replaced on every reset and captures this entity and showName.
        tvChooseView.setOnClickListener { view ->
            if (!isEditEnable()) {
                return@setOnClickListener
            }
            // The text is read again at click time so the wheel opens on the current value,
            // falling back to a pair of empty strings.
            val defaultTextValue1 = commDeviceOptionEntity.getDefaultTextValue() ?: arrayOf("", "")
            val editTypeNew = commDeviceOptionEntity.editType()
            // Type 10000 offers a list of plain strings, and an empty list makes the click do
            // nothing.
            if (10000 == editTypeNew) {
                val chooseSingleList = commDeviceOptionEntity.getChooseSingleList()
                if (chooseSingleList.size == 0) {
                    return@setOnClickListener
                }
                ChooseWheelDialog.Builder<String>(context)
                    .setTvTitle(showName)
                    .resetData(chooseSingleList)
                    .setCurrentValue(defaultTextValue1[1])
                    .setCyclicWheel(false)
                    .setChooseItemListener { dialog, position, dialogFragment ->
                        dialogFragment?.dismiss()
                        val chosenValue = chooseSingleList[position] as String
                        // Only a changed value updates the text, the entity, the cache and the
                        // listener. Reselecting the current value just closes the dialog.
                        if (!AppTools.textNull(chosenValue).equals(commDeviceOptionEntity.defaultValue)) {
                            tvChooseView.text = chosenValue
                            commDeviceOptionEntity.defaultValue = chosenValue
                            checkDefaultParams()
                            if (null != onChooseTemplateListener) {
                                onChooseTemplateListener!!.onChooseTemplate()
                            }
                        }
                    }.show()
            } else if (10001 == editTypeNew) {
                val chooseMultipleList = commDeviceOptionEntity.getChooseMultipleList()
                if (chooseMultipleList.size == 0) {
                    return@setOnClickListener
                }
                ChooseWheelDialog.Builder<CommEnumListEntity>(context)
                    .setTvTitle(showName)
                    .resetData(chooseMultipleList)
                    .setCurrentValue(defaultTextValue1[1])
                    .setCyclicWheel(false)
                    .setChooseItemListener { dialog, position, dialogFragment ->
                        dialogFragment?.dismiss()
                        // For enum options, the label is displayed but the option's value is
                        // stored.
                        val chosenOption = chooseMultipleList[position] as CommEnumListEntity
                        val chosenValue = AppTools.textNull(chosenOption.value)
                        if (!chosenValue.equals(commDeviceOptionEntity.defaultValue)) {
                            tvChooseView.text = chosenOption.label()
                            commDeviceOptionEntity.defaultValue = chosenValue
                            checkDefaultParams()
                            if (null != onChooseTemplateListener) {
                                onChooseTemplateListener!!.onChooseTemplate()
                            }
                        }
                    }.show()
            } else if (2 == editTypeNew) {
                // The dialog is built on the first click after an entity is set and then reused. Its title, selections
                // and entities therefore come from the entity at that first build.
                if (null == chooseCalenderDialog) {
                    chooseCalenderDialog = ConfigModeDialog.ConfigModeDialogBuilder(context)
                        .setTitle(showName)
                        .setSelectedValues(commDeviceOptionEntity.defaultValueList)
                        .addEntities(commDeviceOptionEntity.getChooseMultipleList())
                        .setListener(object : ConfigModeDialog.ConfigModeListener {
                            // The chosen value is stored both as a string in defaultValue and
                            // through jsonToDefaultValue as a BigDecimal.
                            override fun checkItemEntity(textValue: String, value: Int) {
                                tvChooseView.text = textValue
                                commDeviceOptionEntity.defaultValue = java.lang.String.valueOf(value)
                                commDeviceOptionEntity.jsonToDefaultValue(BigDecimal(value))
                                checkDefaultParams()
                            }
                        })
                        .createDialog()
                }
                chooseCalenderDialog?.show()
            } else if (3 == editTypeNew || 4 == editTypeNew || 6 == editTypeNew) {
                // The shared calendar is seeded from the entity. When getCalendar returns null,
                // the time becomes epoch 0.
                val storedCalendar = commDeviceOptionEntity.getCalendar()
                calendar.timeInMillis = storedCalendar?.timeInMillis ?: 0L
                showDatePickerDayDialog(showName, editTypeNew)
            }
        }
        // The watcher is attached last, after the initial text and input type are set.
        evValue.addTextChangedListener(textWatcher)
    }

    /**
     * The listener fires only after a wheel choice of type 10000 or 10001 that changes the value.
     * It does not fire for typed text, the type 2 dialog or the picker.
     */
    fun setOnChooseTemplateListener(templateListener: OnChooseTemplateListener) {
        onChooseTemplateListener = templateListener
    }

    fun interface OnChooseTemplateListener {
        fun onChooseTemplate()
    }

    /**
     * 设置必填显示
     */
    fun showMust(isMust: Boolean) {
        // false uses INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        if (isMust) {
            ivMust.visibility = VISIBLE
        } else {
            ivMust.visibility = INVISIBLE
        }
    }
}
