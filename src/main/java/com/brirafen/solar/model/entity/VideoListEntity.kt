/*
 * Carries one video or file record along with an okdownload DownloadTask, which is its only
 * mutable field. messageValue builds a two-line label: the file name, then the given byte size,
 * formatted by FileUtils, in parentheses, with the size and closing parenthesis in bold.
 */
package com.brirafen.solar.model.entity

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.liulishuo.okdownload.DownloadTask

//id	String	ID
//deviceType	String	设备类型
//url	String	视频地址
//coverId	String	封面ID
//createUserId	String	创建人
//createTime	Long	创建时间
//delFlag	Integer	删除标识
//modifyUserId	String	修改人
//modifyTime	Long	修改时间

data class VideoListEntity(
    val coverId: String,
    val coverUrl: String,
    val createTime: Long,
    val createUserId: String,
    val delFlag: Int,
    val describeText: String,
    val deviceModel: String,
    val deviceType: String,
    val enableStatus: Int,
    val id: String,
    val modifyTime: Long,
    val modifyUserId: String,
    val url: String,
    val voidName: String,
    val title: String,
    val name: String,
    val fileName: String,
    val dataDesc: String,
    val dataContext: String,
    var task: DownloadTask
){
    //文件名与加粗显示的下载文件大小
    fun messageValue(maxLength: Long): SpannableString {
        // The label name comes from fileName and name through AppTools.textNullValue, and this
        // local shadows the property.
        val fileName = AppTools.textNullValue(fileName, name)
        val messageSB = StringBuilder()
        messageSB.append(fileName)
        messageSB.append("\n")
        messageSB.append("(")
        // Captured after "(", so bold starts at the size text. With a 5-character name, this is 7.
        val startLength = messageSB.length
        val valueSB = FileUtils.formatSize(maxLength)
        messageSB.append(valueSB)
        messageSB.append(")")
        // Captured after ")", so the closing parenthesis is bolded while the opening one is not.
        val endLength = messageSB.length
        val spannableString = SpannableString(messageSB)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary out of the bold span.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startLength,
            endLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


}
