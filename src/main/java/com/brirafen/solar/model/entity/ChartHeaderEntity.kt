/*
 * Maps a chart time-scale tab onto the ChartTabAdapter item contract: the label picks the calendar
 * type and the date format, and the chose flag marks the default tab.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.util.AppTools
import com.brirafen.solar.ui.rescue.custom.chart.ChartTabAdapter

data class ChartHeaderEntity(val chose : String,val i18nName:String,val label:String,val name:String,val sort: Int): ChartTabAdapter.ChartTabItem {
    override fun chooseTabLabel(): String = AppTools.textNull(name)
    override fun chooseTabValue(): String = AppTools.textNull(label)
    /**
     * Label "hour" gives 0, "day" gives 1 and "month" gives 2; any other label, including "year",
     * falls back to 0.
     */
    override fun chooseCalendarType() : Int = when {
        "hour" == label -> 0
        "day" == label -> 1
        "month" == label -> 2
        else -> 0
    }
    override fun chooseDefaultFlag(): Boolean = "1" == chose
    /**
     * Returns the pattern one level above the label, so "day" gives "yyyy-MM" and a month is
     * picked; an empty or unknown label gives "".
     */
    override fun chooseTabFormatValue(): String {
        if(!TextUtils.isEmpty(label)){
            when{
                "hour" == label -> return "yyyy-MM-dd"
                "day" == label -> return "yyyy-MM"
                "month" == label -> return "yyyy"
            }
        }
        return ""
    }
    override fun chooseCanShowCalendar(): Boolean = "year" != label

    /**
     * Only the default tab shows a legend, and never when that tab is "year".
     */
    fun isCanLegendShowFlag(): Boolean = chooseDefaultFlag() && "year" != label
}
