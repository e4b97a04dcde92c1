/*
 * Shows one device option entity as a labelled row: either a numeric edit box or a tappable text
 * that opens a chooser, which can be a single or multiple list wheel, a mode dialog, or a
 * date/time picker. resetDevConfigCommEntity binds an entity. It turns off the text watcher, fills
 * the label, unit, help icon, enabled states and input rules, writes the starting value, wires the
 * chooser click, turns the watcher back on and finally applies controllerShowEdit. Every user
 * change is written into the entity's value fields and then passed to checkDefaultParams, which
 * subclasses can override along with checkPosition and isEditEnable. When the edit box loses focus
 * with a rejected value, it is cleared after 300 ms, and touches and clicks are allowed only while
 * isEditEnable returns true.
 */
package com.brirafen.solar.custom.parameter

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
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
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.EditLengthFilter
import com.brirafen.solar.model.cache.DeviceCommOptionEntity

import app.dialog.ConfigModeDialog
import app.dialog.PasswordCheckDialog
import app.parameter.DeviceParamCache
import app.parameter.DevicePackageCache
import app.permission.ProductPackageCache

import io.reactivex.Observable
import io.reactivex.Observer

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bigkoo.pickerview.builder.TimePickerBuilder

import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Acts as its own focus and touch listener for the edit box, and is open so subclasses can replace
 * the edit gate and the change hooks.
 */
open class CommButtonParameterLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HFrameLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * These views are looked up lazily, so they must not be read before the layout is inflated in
     * init.
     */
    val tvLabelView: TextView by lazy { findViewById(R.id.tv_label) }
    private val ivShowLabelView: ImageView by lazy { findViewById(R.id.iv_show) }
    internal val tvChooseView: TextView by lazy { findViewById(R.id.tv_choose) }
    private val layoutEditGroup: LinearLayout by lazy { findViewById(R.id.layout_group) }
    private val evValue: EditText by lazy { findViewById(R.id.ev_value) }
    private val tvEvUnitView: TextView by lazy { findViewById(R.id.tv_unit) }

    /**
     * The entity currently bound, set by resetDevConfigCommEntity; until then the null-safe calls
     * in the other methods do nothing.
     */
    var devConfigCommEntity: DeviceCommOptionEntity? = null
    /**
     * Computed once, on first access, from the device that is current at that moment; it is not
     * refreshed if the current device changes later.
     */
    private val currentDeviceType: Int by lazy {
        val currentDeviceSn = DevicePackageCache.getCurrentDeviceSn()
        ProductPackageCache.getInstance().getDeviceTypeCode(currentDeviceSn)
    }
    /**
     * Shared by the chooser click and the date picker: the click seeds it from the entity, the
     * picker opens on it and then parses the picked date back into it.
     */
    private val calendar = Calendar.getInstance()

    init {
        // Inflation has to come first, because the lazy evValue lookup below needs the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_device_parameter, this)

        evValue.onFocusChangeListener = this
        evValue.setOnTouchListener(this)
    }

    /**
     * Validates the edit box and shows toasts. checkInputValue is null when no entity is bound,
     * which counts as invalid. A field the cache reports as default returns true at once, skipping
     * the checks that follow. For the two listed field names in edit layout, the number must be a
     * multiple of 5: 23 leaves 3, so it toasts and fails, while 25 passes. A non-empty, valid
     * value can still fail when showAlertRangeToast returns true.
     */
    private fun checkEditValue(): Boolean {
        val checkInputValue = devConfigCommEntity?.checkInputValue(evValue.text.toString())
        var checkInputDefaultValue = true
        if (TextUtils.isEmpty(evValue.text.toString()) || checkInputValue == false) {
            ToastUtil.showShort(devConfigCommEntity?.showToastTextValue())
        }
        checkInputDefaultValue =
            if (DeviceParamCache.isValueDefault(devConfigCommEntity?.fieldNameValue())) {
                return true
            } else {
                val fieldName = devConfigCommEntity?.fieldNameValue()
                if ("o2optm" == fieldName || "o2lsoc" == fieldName) {
                    val editLayoutType = devConfigCommEntity?.editLayoutType()
                    if (editLayoutType == 0) {
                        val remainderZero = AppTools.remainderZero(
                            AppTools.textToBigDecimal(evValue.text.toString()),
                            AppTools.textToBigDecimal(5)
                        )
                        if (!remainderZero) {
                            ToastUtil.showShort(
                                R.string.view_device_param_fiveTip
                            )
                        }
                        remainderZero
                    } else {
                        true
                    }
                } else true
            }
        if (!TextUtils.isEmpty(evValue.text.toString()) && checkInputValue == true) {
            if (devConfigCommEntity?.showAlertRangeToast() == true) {
                return false
            }
        }
        return checkInputValue == true && checkInputDefaultValue
    }

    /**
     * Cached chooser dialog for edit type 2; every bind clears it so the next click rebuilds it.
     */
    private var chooseCalenderDialog: ConfigModeDialog? = null

    /**
     * 编辑页面控制 - 用于设置编辑框显示隐藏和编辑框编辑是否可用
     */
    fun controllerShowEdit(
        customGroupShowOptionFlag: Boolean? = true,
        customGroupEditOptionFlag: Boolean? = true
    ) {
        // Both flags true means the entity decides: it is hidden if its show flag is false;
        // otherwise, when editEnable holds, the control is enabled per its edit flag. If only the
        // show flag is true, the control is always disabled. If the show flag is false or null,
        // nothing is changed.
        if (true == customGroupShowOptionFlag && true == customGroupEditOptionFlag) {
            if (devConfigCommEntity?.customShowOptionFlag == false) {
                visibility = GONE
                return
            }
            visibility = VISIBLE
            if (devConfigCommEntity?.editEnable() == true) {
                if (devConfigCommEntity?.editLayoutType() == 0) {
                    // The edit box and its group get the same enabled state so they read as one
                    // control; the chooser text is handled alone.
                    evValue.isEnabled = devConfigCommEntity?.customEditOptionFlag == true
                    layoutEditGroup.isEnabled = devConfigCommEntity?.customEditOptionFlag == true
                } else {
                    tvChooseView.isEnabled = devConfigCommEntity?.customEditOptionFlag == true
                }
            }
        } else if (true == customGroupShowOptionFlag) {
            if (devConfigCommEntity?.customShowOptionFlag == false) visibility = GONE else visibility =
                VISIBLE
            if (devConfigCommEntity?.editLayoutType() == 0) {
                evValue.isEnabled = false
                layoutEditGroup.isEnabled = false
            } else {
                tvChooseView.isEnabled = false
            }
        }
    }

    /**
     * 依存关联
     */
    fun dependentAssociationParameters() {
        // Only the edit layout has a hint; the chooser text keeps whatever it shows.
        if (devConfigCommEntity?.editLayoutType() == 0) {
            evValue.hint = devConfigCommEntity?.hintTextValue()
        }
    }

    /**
     * Gate used by onTouch and by the chooser click; it asks the parameter cache, keyed by table
     * key and field name, whether a change is allowed.
     */
    open fun isEditEnable() = DeviceParamCache.checkChangeLimit(
        devConfigCommEntity?.tableUUIDKey,
        devConfigCommEntity?.fieldNameValue()
    )

    /**
     * Shows the first element of the entity's default text pair in whichever control the layout
     * type uses.
     */
    fun editSetValue() {
        devConfigCommEntity?.let {
            val defaultTextValue = it.getDefaultTextValue()
            if (it.editLayoutType() == 0) {
                evValue.setText(defaultTextValue[0])
            } else {
                tvChooseView.text = defaultTextValue[0]
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The watcher is removed on detach; the next resetDevConfigCommEntity adds it again.
        evValue.removeTextChangedListener(textWatcher)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Because of the short-circuit, the value is validated only when focus is lost, never when
        // it is gained.
        if (hasFocus || checkEditValue()) {
        } else {
            // The clear is delayed 300 ms, delivered on the main thread and bound to the
            // lifecycle. Clearing fires the text watcher, so the entity's defaultValue becomes
            // empty text and checkDefaultParams runs.
            Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtil.bindLifecycle<Long>())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(value: Long) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        evValue.setText("")
                    }
                })
        }
    }

    /**
     * Registered only on evValue, which is why casting v to EditText holds.
     */
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            // On release while editing is blocked, the cursor is hidden and returning true
            // consumes the event, so the box does not act on the tap; every other action passes
            // through with false.
            MotionEvent.ACTION_UP -> {
                val editEnable = isEditEnable()
                if (!editEnable) {
                    val editText = v as EditText
                    editText.isCursorVisible = false
                }
                return !editEnable
            }
            else -> {
            }
        }
        return false
    }

    /**
     * 界面数据设置总的方法
     *
     * @param customGroupShowOptionFlag 客制界面显示数据单独限制
     * @param customGroupEditOptionFlag 客制界面编辑权限单独限制
     */
    fun resetDevConfigCommEntity(
        commDeviceOptionEntity: DeviceCommOptionEntity?,
        customGroupShowOptionFlag: Boolean? = true,
        customGroupEditOptionFlag: Boolean? = true
    ) {
        // A null entity throws here rather than leaving the row half bound.
        devConfigCommEntity = commDeviceOptionEntity!!
        evValue.removeTextChangedListener(textWatcher)
        // Clearing the cache makes the next type 2 click build a dialog from this entity instead
        // of the previous one.
        chooseCalenderDialog = null
        val showNameValue = commDeviceOptionEntity.showNameValue() ?: ""
        tvLabelView.text = showNameValue
        // Exactly one of the edit group and the chooser text is visible: layout type 0 shows the
        // edit group, any other type shows the chooser.
        layoutEditGroup.visibility =
            if (commDeviceOptionEntity.editLayoutType() == 0) VISIBLE else GONE
        tvEvUnitView.text = AppTools.textNull(commDeviceOptionEntity.unit)
        // INVISIBLE rather than GONE keeps the label position the same whether or not help exists.
        ivShowLabelView.visibility =
            if (commDeviceOptionEntity.canShowHelpContent()) VISIBLE else INVISIBLE
        ivShowLabelView.setOnClickListener {
            CommAlertDialog.Builder(context)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(commDeviceOptionEntity.showHelpContent())
                .setCenterButton(
                    R.string.view_button_i_see
                ) { dialog, _ -> dialog?.dismiss() }
                .show()
        }

        // These are starting states; controllerShowEdit at the end of this method may disable them
        // again.
        val editEnable = commDeviceOptionEntity.editEnable()
        tvChooseView.visibility =
            if (commDeviceOptionEntity.editLayoutType() != 0) VISIBLE else GONE
        tvChooseView.isEnabled = editEnable
        evValue.isEnabled = editEnable
        layoutEditGroup.isEnabled = editEnable

        if (commDeviceOptionEntity.editLayoutType() == 0) {
            dependentAssociationParameters()
            val isInputInteger = commDeviceOptionEntity.isInputInteger()

            // Zero selects signed whole-number input. Any other value accepts digits, point, comma
            // and minus, with EditLengthFilter built from that same value.
            if (isInputInteger == 0) {
                evValue.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            } else {
// 输入数值
                evValue.keyListener =
                    DigitsKeyListener.getInstance("0123456789.,-")
                evValue.filters = arrayOf<InputFilter>(
                    EditLengthFilter(isInputInteger)
                )
            }
        }

        // This runs while the watcher is off (removed above, added at the end of this method), so
        // the initial text does not write back into defaultValue or call checkDefaultParams.
        editSetValue()
        // These three values are captured once per bind by the click listener below, so the
        // package detail used for the password gate is the one current at bind time.
        val fieldName: String = AppTools.textNull(commDeviceOptionEntity.fieldNameValue())
        val isStand = AppTools.converterToSpell("stand") == fieldName
        val detail = DevicePackageCache.getCurrentPackageDetail()
        tvChooseView.setOnClickListener {
            // Checked on every click, since the change limit can differ from when the row was
            // bound.
            if (!isEditEnable()) return@setOnClickListener
            // The second element of the default text pair is passed to the wheel as its current
            // value.
            val defaultArray =
                commDeviceOptionEntity.getDefaultTextValue() ?: arrayOf("", "")
            val editType = commDeviceOptionEntity.editType()
            //单选
            if (10000 == editType) {
                val chooseSingleList = commDeviceOptionEntity.getChooseSingleList()
                // An empty option list makes the click do nothing.
                if (chooseSingleList.size == 0) return@setOnClickListener

                // Under these conditions the wheel opens only after a successful password check;
                // checkError does nothing, so a failed check leaves the value unchanged.
                if (null != detail && isStand && (detail.isCheckDeviceIVGM5048() || detail.isCheckDeviceIVGM100600())) {
                    PasswordCheckDialog.PasswordCheckDialogBuilder(context)
                        .setNetworkCheck(false)
                        .setListener(object : PasswordCheckDialog.PasswordCheckListener {
                            override fun checkSuccess(
                                password: String?,
                                dialogInterface: DialogInterface?
                            ) {
                                dialogInterface?.dismiss()
                                val builder =
                                    ChooseWheelDialog.Builder<Any>(context)
                                        .setTvTitle(showNameValue)
                                        .resetData(chooseSingleList)
                                        .setCurrentValue(defaultArray[1])
                                        .setCyclicWheel(false)
                                builder.setChooseItemListener { _, position, dialog ->
                                    dialog?.dismiss()
                                    val itemValue = chooseSingleList[position]
                                    // Choosing the value already stored does nothing; otherwise
                                    // the text, the entity value and the change state are updated,
                                    // and then checkPosition runs.
                                    if (AppTools.textNull(itemValue) != commDeviceOptionEntity.defaultValue) {
                                        tvChooseView.text = itemValue
                                        commDeviceOptionEntity.defaultValue = itemValue
                                        checkDefaultParams()
                                        checkPosition()
                                    }
                                }.show()
                            }

                            override fun checkError(dialogInterface: DialogInterface?) {
                            }
                        }).show()
                } else {
                    ChooseWheelDialog.Builder<Any>(context)
                        .setTvTitle(showNameValue)
                        .resetData(chooseSingleList)
                        .setCurrentValue(defaultArray[1])
                        .setCyclicWheel(false)
                        .setChooseItemListener { _, position, dialog ->
                            dialog?.dismiss()
                            val itemValue = chooseSingleList[position]
                            if (AppTools.textNull(itemValue) != commDeviceOptionEntity.defaultValue) {
                                tvChooseView.text = itemValue
                                commDeviceOptionEntity.defaultValue = itemValue
                                checkDefaultParams()
                                checkPosition()
                            }
                        }.show()
                }
            } else if (10001 == editType) {
                //多选
                val chooseMultipleList = commDeviceOptionEntity.getChooseMultipleList()
                // An empty option list makes the click do nothing.
                if (chooseMultipleList.size == 0) return@setOnClickListener
                // Same password gate as the single-choice branch.
                if (null != detail && isStand && (detail.isCheckDeviceIVGM5048() || detail.isCheckDeviceIVGM100600())) {
                    PasswordCheckDialog.PasswordCheckDialogBuilder(context)
                        .setNetworkCheck(false)
                        .setListener(object : PasswordCheckDialog.PasswordCheckListener {
                            override fun checkSuccess(
                                password: String?,
                                dialogInterface: DialogInterface?
                            ) {
                                dialogInterface?.dismiss()
                                val builder =
                                    ChooseWheelDialog.Builder<Any>(context)
                                        .setTvTitle(showNameValue)
                                        .resetData(chooseMultipleList)
                                        .setCurrentValue(defaultArray[1])
                                        .setCyclicWheel(false)
                                builder.setChooseItemListener { _, position, dialog ->
                                    dialog?.dismiss()
                                    val item = chooseMultipleList[position]
                                    // Items carry a value and a label: the entity stores the value
                                    // while the row shows the label, and a null value becomes text
                                    // through textNull before the comparison.
                                    val itemValue = AppTools.textNull(item.value)
                                    if (itemValue != commDeviceOptionEntity.defaultValue) {
                                        tvChooseView.text = item.label()
                                        commDeviceOptionEntity.defaultValue = itemValue
                                        checkDefaultParams()
                                        checkPosition()
                                    }
                                }.show()
                            }

                            override fun checkError(dialogInterface: DialogInterface?) {
                            }
                        }).show()
                } else {
                    ChooseWheelDialog.Builder<Any>(context)
                        .setTvTitle(showNameValue)
                        .resetData(chooseMultipleList)
                        .setCurrentValue(defaultArray[1])
                        .setCyclicWheel(false)
                        .setChooseItemListener { _, position, dialog ->
                            dialog?.dismiss()
                            val item = chooseMultipleList[position]
                            val itemValue = AppTools.textNull(item.value)
                            if (itemValue != commDeviceOptionEntity.defaultValue) {
                                tvChooseView.text = item.label()
                                commDeviceOptionEntity.defaultValue = itemValue
                                checkDefaultParams()
                                checkPosition()
                            }
                        }.show()
                }
            } else if (2 == editType) {
                // The dialog is built on the first click after each bind and then reused, so the title,
                // selected values and entities it got then stay in place on later opens.
                if (null == chooseCalenderDialog) {
                    chooseCalenderDialog =
                        ConfigModeDialog.ConfigModeDialogBuilder(context)
                            .setTitle(showNameValue)
                            .setSelectedValues(commDeviceOptionEntity.defaultValueList)
                            .addEntities(
                                commDeviceOptionEntity.getChooseMultipleList()
                            )
                            .setListener(object : ConfigModeDialog.ConfigModeListener {
                                // The picked value is stored twice, as text in defaultValue and
                                // through jsonToDefaultValue as a BigDecimal. Unlike the list
                                // choices, this path does not call checkPosition.
                                override fun checkItemEntity(textValue: String, value: Int) {
                                    tvChooseView.text = textValue
                                    commDeviceOptionEntity.defaultValue = value.toString()
                                    commDeviceOptionEntity.jsonToDefaultValue(BigDecimal(value))
                                    checkDefaultParams()
                                }
                            }).createDialog()
                }
                chooseCalenderDialog?.show()
            } else if (3 == editType || 4 == editType || 6 == editType) {
                // Without a stored calendar the picker opens at time 0, the start of the epoch.
                calendar.timeInMillis = commDeviceOptionEntity.getCalendar()?.timeInMillis ?: 0
                showDatePickerDayDialog(showNameValue, editType)
            }
        }
        // The watcher is added back only after the starting text is in place, and visibility and
        // edit rules are applied last so they override the enabled states set above.
        evValue.addTextChangedListener(textWatcher)
        controllerShowEdit(customGroupShowOptionFlag, customGroupEditOptionFlag)
    }

    /**
     * Edit type 3 picks month and day, type 4 picks hour and minute, and type 6 picks the full
     * date and time.
     */
    private fun showDatePickerDayDialog(
        showName: String,
        editType: Int
    ) {
        @SuppressLint("ResourceAsColor") val tvMonth =
            if (3 == editType)  context.getString(R.string.view_time_month) else ""
        @SuppressLint("ResourceAsColor") val tvDay =
            if (3 == editType)  context.getString(R.string.view_time_day) else ""
        @SuppressLint("ResourceAsColor") val tvHours =
            if (4 == editType)  context.getString(R.string.view_homepage_time_time) else ""
        @SuppressLint("ResourceAsColor") val tvMinuets =
            if (4 == editType) context.getString(R.string.view_homepage_time_minute) else ""
        TimePickerBuilder(
            context
        ) { date, _ ->
            calendar.time = date
            // Calendar months start at 0, so March gives 2 + 1 = 3 as the high value and the day
            // of month as the low value.
            if (3 == editType) {
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]
                devConfigCommEntity?.defaultValueHigh = month
                devConfigCommEntity?.defaultValueLow = day
                tvChooseView.text = AppTools.parseConciseDate(calendar.timeInMillis, "MM-dd")
            } else if (4 == editType) {
                // The 24-hour field is used, so 21:05 stores 21 as the high value and 5 as the low
                // value.
                val hour = calendar[Calendar.HOUR_OF_DAY]
                val minute = calendar[Calendar.MINUTE]
                devConfigCommEntity?.defaultValueHigh = hour
                devConfigCommEntity?.defaultValueLow = minute
                tvChooseView.text = AppTools.parseConciseDate(calendar.timeInMillis, "HH:mm")
            } else {
                // Type 6 stores the whole date as text instead of the high and low numbers.
                devConfigCommEntity?.defaultValueStr = AppTools.parseDate(calendar.timeInMillis)
                tvChooseView.text = AppTools.parseDate(calendar.timeInMillis)
            }
            // Runs after every picker confirm, even when the same date is picked again.
            checkDefaultParams()
        }.setType(
            booleanArrayOf(
                6 == editType,
                3 == editType || 6 == editType,
                3 == editType || 6 == editType,
                4 == editType || 6 == editType,
                4 == editType || 6 == editType,
                6 == editType
            )
        ).setTitleText(showName)
            .setCancelText(BaseApplication.context.resources.getString(R.string.view_module_cancel))
            .setSubmitText(BaseApplication.context.resources.getString(R.string.view_module_enter))
            .setLineSpacingMultiplier(2.5f)
            .setContentTextSize(14)
            .setContentTextSize(14)
            .setSubmitTextSize(15)
            .isCyclic(true)
            .setOutSideCancelable(true)
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(Color.BLACK)
            .setTitleBgColor(0)
            .setBgColor(Color.WHITE)
            .setSubmitColor(BaseApplication.context.resources.getColor(R.color.baseAppColor))
            .setDate(calendar)
            .setLabel("", "", "", "", "", "")
            .isAlphaGradient(false)
            .isCenterLabel(false)
            .build().show()
    }

    /**
     * Hook called after a list choice changes the value; it does nothing here.
     */
    open fun checkPosition() {}

    /**
     * Called after every change path: typing, list choices, the mode dialog and the date picker.
     * It refreshes the changed state for this field in the parameter cache.
     */
    open fun checkDefaultParams() {
        DeviceParamCache.refreshChangedState(
            devConfigCommEntity?.fieldNameValue()
        )
    }

    /**
     * Initialised after the init block, so init must not reference it. It writes the raw text of
     * every edit into defaultValue, including the clear done after focus loss.
     */
    private val textWatcher: TextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                devConfigCommEntity?.defaultValue = s.toString()
                checkDefaultParams()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }
}
