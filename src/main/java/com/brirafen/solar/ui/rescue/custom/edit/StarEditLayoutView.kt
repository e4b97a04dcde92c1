/*
 * Provides a labelled input row that works either as a text field or as a clickable chooser. The
 * init block reads XML attributes into fields, and onFinishInflate then inflates getLayoutId()
 * into this view and configures the children from those fields. When starType is 0 the
 * MultiEditTextView is shown; any other value shows the choose TextView instead. textValue,
 * hintValue, setText and setEditEnabled work on whichever view is active. A single TextWatcher is
 * kept on both views and is removed and re-added as the view detaches and attaches. The height is
 * always measured as dp2px(45).
 */
package com.brirafen.solar.ui.rescue.custom.edit

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.module_core.common.MultiEditTextView
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R

/**
 * EditView with star mark
 */
open class StarEditLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Label and hint text read from XML in init and applied in onFinishInflate. If the hint is
     * still empty at that point, a default string resource is appended.
     */
    private val labelTextLazy: Lazy<StringBuilder> = lazy { StringBuilder() }
    private val hintTextLazy: Lazy<StringBuilder> = lazy { StringBuilder() }
    private var enabled: Boolean = true
    private var maxLength: Int = 50
    private var chooseIconVisible = true
    private var closeDrawableSpace = false
    private var labelBold = true
    private var textWatcher: TextWatcher? = null
    private var textSize = 12f
    /**
     * Coded values: 0 shows the mark image, 1 makes it invisible, 2 removes it from layout.
     */
    private var markVisibility: Int = 0
    /**
     * 0 selects the text field; any other value selects the choose TextView.
     */
    private var starType: Int = 0
    /**
     * 0 lets onFinishInflate pick a background drawable; any other value leaves colorId at 0, so
     * no background is set.
     */
    private var linerVisibility: Int = 0
    /**
     * 1 aligns the value text left, and any other value aligns it right.
     */
    private var gravity: Int = 0
    /**
     * Called with this whole view, not the inner TextView, when the choose view is clicked.
     */
    private var chooseListener: OnClickListener? = null

    /**
     * set text watcher
     */
    fun setTextWatcher(textWatcher: TextWatcher?) {
        // Only the most recent watcher is remembered. A watcher set earlier is removed from both
        // views first.
        this.textWatcher?.let {
            getEvStarValue().removeTextChangedListener(it)
            getTvStarChoose().removeTextChangedListener(it)
        }
        this.textWatcher = textWatcher
        this.textWatcher?.let {
            // The watcher goes on both views whatever starType is, so it also fires for the hidden
            // view.
            getEvStarValue().addTextChangedListener(it)
        }
        this.textWatcher?.let {
            getTvStarChoose().addTextChangedListener(it)
        }
    }

    // lazy{} is always in SynchronizedLazyImpl mode
    private val focusViewLazy: Lazy<ImageView> =
        lazy { this@StarEditLayoutView.findViewById(R.id.iv_focus) }
    /**
     * These lookups are lazy because the child views only exist once onFinishInflate has inflated
     * the layout. Lazy keeps the first result, so the first access must come after inflation.
     */
    private val labelViewLazy: Lazy<TextView> =
        lazy { this@StarEditLayoutView.findViewById(R.id.tv_star_label) }
    private val valueViewLazy: Lazy<MultiEditTextView> =
        lazy { this@StarEditLayoutView.findViewById(R.id.ev_star_edit) }
    private val chooseViewLazy: Lazy<TextView> =
        lazy { this@StarEditLayoutView.findViewById(R.id.tv_star_choose) }

    /**
     * value hint
     */
    val hintValue: String get() {
        // Reads the hint of the active view and returns an empty string when that hint is null.
        return if (starType == 0) {
            this.getEvStarValue().hint?.toString() ?: ""
        } else {
            this.getTvStarChoose().hint?.toString() ?: ""
        }
    }

    private fun getEvStarValue(): MultiEditTextView {
        return valueViewLazy.value
    }

    private fun getHintTextValue(): StringBuilder {
        return hintTextLazy.value
    }

    private fun getIvFocusView(): ImageView {
        return focusViewLazy.value
    }

    private fun getLabelTextValue(): StringBuilder {
        return labelTextLazy.value
    }

    /**
     * Subclasses may supply another layout, but it must contain iv_focus, tv_star_label,
     * ev_star_edit and tv_star_choose for the lazy lookups.
     */
    open fun getLayoutId(): Int {
        return R.layout.layout_star_edit
    }

    private fun getTvStarChoose(): TextView {
        return chooseViewLazy.value
    }

    private fun getTvStarLabel(): TextView {
        return labelViewLazy.value
    }

    /**
     * get editText value
     */
    val textValue: String get() {
        return if (this.starType == 0) {
            this.getEvStarValue().text.toString()
        } else {
            this.getTvStarChoose().text.toString()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding leaves each view with one registration, even when setTextWatcher
        // already added the watcher while detached. TextView keeps its listeners in a list, so
        // adding twice would deliver each change twice.
        textWatcher?.let {
            this.getEvStarValue().removeTextChangedListener(it)
            this.getEvStarValue().addTextChangedListener(it)
            this.getTvStarChoose().removeTextChangedListener(it)
            this.getTvStarChoose().addTextChangedListener(it)
        }
    }

    /**
     * The watcher is detached here and re-added on a later attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textWatcher?.let {
            this.getEvStarValue().removeTextChangedListener(it)
        }
        textWatcher?.let {
            this.getTvStarChoose().removeTextChangedListener(it)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflates with this view as parent, so the children are added directly to it. This must
        // come before any of the lazy view getters below.
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        getTvStarLabel().text = getLabelTextValue().toString()
        if (labelBold) {
            val labelWrapBold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            getTvStarLabel().setTypeface(labelWrapBold)
        }

        getTvStarLabel().setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        getEvStarValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        getTvStarChoose().setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        if (0 == starType) {
            getTvStarChoose().visibility = View.GONE
            getEvStarValue().visibility = View.VISIBLE
            // When a label is present, the field gets MATCH_PARENT params with a dp2px(5) left
            // margin, which replaces any params it had in the layout file.
            if (!TextUtils.isEmpty(getLabelTextValue().toString())) {
                val lp: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                lp.leftMargin = DisplayUtil.dp2px(context, 5f)
                getEvStarValue().layoutParams = lp
            }
            if (TextUtils.isEmpty(getHintTextValue().toString())) {
                getHintTextValue().append(context.getString(R.string.view_edit_input_hint))
            }
            getEvStarValue().hint = getHintTextValue().toString()
            if (1 == gravity) getEvStarValue().gravity =
                Gravity.LEFT or Gravity.CENTER_VERTICAL else getEvStarValue().gravity =
                Gravity.RIGHT or Gravity.CENTER_VERTICAL
            getEvStarValue().isEnabled = enabled
            // Replaces any filters from the layout with a single length limit, 50 unless
            // star_maxLength was set.
            getEvStarValue().filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            getEvStarValue().setSpaceOpen(closeDrawableSpace)
        } else {
            getTvStarChoose().visibility = View.VISIBLE
            getEvStarValue().visibility = View.GONE
            if (!TextUtils.isEmpty(getLabelTextValue().toString())) {
                val lp: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                lp.leftMargin = DisplayUtil.dp2px(context, 5f)
                getTvStarChoose().layoutParams = lp
            }
            if (TextUtils.isEmpty(getHintTextValue().toString())) {
                getHintTextValue().append(context.getString(R.string.view_dev_comm_choose))
            }
            getTvStarChoose().hint = getHintTextValue().toString()
            // The click handler is only attached in chooser mode and forwards to onChooseClick.
            getTvStarChoose().setOnClickListener {
                this.onChooseClick()
            }
            if (1 == gravity) getTvStarChoose().gravity =
                Gravity.LEFT or Gravity.CENTER_VERTICAL else getTvStarChoose().gravity =
                Gravity.RIGHT or Gravity.CENTER_VERTICAL
            getTvStarChoose().isEnabled = enabled
            if (chooseIconVisible) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first; without bounds the icon would have zero size.
                val drawable = resources.getDrawable(R.mipmap.icon_time_next)
                drawable.setBounds(
                    0,
                    0,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
                getTvStarChoose().setCompoundDrawables(
                    null,
                    null,
                    drawable,
                    null
                )
            } else {
                getTvStarChoose().setCompoundDrawables(null, null, null, null)
            }
        }

        // Background choice: with linerVisibility 0, marks 0 and 1 use base_option_style_margin_bg
        // and mark 2 uses base_option_style_bg. Any other combination keeps 0, and
        // setBackgroundResource(0) removes the background.
        var colorId = 0
        if (0 == this.markVisibility) {
            getIvFocusView().visibility = View.VISIBLE
            if (0 == linerVisibility) colorId = R.drawable.base_option_style_margin_bg
        } else if (1 == this.markVisibility) {
            getIvFocusView().visibility = View.INVISIBLE
            if (0 == linerVisibility) colorId = R.drawable.base_option_style_margin_bg
        } else if (2 == this.markVisibility) {
            getIvFocusView().visibility = View.GONE
            if (0 == linerVisibility) colorId = R.drawable.base_option_style_bg
        }

        this.setBackgroundResource(colorId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthResult: Int
        // Width follows an EXACTLY spec. Otherwise getDefaultSize takes the spec size for AT_MOST
        // and suggestedMinimumWidth for UNSPECIFIED. The height ignores heightMeasureSpec.
        if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
            widthResult = MeasureSpec.getSize(widthMeasureSpec)
        } else {
            widthResult = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        }
        setMeasuredDimension(widthResult, DisplayUtil.dp2px(context, 45f))
    }

    /**
     * enabled
     */
    fun setEditEnabled(enabled: Boolean) {
        if (0 == this.starType) {
            this.getEvStarValue().isEnabled = enabled
            // Disabling in text mode also calls setCloseOpen(false) on the field. Enabling does
            // not call it back with true.
            if (!enabled) {
                this.getEvStarValue().setCloseOpen(false)
            }
        } else {
            this.getTvStarChoose().isEnabled = enabled
        }
    }

    /**
     * deal with filter
     */
    fun setFilters(filter: InputFilter.LengthFilter) {
        // Replaces every filter on the field, including the maxLength one set during inflation.
        this.getEvStarValue().filters = arrayOf<InputFilter>(filter)
    }

    fun setInputType(inputType: Int) {
        // Only affects the text field, even in chooser mode.
        this.getEvStarValue().inputType = inputType
    }

    /**
     * when choose
     */
    private fun onChooseClick() {
        if (chooseListener != null) {
            chooseListener!!.onClick(this)
        }
    }

    fun setOnChooseListener(onChooseListener: OnClickListener) {
        this.chooseListener = onChooseListener
    }

    fun setText(value: String) {
        if (0 == this.starType) {
            // An empty value is ignored, so this method cannot clear the current text.
            if (!TextUtils.isEmpty(value)) {
                this.getEvStarValue().setText(value)
            }
        } else {
            if (!TextUtils.isEmpty(value)) {
                this.getTvStarChoose().setText(value)
            }
        }
    }

    /**
     * The init block is placed after every property initializer and so runs last. Values read from
     * XML here are therefore not overwritten by the field defaults, and the lazy StringBuilders
     * already exist.
     */
    init {
        if (null != attrs) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.starEditEditView)
            // indexCount and getIndex cover only attributes actually present, so fields for unset
            // attributes keep their declared defaults.
            val indexCount = typedArray.indexCount
            //iterate
            for (i in 0 until indexCount) {
                val attr = typedArray.getIndex(i)
                when (attr) {
                    R.styleable.starEditEditView_star_label -> {
                        val value = typedArray.getString(attr)
                        if (!TextUtils.isEmpty(value)) {
                            // An empty or missing label keeps the existing text; a non-empty one
                            // replaces it.
                            getLabelTextValue().setLength(0)
                            getLabelTextValue().append(value)
                        }
                    }

                    R.styleable.starEditEditView_star_hint -> {
                        val value = typedArray.getString(attr)
                        if (!TextUtils.isEmpty(value)) {
                            getHintTextValue().setLength(0)
                            getHintTextValue().append(value)
                        }
                    }

                    R.styleable.starEditEditView_star_mark_visibility -> markVisibility =
                        typedArray.getInt(
                            attr,
                            0
                        )

                    R.styleable.starEditEditView_star_type -> starType =
                        typedArray.getInt(
                            attr,
                            0
                        )

                    R.styleable.starEditEditView_star_liner_visibility -> linerVisibility =
                        typedArray.getInt(
                            attr,
                            0
                        )

                    R.styleable.starEditEditView_star_edit_gravity -> gravity =
                        typedArray.getInt(
                            attr,
                            0
                        )

                    R.styleable.starEditEditView_star_enable -> enabled = typedArray.getBoolean(
                        attr,
                        true
                    )

                    R.styleable.starEditEditView_star_maxLength -> maxLength =
                        typedArray.getInt(
                            attr,
                            50
                        )

                    R.styleable.starEditEditView_star_choose_icon_visibility -> this.chooseIconVisible =
                        typedArray.getBoolean(
                            attr,
                            true
                        )

                    R.styleable.starEditEditView_star_close_drawable_space -> this.closeDrawableSpace =
                        typedArray.getBoolean(
                            attr,
                            false
                        )

                    // The current field value serves as the default, so an unreadable attribute
                    // changes nothing.
                    R.styleable.starEditEditView_star_label_style_bold -> this.labelBold =
                        typedArray.getBoolean(
                            attr,
                            labelBold
                        )

                    // Read as a float and applied in sp by onFinishInflate to the label and both
                    // value views.
                    R.styleable.starEditEditView_star_size -> this.textSize =
                        typedArray.getFloat(
                            attr,
                            textSize
                        )

                }
            }
            // Recycling happens after the loop, once every attribute has been copied into a field.
            typedArray.recycle()
        }
    }

}
