/*
 * Carries popup settings whose flags arrive as strings, and builds the message text with each
 * occurrence of every highLightText entry colored. messageSpannableString scans the message once
 * per highlight string. openWindow and openTestPaperWindow never both return true.
 */
package com.brirafen.solar.model.entity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.android.module_core.util.AppTools

data class WindowOpenRootEntity(
    val isOpenWindow: String,
    val isOpenTestPaper: String,
    val title: String,
    val message: String,
    val url: String,
    val highLightText: List<String>
) {
    //富文本封装
    fun messageSpannableString(): SpannableString {
        val messageStr = AppTools.textNull(message)
        val messageSpannableString = SpannableString(messageStr)
        // An empty message, or an empty highLightText list, comes back with no spans.
        if (TextUtils.isEmpty(messageStr)) return messageSpannableString
        if (highLightText.isEmpty()) {
            return messageSpannableString
        }
        val foregroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#FF8B3B"))
        val nums = highLightText
        nums.forEach {
            val withNum = AppTools.textNull(it)
            // Empty entries are skipped because an empty string matches at its own end index, so
            // the loop would never advance.
            if (TextUtils.isEmpty(withNum)) {
                return@forEach
            }
            var start = messageStr.indexOf(withNum)
            if (start >= 0) {
                val numLength = withNum.length
                while (start >= 0) {
                    val end = start + numLength
                    // A span instance can only be attached once, so each occurrence gets its own copy
                    messageSpannableString.setSpan(
                        ForegroundColorSpan(foregroundColorSpan.foregroundColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Searching resumes at end, so overlaps are skipped: "aa" in "aaa" colors only
                    // indices 0 to 2.
                    start = messageStr.indexOf(withNum, end)
                }
            }
        }
        return messageSpannableString
    }

    fun openWindow(): Boolean {
        // Case-sensitive exact match, so "True" or null give false.
        return "true".equals(isOpenWindow)
    }

    fun openTestPaperWindow(): Boolean {
        // Needs the general window off, the flag exactly "true" and a non-empty url.
        return !openWindow()
                && "true".equals(isOpenTestPaper)
                && !TextUtils.isEmpty(url)
    }
}
