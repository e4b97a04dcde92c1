/*
 * Seek bar that starts a drag only when the touch lands on the thumb, and that picks the thumb
 * offset from the current progress each time the thumb drawable changes.
 */
package com.brirafen.solar.custom.verification

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.android.module_core.util.DisplayUtil

class VerificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private val padding = DisplayUtil.dp2px(context, 15f)
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A press outside the thumb's left and right bounds returns false, so the bar gets none of
        // that gesture. Later events and presses on the thumb go to the normal seek bar handling.
        val leftBounds: Int = thumb.bounds.left
        val rightBounds: Int = thumb.bounds.right
        val fingerPos = event.x.toInt()

        //当滑块点击位置在滑块内时才响应,否则不响应。
        return if (!(event.action == MotionEvent.ACTION_DOWN && (fingerPos < leftBounds || fingerPos > rightBounds))) {
            super.dispatchTouchEvent(event)
        } else false
    }

    override fun setThumb(thumb: Drawable) {
        super.setThumb(thumb)
        // With max 100: progress 0 gives offset 0, progress 30 gives the thumb width minus 15dp,
        // and progress 50 or more gives the full thumb width.
        if (progress == 0) {
            setThumbOffset(0)
        } else if (progress > 0 && progress < (max / 2)) {
            setThumbOffset(thumb.intrinsicWidth - padding)
        } else {
            setThumbOffset(thumb.intrinsicWidth)
        }
    }
}
