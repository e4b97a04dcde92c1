/*
 * Builds a bottom tab entirely in code: a FrameLayout holding two stacked icons and an unread dot,
 * with a label below it. The constructor reads the label, both icon resources and both text
 * colours from attributes. initView assembles the children and starts the tab in its normal look.
 * setIconAlpha cross-fades the two icons and switches the label colour, so a caller can pass any
 * fraction from 0 to 1.
 */
package com.brirafen.solar.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.solar.R;

/**
 * Bottom navigation tab: icon over label. The selected icon fades in over the normal one by
 * setIconAlpha (0 = normal, 1 = selected); showPoint/removeShow toggle the unread dot.
 */
public class AlphaTabCustomView extends LinearLayout {

    private String mText;
    private int mIconNormal;
    private int mIconSelected;
    private int mTextColorNormal;
    private int mTextColorSelected;
    private ImageView ivNormal;
    private ImageView ivSelected;
    private View pointView;
    private TextView tvText;

    public AlphaTabCustomView(Context context) {
        this(context, null);
    }

    public AlphaTabCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle reaches only the super call, not this attribute read. The TypedArray is
        // recycled once the five values have been taken.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlphaTabCustomView);
        mText = a.getString(R.styleable.AlphaTabCustomView_android_text);
        // 0 means no icon was given, and initView then leaves that ImageView without an image.
        mIconNormal = a.getResourceId(R.styleable.AlphaTabCustomView_alphaTabIconNormal, 0);
        mIconSelected = a.getResourceId(R.styleable.AlphaTabCustomView_alphaTabIconSelected, 0);
        // These colours are used only when the attribute is absent.
        mTextColorNormal = a.getColor(R.styleable.AlphaTabCustomView_alphaTabTextColorNormal, Color.parseColor("#FF999999"));
        mTextColorSelected = a.getColor(R.styleable.AlphaTabCustomView_alphaTabTextColorSelected, Color.parseColor("#FF333333"));
        a.recycle();
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // The icons are 24 dp square, which is 72 px at density 3.0.
        int iconSize = (int) (24 * density);
        FrameLayout iconLayout = new FrameLayout(getContext());
        ivNormal = new ImageView(getContext());
        ivSelected = new ImageView(getContext());
        if (mIconNormal != 0) ivNormal.setImageResource(mIconNormal);
        if (mIconSelected != 0) ivSelected.setImageResource(mIconSelected);
        iconLayout.addView(ivNormal, new FrameLayout.LayoutParams(iconSize, iconSize));
        // The selected icon is added second, so it draws on top of the normal one. The cross-fade
        // depends on this order.
        iconLayout.addView(ivSelected, new FrameLayout.LayoutParams(iconSize, iconSize));
        pointView = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        pointView.setBackground(dot);
        pointView.setVisibility(GONE);
        int pointSize = (int) (8 * density);
        // The 8 dp dot sits in the top end corner of the icon box and starts hidden.
        iconLayout.addView(pointView, new FrameLayout.LayoutParams(pointSize, pointSize, Gravity.TOP | Gravity.END));
        addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvText = new TextView(getContext());
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        tvText.setGravity(Gravity.CENTER);
        addView(tvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // initText needs tvText to exist. setIconAlpha(0) then shows the normal icon fully and
        // hides the selected one.
        initText();
        setIconAlpha(0);
    }

    /** Shows mText; NavTabView calls this by reflection after changing mText. */
    private void initText() {
        tvText.setText(mText);
    }

    public void setIconAlpha(float alpha) {
        ivSelected.setAlpha(alpha);
        ivNormal.setAlpha(1 - alpha);
        // The label colour does not blend: 0.49 keeps the normal colour, and 0.5 switches to the
        // selected one.
        tvText.setTextColor(alpha >= 0.5f ? mTextColorSelected : mTextColorNormal);
    }

    public void showPoint() {
        pointView.setVisibility(VISIBLE);
    }

    public void removeShow() {
        pointView.setVisibility(GONE);
    }
}
