/*
 * Slide-to-verify control built around a VerificationView seek bar, text labels and a success
 * overlay frame. Dragging the thumb partway switches it to the flag icon. Reaching max pins the
 * progress, disables the bar and shows the success frame. Letting go before max snaps back to 0
 * with the default icon. isEqualsIgnoreCase reports whether the slide finished, resetLayout brings
 * back the starting state, and the height falls back to 40dp unless it is given exactly.
 */
package com.brirafen.solar.custom.verification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R

class SlidingVerificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy lookups run only when first used. That happens in init after the inflate, so the child
     * views already exist.
     */
    private val tvLabel by lazy {
        findViewById<TextView>(R.id.tv_label)
    }
    private val tvLabelSuccess by lazy {
        findViewById<TextView>(R.id.tv_label_success)
    }
    private val verificationView by lazy {
        findViewById<VerificationView>(R.id.verification_progress_view)
    }

    private val frameSuccess by lazy {
        findViewById<HFrameLayout>(R.id.frame_success)
    }

    init {
        // Must come before resetLayout and the listener setup, which reach the child views through
        // the lazy lookups.
        LayoutInflater.from(context).inflate(R.layout.layout_sliding_verification_view, this)
        resetLayout()
        verificationView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (verificationView.progress > 0 && verificationView.progress < verificationView.max) {
                    verificationView.thumb = resources.getDrawable(R.mipmap.icon_verification_flag)
                } else if (verificationView.progress >= verificationView.max) {
                    seekBar?.apply {
                        // Pinning the bar at max and disabling it locks the success state. The
                        // frame stays visible until resetLayout.
                        this.progress = verificationView.max
                        this.isEnabled = false
                    }
                    frameSuccess.visibility = VISIBLE
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (verificationView.progress < verificationView.max) {
                    verificationView.thumb = resources.getDrawable(R.mipmap.icon_default_init)
                    // The progress is still non-zero here, so the thumb setter in VerificationView
                    // has just used a non-zero offset. This sets it back to 0 before the progress
                    // returns to 0.
                    verificationView.setThumbOffset(0)
                    seekBar?.progress = 0
                }
            }
        })
    }

    /**
     * 成功或失败提示语
     */
    fun isCheckToastMessage(): String = context.getString(R.string.view_verification_default_label)

    /**
     * 是否匹配成功
     */
    fun isEqualsIgnoreCase(): Boolean {
        // True once the success frame is visible or the progress has reached max.
        return frameSuccess.visibility == VISIBLE
                || verificationView.progress >= verificationView.max
    }

    /**
     * 修改文字
     */
    fun notifyLayout() {
        tvLabel.text = context.getString(R.string.view_verification_default_label)
        tvLabelSuccess.text = context.getString(R.string.view_verification_success_label)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Exact sizes are kept as given. Otherwise the width uses the default size and the height
        // is 40dp, e.g. 80px at density 2 for wrap_content.
        setMeasuredDimension(
            if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) MeasureSpec.getSize(widthMeasureSpec) else {
                View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
            },
            if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) MeasureSpec.getSize(heightMeasureSpec) else {
                DisplayUtil.dp2px(context, 40f)
            }
        )
    }

    /**
     * 重置布局
     */
    fun resetLayout() {
        // Max and progress are set before the thumb, so VerificationView.setThumb sees progress 0
        // and picks offset 0.
        verificationView.max = 100
        verificationView.setThumbOffset(0)
        verificationView.progress = 0
        verificationView.isEnabled = true
        verificationView.thumb = resources.getDrawable(R.mipmap.icon_default_init)
        frameSuccess.visibility = GONE
    }
}
