/*
 * Edits a device filter made of a model name and a day range, and keeps three copies of the range.
 * startCalendar and endCalendar hold the default last-seven-days span fixed in init, the lazy
 * calendars hold what the user is editing, and lazyMap holds what was last confirmed. The pickers
 * write only the working calendars. onConfirm copies them and the model text into lazyMap,
 * onDismissed copies lazyMap back into the working calendars and views, and onReset returns the
 * working calendars to the default span. isDefaultRange compares these copies to tell whether any
 * filter differs from the default.
 */
package app.drawer

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.custom.drawer.edit.ModelAutoCompleteTextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog
import java.util.Calendar
import java.util.Date

class BleDeviceDateDrawer(context: Context) : DrawerBaseDialog(context) {
    private var modelView: ModelAutoCompleteTextView? = null
    private var startDayView: TextView? = null
    private var endDayView: TextView? = null

    /**
     * Baseline range, written only in init; onReset copies from it and isDefaultRange compares
     * against it.
     */
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()

    /**
     * Working range that the pickers change and onDismissed reloads from lazyMap; keeping it apart
     * from the baseline means an edit never moves the default span.
     */
    private val startCalendarLazy = lazy { Calendar.getInstance() }
    private val endCalendarLazy = lazy { Calendar.getInstance() }

    private fun getEndCalendar(): Calendar {
        return endCalendarLazy.value
    }

    private fun getStartCalendar(): Calendar {
        return startCalendarLazy.value
    }

    /**
     * Stores a non-empty value under key and drops the key when the value is empty, so an emptied
     * field clears its filter instead of leaving an empty entry; an empty key is ignored.
     */
    private fun putOrRemove(key: String, value: String) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        if (!TextUtils.isEmpty(value)) {
            lazyMap.put(key, value)
        } else {
            if (lazyMap.containsKey(key)) {
                lazyMap.remove(key)
            }
        }
    }

    /**
     * Opens a picker with only year, month and day columns for the end date, bounded from the
     * current working start up to now, so the end cannot be set before the start or in the future.
     */
    private fun showEndDatePicker() {
        val cale = Calendar.getInstance()
        cale.add(Calendar.YEAR, -100)
        val pvTime = TimePickerBuilder(
            ActivityManager.getInstance().topActivity, object : OnTimeSelectListener {
                // A null date leaves the end as it was, but both labels are still redrawn from the
                // working calendars.
                override fun onTimeSelect(date: Date?, v: View?) { //选中事件回调
                    if (date != null) {
                        getEndCalendar().time = date
                    }

                    startDayView?.text = AppTools.parseConciseDate(
                        getStartCalendar().timeInMillis, "yyyy-MM-dd"
                    )

                    endDayView?.text = AppTools.parseConciseDate(
                        getEndCalendar().timeInMillis, "yyyy-MM-dd"
                    )
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(context.getString(R.string.view_module_cancel))
            .setSubmitText(context.getString(R.string.view_module_enter))
            .setSubCalSize(14)
            .setLineSpacingMultiplier(2.5f)
            .setSubCalSize(14)
            .setTitleText(context.getString(R.string.view_dev_hign_repeat_end_day))
            .setTitleSize(15)
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setTitleBgColor(Color.TRANSPARENT)
            .setTextColorCenter(context.resources.getColor(R.color.baseAppColor))
            .setBgColor(Color.WHITE)
            .setDate(getEndCalendar())
            .setRangDate(getStartCalendar(), Calendar.getInstance())
            .setLabel(context.getString(R.string.view_time_year),
                context.getString(R.string.view_time_month),
                context.getString(R.string.view_time_day),
                "",
                "",
                "")
            .isCenterLabel(false)
            .isDialog(false)
        // Attaching the picker to this dialog's decor view draws it inside the drawer window; if
        // window is null, the cast to ViewGroup throws.
        pvTime.setDecorView(window?.decorView as ViewGroup).build().show()
    }

    /**
     * Opens the same day-only picker for the start date, allowing any day from one hundred years
     * ago (cale) up to now.
     */
    private fun showStartDatePicker() {
        val cale = Calendar.getInstance()
        cale.add(Calendar.YEAR, -100)
        val pvTime = TimePickerBuilder(
            ActivityManager.getInstance().topActivity, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) { //选中事件回调
                    if (date != null) {
                        getStartCalendar().time = date
                    }

                    // When AppTools.isDayCalendarToCompare of the new start against the end
                    // returns -1, the end is moved to the current time before both labels are
                    // redrawn.
                    if (-1 == AppTools.isDayCalendarToCompare(
                            getStartCalendar(), getEndCalendar()
                        )
                    ) {
                        getEndCalendar().timeInMillis = Calendar.getInstance().timeInMillis
                    }

                    startDayView?.text = AppTools.parseConciseDate(
                        getStartCalendar().timeInMillis, "yyyy-MM-dd"
                    )

                    endDayView?.text = AppTools.parseConciseDate(
                        getEndCalendar().timeInMillis, "yyyy-MM-dd"
                    )
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(context.getString(R.string.view_module_cancel))
            .setSubmitText(context.getString(R.string.view_module_enter))
            .setSubCalSize(14)
            .setLineSpacingMultiplier(2.5f)
            .setSubCalSize(14)
            .setTitleText(context.getString(R.string.view_dev_hign_repeat_start_day))
            .setTitleSize(15)
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setTitleBgColor(Color.TRANSPARENT)
            .setTextColorCenter(context.resources.getColor(R.color.baseAppColor))
            .setBgColor(Color.WHITE)
            .setDate(getStartCalendar())
            .setRangDate(cale, Calendar.getInstance())
            .setLabel(context.getString(R.string.view_time_year),
                context.getString(R.string.view_time_month),
                context.getString(R.string.view_time_day),
                "",
                "",
                "")
            .isCenterLabel(false)
            .isDialog(false)
        pvTime.setDecorView(window?.decorView as ViewGroup).build().show()
    }

    /**
     * Example: created on 10 March, the end is 10 March and the start is 4 March, seven days
     * counting both ends; both are also put in lazyMap as Long millis, the type onDismissed reads
     * back.
     */
    init {
        var currentNow = Calendar.getInstance()
        endCalendar.timeInMillis = currentNow.timeInMillis
        getEndCalendar().timeInMillis = currentNow.timeInMillis
        lazyMap["endCreateTime"] = getEndCalendar().timeInMillis

        // Calendar is lenient by default, so a day of year below 1 rolls into the previous year:
        // on 3 January, 3 minus 6 gives -3, which normalises to 28 December.
        currentNow[Calendar.DAY_OF_YEAR] = currentNow[Calendar.DAY_OF_YEAR] - 6
        startCalendar.timeInMillis = currentNow.timeInMillis
        getStartCalendar().timeInMillis = currentNow.timeInMillis
        lazyMap["startCreateTime"] = getStartCalendar().timeInMillis
    }

    /**
     * Clears the model text and returns the working range to the baseline; lazyMap is not touched
     * here.
     */
    override fun onReset() {
        modelView?.setText("")

        getStartCalendar().timeInMillis = startCalendar.timeInMillis
        getEndCalendar().timeInMillis = endCalendar.timeInMillis

        startDayView?.text = AppTools.parseConciseDate(getStartCalendar().timeInMillis, "yyyy-MM-dd")
        endDayView?.text = AppTools.parseConciseDate(getEndCalendar().timeInMillis, "yyyy-MM-dd")
    }

    override fun onShown() {
    }

    /**
     * True only when no deviceModel entry is stored and AppTools.isDayCalendarToCompare returns 0
     * for both baseline and working pairs; after onDismissed the working pair mirrors lazyMap.
     */
    fun isDefaultRange(): Boolean {
        if (lazyMap.containsKey("deviceModel")) {
            return false
        }
        if (0 != AppTools.isDayCalendarToCompare(startCalendar, getStartCalendar())) {
            return false
        }
        if (0 != AppTools.isDayCalendarToCompare(endCalendar, getEndCalendar())) {
            return false
        }
        return true
    }

    /**
     * The labels show the baseline range; they and the click listeners are set only if initData
     * has already found startDayView and endDayView.
     */
    override fun initViews() {
        modelView = findViewById(R.id.ev_model)
        if (modelView != null) {
            modelView!!.setOnChooseItemListener { autoCompleteTextView, position -> hideKeyboard() }
        }

        startDayView?.text = AppTools.parseConciseDate(startCalendar.timeInMillis, "yyyy-MM-dd")
        endDayView?.text = AppTools.parseConciseDate(endCalendar.timeInMillis, "yyyy-MM-dd")

        startDayView?.setOnClickListener { showStartDatePicker() }
        endDayView?.setOnClickListener { showEndDatePicker() }
    }

    /**
     * The model text must come back non-null from AppTools.textNull for the !! to pass, and an
     * empty result drops deviceModel.
     */
    override fun onConfirm() {
        val model = AppTools.textNull(modelView?.text.toString())!!
        putOrRemove("deviceModel", model)

        // The tested key literals are never empty, so both times are written as Long millis on
        // every confirm.
        if (!TextUtils.isEmpty("startCreateTime")) {
            lazyMap["startCreateTime"] = getStartCalendar().timeInMillis
        }

        if (!TextUtils.isEmpty("endCreateTime")) {
            lazyMap["endCreateTime"] = getEndCalendar().timeInMillis
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_drawer_ble_dialog
    }

    override fun initData() {
        startDayView = findViewById(R.id.tv_start_day)
        endDayView = findViewById(R.id.tv_end_day)
    }

    /**
     * Rebuilds the views and working range from lazyMap, discarding picker or text edits that were
     * not confirmed; a stored value of the wrong type is skipped and leaves the current one in
     * place.
     */
    override fun onDismissed() {
        if (lazyMap.containsKey("deviceModel")) {
            val temp = lazyMap["deviceModel"]
            if (temp is String) {
                modelView?.setText(temp)
            }
        } else {
            modelView?.setText("")
        }

        if (lazyMap.containsKey("startCreateTime")) {
            val temp = lazyMap["startCreateTime"]
            if (null != temp && temp is Long) {
                getStartCalendar().timeInMillis = temp
            }
        }

        if (lazyMap.containsKey("endCreateTime")) {
            val temp = lazyMap["endCreateTime"]
            if (null != temp && temp is Long) {
                getEndCalendar().timeInMillis = temp
            }
        }

        startDayView?.text = AppTools.parseConciseDate(getStartCalendar().timeInMillis, "yyyy-MM-dd")
        endDayView?.text = AppTools.parseConciseDate(getEndCalendar().timeInMillis, "yyyy-MM-dd")
    }
}
