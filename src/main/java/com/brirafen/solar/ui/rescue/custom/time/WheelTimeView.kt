/*
 * A time-of-day picker built from two wheel views, one for hours (0–23) and one for minutes
 * (0–59), with a mutable Calendar holding the current choice. The wheels start at the current hour
 * and minute. A user pick on either wheel reads the other wheel's position, writes both fields
 * into the calendar and reports them to the listener. selectTime and setUpdateCurrentItem move the
 * wheels and the calendar but do not call the listener themselves.
 */
package com.brirafen.solar.ui.rescue.custom.time

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.util.AppTools
import com.contrarywind.view.WheelView
import com.brirafen.solar.R
import java.util.Calendar
import kotlin.math.min
import com.contrarywind.adapter.WheelAdapter

class WheelTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr) {

    interface OnChooseWheelTimeListener {
        fun onTimeChanged(hour: Int, minute: Int)
    }

    private var listener: OnChooseWheelTimeListener? = null
    /**
     * The instance is created lazily, so the date, seconds and milliseconds it starts with stay
     * until setUpdateCurrentItem replaces the whole time.
     */
    private val calendar: Calendar by lazy { Calendar.getInstance() }

    /**
     * These lazy lookups must first run after the inflate in init; before that, findViewById
     * yields null for these non-null types.
     */
    private val wheel1View by lazy<WheelView> { findViewById(R.id.wheel_time1_view) }
    private val wheel2View by lazy<WheelView> { findViewById(R.id.wheel_time2_view) }

    private val viewEnable by lazy<View> { findViewById(R.id.view_enable) }

    /**
     * Because both lists start at 0, a wheel's position equals its value, so hours[9] is 9.
     */
    private val hours = (0..23).toList()
    private val minutes = (0..59).toList()


    init {
        LayoutInflater.from(context).inflate(R.layout.view_custom_time, this)

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // 初始化小时选择器的适配器
        wheel1View.adapter = object : WheelAdapter<String> {
            override fun getItem(index: Int): String {
                // Values below 10 get a leading zero, so position 5 shows "05" and position 12
                // shows "12".
                val content = AppTools.objToString(index)
                return if (index < 10) {
                    "0$content"
                } else content
            }

            override fun getItemsCount(): Int {
                return hours.size
            }

            // The conversion reverses the padding: "07".toInt() gives 7, which is that label's
            // position.
            override fun indexOf(o: String): Int = o.toInt()
        }
        wheel1View.setLineSpacingMultiplier(1.8f)
        wheel1View.setCyclic(false)
        wheel1View.setItemsVisibleCount(5)
        // The starting position is the current hour, which is valid because positions match hour
        // values.
        wheel1View.currentItem = hour
        wheel1View.setOnItemSelectedListener {
            onHourSelected(this@WheelTimeView, it)
        }

        // 初始化分钟选择器的适配器
        wheel2View.adapter = object : WheelAdapter<String> {
            override fun getItem(index: Int): String {
                val content = AppTools.objToString(index)
                return if (index < 10) {
                    "0$content"
                } else content
            }

            override fun getItemsCount(): Int {
                return minutes.size
            }

            override fun indexOf(o: String): Int = o.toInt()
        }
        wheel2View.setLineSpacingMultiplier(1.8f)
        wheel2View.setCyclic(false)
        wheel2View.setItemsVisibleCount(5)
        wheel2View.currentItem = minute
        wheel2View.setOnItemSelectedListener {
            onMinuteSelected(this@WheelTimeView, it)
        }
    }

    /**
     * The hour comes from the other wheel's current position. With the hour wheel at 9 and minute
     * 30 picked, the calendar becomes 09:30 and the listener gets (9, 30).
     */
    private fun onMinuteSelected(view: WheelTimeView, it: Int) {
        val hour = view.hours[view.wheel1View.currentItem]
        val minute = view.minutes[it]
        view.calendar[Calendar.HOUR_OF_DAY] = hour
        view.calendar[Calendar.MINUTE] = minute
        view.listener?.onTimeChanged(hour, minute)
    }

    private fun onHourSelected(view: WheelTimeView, it: Int) {
        val hour = view.hours[it]
        val minute = view.minutes[view.wheel2View.currentItem]
        view.calendar[Calendar.HOUR_OF_DAY] = hour
        view.calendar[Calendar.MINUTE] = minute
        view.listener?.onTimeChanged(hour, minute)
    }

    /**
     * 选中时间
     * @param hourInt 小时
     * @param minuteInt 分钟
     */
    fun selectTime(hourInt: Int, minuteInt: Int) {
        // Only the upper hour bound is applied, so 25 becomes 23. minuteInt reaches the calendar
        // and the wheel as given.
        val currentTime = min(hourInt, hours.last())
        calendar[Calendar.HOUR_OF_DAY] = currentTime
        calendar[Calendar.MINUTE] = minuteInt
        wheel1View.currentItem = currentTime
        wheel2View.currentItem = minuteInt
    }

    /**
     * This returns the view's own Calendar, so changes made by a caller also change what
     * getCalenderTimeValue reports.
     */
    fun getCalender(): Calendar {
        return calendar
    }

    fun getCalenderTimeValue(): String {
        // The formatted value uses the calendar's full time in milliseconds with the pattern
        // HH:mm.
        return AppTools.parseConciseDate(calendar.timeInMillis, "HH:mm")
    }

    fun setEnableWheel(isEnable: Boolean) {
        // Enabled state uses black centre text. Disabled state uses the hint colour and shows the
        // view_enable overlay. The wheels' selection listeners stay set either way.
        val color = if (isEnable) context.getColor(R.color.black) else
            context.getColor(R.color.baseHintColor)
        wheel1View.setTextColorCenter(color)
        wheel2View.setTextColorCenter(color)
        viewEnable.visibility = if (isEnable) View.GONE else View.VISIBLE
    }

    fun setOnChooseWheelTimeListener(chooseWheelTimeListener: OnChooseWheelTimeListener) {
        listener = chooseWheelTimeListener
    }


    /*刷新时间*/
    fun setUpdateCurrentItem(currentCalendar: Calendar) {
        // The whole instant is copied, date included. The wheels then follow the given calendar's
        // hour and minute.
        calendar.timeInMillis = (currentCalendar.timeInMillis)
        val maxHour = hours.last()

        val usHour = currentCalendar[Calendar.HOUR_OF_DAY]
        val minHour = min(usHour, maxHour)
        wheel1View.currentItem = minHour
        wheel2View.currentItem = currentCalendar[Calendar.MINUTE]
    }

}
