/*
 * Lets the user step a date back or forward by a day, month or year with two arrow images, or pick
 * it from a wheel picker opened by tapping the centred text. A single Calendar holds the shown
 * date. The arrow listeners and the picker callback change it, then showFormatValue reformats the
 * text and calls calendarButtonUILayout, which enables or disables each arrow against the optional
 * minimum and maximum and swaps its icon. Callers set the mode and format through showFormatValue
 * and the bounds through resetInterval. They get that same Calendar instance back through
 * OnChooseCalendarListener after each user change.
 */
package com.brirafen.solar.custom.chart.api

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.module_core.custom.shape.HLinearLayout
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener as TimeSelectListener
import java.util.Calendar
import java.util.Date

/**
 * 时间选择 和左右自定义选择布局
 * */
class CustomCalendarButtonView : HLinearLayout {

    /**
     * Called after each arrow click and each picker confirmation. It receives the view's own
     * calendar object, not a copy, so a receiver that changes it also changes the date the view
     * holds.
     */
    interface OnChooseCalendarListener {
        fun onChooseCalendar(calendar: Calendar)
    }

    /*
     * 左向选择上一个
     * */
    private val ivLeftView by lazy { ImageView(context) }

    /**
     * Icon for the left arrow while it is enabled; setCheckLeftIcon replaces it.
     */
    private var chooseLeftIcon = R.mipmap.icon_time_back

    /**
     * Icon for the left arrow while calendarButtonUILayout has disabled it.
     */
    private var chooseLeftUnIcon = R.mipmap.icon_time_back_none

    /*
     * 时间文本
     * */
    private val tvTimeView by lazy { TextView(context) }

    /*
     * 右向选择下一个
     * */
    private val ivRightView by lazy { ImageView(context) }

    /**
     * Icon for the right arrow while it is enabled; setCheckRightIcon replaces it.
     */
    private var chooseRightIcon = R.mipmap.icon_time_next

    /**
     * Icon for the right arrow while calendarButtonUILayout has disabled it.
     */
    private var chooseRightUnIcon = R.mipmap.icon_time_next_none

    /*
     * 时间初始时间
     * */
    private val calendar by lazy { Calendar.getInstance() }

    /*
     * 最大的时间
     * */
    private var dataMaxCalendar: Calendar? = Calendar.getInstance()

    /*
     * 最小的时间
     * */
    private var dataMinCalendar: Calendar? = null

    /*
     * 数据的格式
     * */
    private val dataFormatValue by lazy { StringBuffer("yyyy-MM-dd") }

    /*
     * 当前的选择的时间类型: 0 天, 1 月, 2 年
     * */
    private var calendarType = 0

    /**
     * Holds at most one listener; a later setOnChooseCalendarListener call replaces it.
     */
    private var onChooseCalendarListener: OnChooseCalendarListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        // The same 38 dp height is given to this layout and to each of its three children.
        val viewHeight = DisplayUtil.dp2px(this.context, 38f)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight)
        orientation = HORIZONTAL
        layoutParams = params

        val defaultPadding = DisplayUtil.dp2px(context, 10f)

//      三个子控件共用同一个布局参数
        val childParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight)
        ivLeftView.setPadding(defaultPadding, 0, defaultPadding, 0)
        ivLeftView.layoutParams = childParams
        this.addView(ivLeftView)

        tvTimeView.gravity = Gravity.CENTER
        tvTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
//      本身控件是高度是 位置的 需要完全填充满layou 的高度
        tvTimeView.layoutParams = childParams
        this.addView(tvTimeView)

        ivRightView.setPadding(defaultPadding, 0, defaultPadding, 0)
        ivRightView.layoutParams = childParams
        this.addView(ivRightView)

        // Runs after the children are added, so the first text and arrow states are computed for
        // the finished layout.
        initView()
    }

    private fun calendarButtonUILayout() {

        // The left arrow is enabled only when the helper returns 1 for (minimum, shown date,
        // mode). With no minimum it stays enabled.
        ivLeftView.isEnabled = if (null != dataMinCalendar) {
            //如果相等 禁用
            1 == AppTools.isDayCalendarToCompare(dataMinCalendar, calendar, calendarType)
        } else {
            true
        }
        if (ivLeftView.isEnabled) {
            ivLeftView.setImageResource(chooseLeftIcon)
        } else {
            ivLeftView.setImageResource(chooseLeftUnIcon)
        }

        // The right arrow uses a different test per mode: the helper in day mode, year and month
        // indices in month mode, and the year alone in year mode.
        ivRightView.isEnabled = if (null != dataMaxCalendar) {
            when (calendarType) {
                0 -> {
                    // Arguments run the other way from the left-arrow test: (shown date, maximum,
                    // mode).
                    1 == AppTools.isDayCalendarToCompare(calendar, dataMaxCalendar, calendarType)

                }
                1 -> {
                    val calendarYear = calendar.get(Calendar.YEAR)
                    val toYear = dataMaxCalendar!!.get(Calendar.YEAR)
                    val calendarMonth = calendar.get(Calendar.MONTH)
                    val toMonth = dataMaxCalendar!!.get(Calendar.MONTH)
                    // In month mode the right arrow stays enabled while the shown year is below
                    // the maximum's year or, in the same year, the shown month index is below the
                    // maximum's month index. The day of month is not compared.
                    calendarYear < toYear || (calendarYear == toYear && calendarMonth < toMonth)
                }
                // Only years are compared. If the shown year is Y-1 and the maximum is in year Y,
                // the arrow is enabled; in year Y it is disabled.
                2 -> {
                    val calendarYear = calendar.get(Calendar.YEAR)
                    val toYear = dataMaxCalendar!!.get(Calendar.YEAR)
                    calendarYear < toYear
                }
                else -> ivRightView.isEnabled
            }
        } else {
            true
        }
        if (ivRightView.isEnabled) {
            ivRightView.setImageResource(chooseRightIcon)
        } else {
            ivRightView.setImageResource(chooseRightUnIcon)
        }
    }

    private fun initView() {

//      上一天 或者 上个月 或者 上一年
        ivLeftView.setOnClickListener {

            // There is no bound check here. A disabled Android view gets no clicks, so the minimum
            // is kept only by the enabled state that calendarButtonUILayout sets. Calendar.add
            // pins the day in month mode, so stepping back one month from day 31 lands on the last
            // day of a 30-day month.
            when (calendarType) {
                0 -> {
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                }
                1 -> {
                    calendar.add(Calendar.MONTH, -1)
                }
                2 -> {
                    calendar.add(Calendar.YEAR, -1)
                }
            }

            // No arguments, so the mode and format stay as they are; only the text and arrow
            // states refresh.
            showFormatValue()

            onChooseCalendarListener?.onChooseCalendar(calendar)
        }

//      下一天 或者 下个月 或者 下一年
        ivRightView.setOnClickListener {

            when (calendarType) {
                0 -> {
                    calendar.add(Calendar.DAY_OF_MONTH, 1)

//  不能大于最后一个时间
                    if (dataMaxCalendar != null) {
                        // The two-argument helper is used without a mode. When it returns -1, the
                        // added day is undone and the date stays where it was.
                        if (-1 == AppTools.isDayCalendarToCompare(calendar, dataMaxCalendar)) {
                            calendar.add(Calendar.DAY_OF_MONTH, -1)
                        }
                    }
                }
                1 -> {
                    calendar.add(Calendar.MONTH, 1)

                    if (dataMaxCalendar != null) {
                        val maxYear = dataMaxCalendar!!.get(Calendar.YEAR)
                        val maxMonth = dataMaxCalendar!!.get(Calendar.MONTH)
                        val maxDay = dataMaxCalendar!!.get(Calendar.DAY_OF_MONTH)

//                    折中算法
                        if (calendar.get(Calendar.YEAR) == maxYear && calendar.get(Calendar.MONTH) > maxMonth) {
                            calendar.add(Calendar.MONTH, -1)
                        } else if (calendar.get(Calendar.YEAR) == maxYear && calendar.get(Calendar.MONTH) == maxMonth
                            && calendar.get(Calendar.DAY_OF_MONTH) > maxDay
                        ) {
                            calendar.set(Calendar.DAY_OF_MONTH, maxDay)
                        }
                    }

                }
                2 -> {
                    calendar.add(Calendar.YEAR, 1)
                    if (dataMaxCalendar != null) {
                        if (-1 == AppTools.isDayCalendarToCompare(calendar, dataMaxCalendar)) {
                            // The date snaps to the maximum's year, month and day. The time of day
                            // is left as it was.
                            calendar.set(Calendar.YEAR, dataMaxCalendar!!.get(Calendar.YEAR))
                            calendar.set(Calendar.MONTH, dataMaxCalendar!!.get(Calendar.MONTH))
                            calendar.set(Calendar.DAY_OF_MONTH, dataMaxCalendar!!.get(Calendar.DAY_OF_MONTH))
                        }
                    }
                }
            }

            showFormatValue()
            tvTimeView.text = AppTools.parseConciseDate(calendar.timeInMillis, dataFormatValue.toString())
            onChooseCalendarListener?.onChooseCalendar(calendar)
        }

//      时间选择
        tvTimeView.setOnClickListener {
            // Only opens when setDataPickerEnable has not disabled the text view.
            showDateDataPickerDialog()
        }

        // The first display uses day mode and the default yyyy-MM-dd format.
        showFormatValue(calendarType)
        setDataPickerEnable()
    }

    /*
     * 显示时间选择器
     * */
    private fun showDateDataPickerDialog() {
        // The picker range runs from 100 years before now up to now. It is fixed and does not read
        // dataMinCalendar or dataMaxCalendar.
        val startCalendar = Calendar.getInstance()
        startCalendar.add(Calendar.YEAR, -100)

        // setType below always shows the year column. It shows months in day and month mode and
        // days only in day mode, which matches what each mode steps by.
        TimePickerBuilder(context,
            object : TimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    // A null date leaves the calendar unchanged, but the text still refreshes and
                    // the listener still fires.
                    if (date != null) {
                        calendar.time = date
                    }
                    showFormatValue(calendarType)
                    onChooseCalendarListener?.onChooseCalendar(calendar)
                }
            })

            .setType(booleanArrayOf(true, calendarType == 1 || calendarType == 0, calendarType == 0, false, false, false))       //分别对应显示 年月日时分秒
            .setCancelText(context.resources.getString(R.string.view_module_cancel))
            .setSubmitText(context.resources.getString(R.string.view_module_enter))
            .setContentTextSize(14)
            .setLineSpacingMultiplier(2.5f)
            .setContentTextSize(14)
            .setTitleText(context.resources.getString(R.string.view_check_time))
            .setTitleSize(15)
            .setOutSideCancelable(true)
            .setCyclic(false)//是否循环滚动
            .setDividerColor(Color.BLACK)//设置分割线的颜色
            .setTitleColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setTitleBgColor(0)
            .setSubmitColor(resources.getColor(R.color.baseAppColor))
            .setBgColor(Color.WHITE)
            .setDate(calendar)
            .setRangeDate(startCalendar, Calendar.getInstance())
            .setLabel(context.resources.getString(R.string.view_time_year), context.resources.getString(R.string.view_time_month), context.resources.getString(R.string.view_time_day), "", "", "")
            .setCenterLabel(false)
            .setDialog(false)
            .build().show()

    }

//  calendarType 为 -1 时不设置时间类型
    fun showFormatValue(calendarType: Int = -1, timeFormatValue: String? = "") {

        // -1 keeps the current mode. 0 and 1 are kept, and any other value becomes 2, so 5 selects
        // year mode.
        if (-1 != calendarType) {
            this.calendarType = if (0 == calendarType || 1 == calendarType) {
                calendarType
            } else {
                2
            }
        }

//      不使用默认值
        if (!TextUtils.isEmpty(timeFormatValue)) {
//        时间格式发生改变
            dataFormatValue.setLength(0)
            // An empty or null format leaves the stored pattern in place. Any other string
            // replaces it whole.
            dataFormatValue.append(timeFormatValue)
        }

        // Falls back to the day pattern if the buffer is ever empty.
        val formatData = if (dataFormatValue.isEmpty()) {
            "yyyy-MM-dd"
        } else {
            dataFormatValue.toString()
        }

        tvTimeView.text = AppTools.parseConciseDate(calendar.timeInMillis, formatData)

        calendarButtonUILayout()
    }


    /*
    * 重置为按天显示
    * */
    fun resetDayInterval() {
        // Switches to day mode and the day pattern in one call, then refreshes the text and
        // arrows; the listener is not called.
        showFormatValue(0, "yyyy-MM-dd")
    }

    /*
    * 重置时间间隔
    * */
    fun resetInterval(startCalendar: Calendar?, endCalendar: Calendar?) {
        // Stores the given objects as they are; null removes that bound. The shown date is not
        // moved into the new range, only the arrow states are recomputed.
        dataMinCalendar = startCalendar
        dataMaxCalendar = endCalendar

        calendarButtonUILayout()
    }


    /**
     * Returns the live object the view keeps changing, so a value read now changes after later
     * clicks.
     */
    val currentCalendar: Calendar
        get() {
            return calendar
        }

    val currentCalendarValue: String
        get() {
            // Always formats with yyyy-MM-dd, whatever display format or mode is active.
            val parseConciseDate = AppTools.parseConciseDate(calendar.timeInMillis, "yyyy-MM-dd")
            return parseConciseDate
        }

    /**
     * One icon is used for both states, so the left arrow looks the same when it is disabled.
     */
    fun setCheckLeftIcon(checkIcon: Int) {
        setCheckLeftIcon(checkIcon, checkIcon)
    }

    /**
     * One icon is used for both states, so the right arrow looks the same when it is disabled.
     */
    fun setCheckRightIcon(checkIcon: Int) {
        setCheckRightIcon(checkIcon, checkIcon)
    }

    /**
     * Applies at once by recomputing the left arrow's state and icon.
     */
    fun setCheckLeftIcon(checkIcon: Int, checkUnIcon: Int) {
        this.chooseLeftIcon = checkIcon
        this.chooseLeftUnIcon = checkUnIcon
        calendarButtonUILayout()
    }

    /**
     * Applies at once by recomputing the right arrow's state and icon.
     */
    fun setCheckRightIcon(checkIcon: Int, checkUnIcon: Int) {
        this.chooseRightIcon = checkIcon
        this.chooseRightUnIcon = checkUnIcon
        calendarButtonUILayout()
    }

    fun resetInterval() {
        // Moves the shown date to the current moment. Unlike the clicks, this does not notify the
        // listener.
        calendar.timeInMillis = Calendar.getInstance().timeInMillis
        calendarButtonUILayout()
        // Refreshes the text with the current format; this also recomputes the arrows again.
        showFormatValue()
    }

    fun setDataPickerEnable(enable: Boolean = true) {
        // Only the time text's clicks are affected; the arrows keep working.
        tvTimeView.isEnabled = enable
    }

    fun setOnChooseCalendarListener(onChooseCalendarListener: OnChooseCalendarListener) {
        // A non-null listener is required, so it can be replaced here but not cleared.
        this.onChooseCalendarListener = onChooseCalendarListener
    }

}
