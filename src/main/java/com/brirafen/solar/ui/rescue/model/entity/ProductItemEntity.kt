/*
 * Holds one product manual item and derives two things from its content and button fields: an HTML
 * body and the label for a bottom button.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity
import com.android.module_core.util.AppTools

data class ProductItemEntity(
    val childClassName: String,
    val className: String,
    val content: String,
    val coverFileId: String,
    val coverUrl: String,
    val createTime: Long,
    val createUserId: String,
    val delFlag: Int,
    val enableFlag: Any,
    val id: String,
    val modifyTime: Long,
    val modifyUserId: String,
    val name: String,
    val optionChildId: String,
    val productManualButtonVO: ButtonInfoEntity,
    val optionId: String
): BaseEnergyEntity(){
    /**
     * Turns each newline into <br>. When isEmptyButton() is true, it also puts nine <br> tags
     * before every "</div><script>", which leaves blank space at the end of the page.
     */
    fun htmlContent():String{
        var contentT = ""
        contentT += AppTools.textNull(content)

        // 如果底部按钮不为空, 就需要给予留空
        if (isEmptyButton()){
            contentT = contentT.replace("\n", "<br>")
                .replace("</div><script>","<br><br><br><br><br><br><br><br><br></div><script>")
        } else {
            contentT = contentT.replace("\n", "<br>")
        }

        return contentT
    }

    /**
     * Returns the button entity's own isEmpty() result, or false when productManualButtonVO is
     * null.
     */
    fun isEmptyButton():Boolean{
        return productManualButtonVO?.isEmpty() ?: false
    }

    /**
     * Gives the button name only in the case where htmlContent adds the bottom padding, and an
     * empty string otherwise.
     */
    fun buttonText():String{
        if (isEmptyButton()){
            return AppTools.textNull(productManualButtonVO.buttonName)
        }else{
            return ""
        }
    }
}
