/*
 * Text view that shows one right-hand icon chosen from its state: a clear icon when enabled and
 * holding text, a drop-down icon when enabled and empty while showDropIconByDefault is set, and no
 * icon otherwise. onTextChanged applies this rule on every text change, and setNextDefaultFlag
 * applies it when the flag changes. Touching the clear icon's strip empties the text, which runs
 * onTextChanged and swaps the icon back. Each icon is loaded once and then cached in its field.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;

public class TextChooseView extends HTextView {
    public interface OnContentDeleteListener {
    }

    public void setOnContentDeleteListener(TextChooseView.OnContentDeleteListener mOnContentDeleteListener) {
    }

    /**
     * Read by onTextChanged to choose between the drop icon and no icon for empty text. Change it
     * through setNextDefaultFlag so the icon is refreshed at once.
     */
    public boolean showDropIconByDefault=true;
    public Drawable clearIcon;
    public int clearIconWidth;
    public int clearIconHeight;
    public Drawable dropIcon;
    /**
     * If set to non-zero before the first showDropIcon, these sizes replace the drawable's
     * intrinsic size.
     */
    public int dropIconWidth;
    public int dropIconHeight;


    public TextChooseView(Context context) {
        super(context);
        init();
    }

    public TextChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after each constructor's super call, so the icon rule is applied with the flag set to
     * true.
     */
    private void init() {
        setNextDefaultFlag(true);
    }

    public final void showClearIcon(){
        if(clearIcon==null)
        {
            // Loaded only on first use; later calls reuse the cached drawable and its bounds.
            clearIcon = getResources().getDrawable(R.mipmap.delete_icon, null);
            clearIconWidth = clearIconHeight = DisplayUtil.dp2px(getContext(), 16);
            // Falls back to the view's own width or height only if the dp conversion yields 0.
            if(clearIconWidth==0)
            {
                clearIconWidth=getWidth();
            }
            if(clearIconHeight==0)
            {
                clearIconHeight= getHeight();
            }
            // Bounds must be set here because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws with the bounds already on the drawable.
            clearIcon.setBounds(0, 0, clearIconWidth, clearIconHeight);
        }
        setCompoundDrawables(null, null, clearIcon, null);
    }

    public final void showDropIcon(){
        if(dropIcon==null)
        {
            dropIcon = getResources().getDrawable(R.mipmap.icon_open_down, null);
            if(dropIconWidth==0)
            {
                dropIconWidth=dropIcon.getIntrinsicWidth();
            }
            if(dropIconHeight==0)
            {
                dropIconHeight = dropIcon.getIntrinsicHeight();
            }
            dropIcon.setBounds(0, 0, dropIconWidth, dropIconHeight);
        }
        setCompoundDrawables(null, null, dropIcon, null);
    }

    /**
     * 当输入框里面的内容发生变化的时候回调的方法
     * @param text 改变后的字符序列
     * @param start 起始位置
     * @param lengthBefore 变化之前的长度
     * @param lengthAfter 变化之后的长度
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        //设置输入框里面的内容发生改变的时候的操作
        if(this.isEnabled())
        {
            if (text.length() > 0) {
                showClearIcon();
            } else {
                if(showDropIconByDefault) {
                    showDropIcon();
                }
                else
                {
                    setCompoundDrawables(null, null, null, null);
                }
            }
        }
        else {
            setCompoundDrawables(null, null, null, null);
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // clearIcon is null until showClearIcon has run once, so before that there is no touch
        // region to clear the text.
        if (clearIcon != null && getText().length() > 0 && this.isEnabled()) {
            int w2 = clearIcon.getBounds().width();
            int w = getWidth();
            int h = getHeight();

            // 点击右侧清除图标区域时清空文本
            int fontWidth = w - w2 - getPaddingRight();
            // A hit is any x to the right of width minus icon width minus right padding. For
            // example, width 300, icon 48 and right padding 16 give 236, so x from 236 to 300
            // clears the text.
            if (event.getX() > fontWidth && event.getX() < w) {
                // Clearing fires onTextChanged with empty text, which replaces the clear icon, and
                // returning true keeps the event from reaching super.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setNextDefaultFlag(boolean defaultFlag) {
        this.showDropIconByDefault=defaultFlag;
        if(this.isEnabled())
        {
            if (getText().length() > 0) {
                showClearIcon();
            } else {
                if(defaultFlag) {
                    showDropIcon();
                }
                else
                {
                    setCompoundDrawables(null, null, null, null);
                }
            }
        }
        else {
            setCompoundDrawables(null, null, null, null);
        }
    }
}
