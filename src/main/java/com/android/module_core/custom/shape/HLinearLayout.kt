package com.android.module_core.custom.shape

import android.content.Context
import android.util.AttributeSet

/**
 * 形状控件：布局中可直接使用的 LinearLayout，背景由布局的 android:background 决定。
 */
open class HLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.LinearLayout(context, attrs, defStyleAttr)
