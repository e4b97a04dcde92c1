/*
 * Subclass of the library's AlignTextView that adds a setter accepting null text.
 */
package com.android.module_core.custom

import android.content.Context
import android.util.AttributeSet
import me.codeboy.android.aligntextview.AlignTextView

/**
 * 两端对齐的文本控件（AlignTextView），setTextValue 设置文字。
 */
open class AlignNBTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AlignTextView(context, attrs) {

    /**
     * Null becomes empty text, so callers can pass nullable fields directly.
     */
    fun setTextValue(text: String?) {
        setText(text ?: "")
    }
}
