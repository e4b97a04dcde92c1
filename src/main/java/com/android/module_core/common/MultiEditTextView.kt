/*
 * Edit text with a clear icon in the right compound-drawable slot. updateCloseIcon is the one
 * place that sets that slot. The text watcher, focus changes and both setters call it, so the icon
 * follows the text, the focus, the enabled state and the two flags each time one of those events
 * fires. onTouchEvent clears the text when a tap ends on the shown icon, and the watcher then
 * hides the icon again.
 */
package com.android.module_core.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * 输入框：有焦点且有内容时右侧显示清除图标（点击清空）；setCloseOpen 开关清除图标，
 * setSpaceOpen 为真时图标隐藏也保留它的位置；textValue 为当前文字。
 */
open class MultiEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The system clear icon is sized once and reused, so the identity check in onTouchEvent can
     * recognise it.
     */
    private val closeDrawable: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.also {
            // For example, at density 3.0 the icon is 60 by 60 px.
            val size = (20 * resources.displayMetrics.density).toInt()
            it.setBounds(0, 0, size, size)
        }
    private var closeOpen = true
    private var spaceOpen = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateCloseIcon()
        })
        setOnFocusChangeListener { _, _ -> updateCloseIcon() }
    }

    val textValue: String
        get() = text?.toString() ?: ""

    fun setCloseOpen(open: Boolean) {
        closeOpen = open
        updateCloseIcon()
    }

    fun setSpaceOpen(open: Boolean) {
        spaceOpen = open
        updateCloseIcon()
    }

    private fun updateCloseIcon() {
        val show = closeOpen && isEnabled && hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawables
        val right = when {
            show -> closeDrawable
            spaceOpen && closeDrawable != null -> SpaceDrawable(closeDrawable.bounds.width())
            else -> null
        }
        // The left, top and bottom drawables are kept, and only the right slot is replaced.
        setCompoundDrawables(d[0], d[1], right, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val right = compoundDrawables[2]
        // Counts only when the right drawable is the close icon itself, not the spacer, and the
        // finger lifts within the icon's width of the right padding edge. For example, with width
        // 600, paddingRight 20 and a 60 px icon, any x of 520 or more clears the text.
        if (event.action == MotionEvent.ACTION_UP && right === closeDrawable && right != null &&
            event.x >= width - paddingRight - right.bounds.width()
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * A ColorDrawable of color 0 draws nothing. Its bounds only reserve the space.
     */
    private class SpaceDrawable(private val size: Int) : android.graphics.drawable.ColorDrawable(0) {
        init {
            setBounds(0, 0, size, size)
        }
    }
}
