/*
 * Holds one handling-log record of a feedback and turns it into display text. Keyword lists pick
 * which parts of a text get colored: yellow for log, red for notesLog, and for type 1 the last
 * blue entry inside handleLog becomes a colored link that opens HandleListActivity. A private
 * helper does the shared keyword coloring. Other methods turn createTime into two-line text and
 * handleStatus into a localized label read through BaseApplication's context.
 */
package com.brirafen.solar.model.entity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.android.module_core.BaseApplication
import com.android.module_core.R
import com.android.module_core.util.AppTools
import com.brirafen.solar.ui.rescue.activity.HandleListActivity

data class FeedBackHandleLogEntity(val blue: List<String>, val createTime: Long, val handleId: String,
                                   val handleLog: String,val handleStatus: Int, val log: String,
                                   val notesLog: String, val red: List<String>,
                                   val type: Int, val yellow: List<String>) {
    /**
     * 处理记录 内容均 取yellow 字段用于获取颜色
     */
    fun getFirstYellowContentTextSpan(): SpannableString {
        // Each non-blank yellow entry is colored at every place it appears in log, using the ARGB
        // hex color given.
        return getContentTextSpan(log,yellow,"#FFFF8A33")
    }

    /**
     * 备注记录
     */
    fun getTwoTextSpan(context: Context,feedBackId:String): SpannableString {
        // Type 1 gets one clickable link in handleLog; any other type falls back to red keyword
        // coloring of notesLog.
        if (1 == type){
            val orign = AppTools.textNull(handleLog)
            val spannableString = SpannableString(AppTools.textNull(orign))
            // Blank or whitespace-only text comes back unstyled, with no link.
            if (TextUtils.isEmpty(orign) || TextUtils.isEmpty(orign.trim())){
              return spannableString
            }
            // Only the last element of blue is used; earlier entries never become links.
            if (blue==null || blue.isEmpty() || TextUtils.isEmpty(blue[blue.size-1]) || TextUtils.isEmpty(blue[blue.size-1].trim())){
                return spannableString
            }
            val clickableSpanContent = blue[blue.size-1]
            val currentTextLength = clickableSpanContent.length
            // The last occurrence is linked; for handleLog "A to B to B" with last blue "B",
            // indexOf is 10 and endIndex 11.
            val indexOf = orign.lastIndexOf(clickableSpanContent)
            if (indexOf == -1) {
                return spannableString
            }
            val endIndex = indexOf + currentTextLength
            // The click passes the caller's feedBackId and this record's handleId; the TextView
            // needs LinkMovementMethod for ClickableSpan clicks to fire.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    HandleListActivity.start(context,feedBackId,handleId)
                }
            }, indexOf, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The color span covers the same range as the link so the clickable text stands out.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#2DB1FF")), indexOf, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        } else {
            return getContentTextSpan(notesLog,red,"#FFFD2F20")
        }
    }


    /**
     * Builds a span over logContent in which every occurrence of every non-blank entry of
     * colorList gets textColor; null or blank text, or no usable entries, yields plain text.
     */
    private fun getContentTextSpan(logContent:String?,colorList:List<String>?,textColor:String): SpannableString {
        val orign = AppTools.textNull(logContent)
        val spannableString = SpannableString(AppTools.textNull(orign))
        if (TextUtils.isEmpty(orign) || TextUtils.isEmpty(orign.trim())){
            return spannableString
        }
        // 关键字符串集合
        val textList: MutableMap<String,String> = HashMap()
        // A map keyed by the entry itself drops duplicates, so a repeated keyword is not searched
        // and colored twice.
        if (colorList!=null && colorList.size>0){
            for (textItem in colorList){
                if (TextUtils.isEmpty(textItem) || TextUtils.isEmpty(textItem.trim())) {
                    continue
                }
                textList[textItem] = textItem
            }
        }
        if (textList.isEmpty()) {
            return spannableString
        }
        // Each search resumes at endIndex, so one keyword's matches never overlap; with text
        // "abab" and keyword "ab" the spans are 0..2 and 2..4. Different keywords may still
        // overlap.
        for (currentText in textList.keys) {
            // 关键词在字符串中的起始位置
            var index = orign.indexOf(currentText)
            // 如果找不到关键词，继续下一次循环
            if (index == -1) continue
            // 关键词的长度
            val currentTextLength = currentText.length
            // 循环查找关键词在字符串中的所有出现位置
            while (index != -1) {
                // 关键词结束位置
                val endIndex = index + currentTextLength
                // 设置 ForegroundColorSpan 将关键词着色
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor(textColor)), index, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 继续查找下一个出现位置
                index = orign.indexOf(currentText, endIndex)
            }
        }
        return spannableString
    }

    @SuppressLint("SimpleDateFormat")
    public fun timeValue():String{
        // An empty parse result shows "-"; otherwise every space becomes a line break, so a date
        // and a time split by a space show on two lines.
        val timeValue = AppTools.parseDate(createTime)
        if (TextUtils.isEmpty(timeValue)){
            return "-"
        }
        return timeValue.replace(" ","\n")
    }

    /**
     * Codes 0 and 1 read strings from the core module's resources and 2 to 4 from the app's; any
     * other code gives an empty label.
     */
    public fun handleStatusValue():String{
        if (handleStatus==0){
            return BaseApplication.getContext().getString(R.string.view_mine_alert_processed_un)
        }else if(1==handleStatus) {
            return BaseApplication.getContext().getString(R.string.view_mine_alert_alarm_follow)
        }else if(2==handleStatus) {
            return BaseApplication.getContext().getString(com.brirafen.solar.R.string.view_home_order_ver)
        }else if(3==handleStatus) {
            return BaseApplication.getContext().getString(com.brirafen.solar.R.string.view_home_order_comment)
        }else if(4==handleStatus) {
            return BaseApplication.getContext().getString(com.brirafen.solar.R.string.view_home_order_finish)
        }else{
            return ""
        }
    }
}
