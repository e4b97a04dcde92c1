/*
 * Shows a bottom-anchored picker dialog of fixed height with one styled wheel from the module's
 * own wheel widget, a title and two buttons, over a list of IWheelItemEntity objects or plain
 * strings. Builder gathers title, labels, cyclic flag, preselection and list, and only its show()
 * or create() reaches the private constructor. The constructor works out the start position, gives
 * the wheel an adapter, that position, the builder's list and a style, then lays out the title and
 * buttons. Confirm reads the wheel's current position and passes the element, the position and the
 * dialog to OnChooseItemListener without dismissing.
 */
package com.android.module_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.module_core.R;
import com.android.module_core.custom.wheel.adapter.SimpleWheelAdapter;
import com.android.module_core.custom.wheel.common.IWheelItemEntity;
import com.android.module_core.custom.wheel.widget.WheelView;
import com.android.module_core.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseWheelIconDialog<T> extends Dialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.pop_anim_style);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so the window spans the full width, while its height is fixed at
        // 247dp instead of wrapping its content.
        layoutParams.width = (-1);
        layoutParams.height = DisplayUtil.dp2px(getContext(), 247);
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 根据Builder初始化滚轮、标题和按钮
     */
    private <T> ChooseWheelIconDialog(Context context, Builder<T> builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_wheel_icon_view);
        //设置默认选中项
        int currentPosition = 0;
        // A given index wins over a value; -1 is the unset marker. With currentItem at -1,
        // currentValue "b" and list ["a", "b"], the loop stops at index 1, and with no match the
        // position stays 0.
        if (builder.currentItem != -1) {
            currentPosition = builder.currentItem;
        } else if (!TextUtils.isEmpty(builder.currentValue.toString())) {
            String tempValue = builder.currentValue.toString();
            for (int index = 0; index < builder.mList.size(); index++) {
                T object = (T) builder.mList.get(index);
                String tempName = "";
                // Entities compare getChooseValue(); every other element is cast to String, so
                // elements of any other type fail the cast and null elements never match.
                if (object instanceof IWheelItemEntity) {
                    tempName = ((IWheelItemEntity) object).getChooseValue();
                } else {
                    tempName = (String) object;
                }
                if (tempValue.equals(tempName)) {
                    currentPosition = index;
                    break;
                }
            }
        }
        // Clamps before the wheel sees the position, e.g. currentItem 7 on a four-item list starts
        // at 0.
        if (currentPosition >= builder.mList.size()) {
            currentPosition = 0;
        }

        WheelView mWheelView = findViewById(R.id.wheel_view);
        //传入Context
        mWheelView.setWheelAdapter(new SimpleWheelAdapter(getContext()));
        mWheelView.setWheelSize(5);
        // The start position is passed before the data, in the order the wheel receives its
        // settings here.
        mWheelView.setSelection(currentPosition) ;//设置初始选项
        // The builder's own list object is handed to the wheel.
        mWheelView.setWheelData(builder.mList);
        mWheelView.setSkin(WheelView.Skin.Holo);
        mWheelView.setLoop(builder.cyclicWheel);
        // Colors, border width, bold, zoom, size and alpha of the selected and normal rows all
        // come from this style object, applied by setStyle.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.TRANSPARENT;
        style.textColor = Color.parseColor("#FF2a2a2a");
        style.selectedTextColor = Color.parseColor("#FFFF8A33");
        style.holoBorderColor = Color.parseColor("#FFd5d5d5");
        style.holoBorderWidth = 2;
        style.selectedTextBold = true;
        style.selectedTextZoom = 1.3f;
        style.textSize = 14;
        style.textAlpha = 0.65f;
        mWheelView.setStyle(style);
        TextView tvTitle = findViewById(R.id.tv_title);//标题;
        // Only a non-empty title triggers the layout below. Each side keeps room for the
        // measureTextWidthMax result plus 15dp; e.g. 1080 wide, 120 for the buttons and 45 padding
        // leave 1080 - 330 = 750, and the margins add 5dp per side.
        if (!TextUtils.isEmpty(builder.titleValue.toString())) {
            String tvCancel = TextUtils.isEmpty(builder.tvLeftValue.toString()) ?
                    context.getResources().getString(R.string.view_module_cancel) : builder.tvLeftValue.toString();
            String tvConfirm = TextUtils.isEmpty(builder.tvRightValue.toString()) ?
                    context.getResources().getString(R.string.view_module_enter) : builder.tvRightValue.toString();
            float totalWidthBtn = DisplayUtil.measureTextWidthMax(14, new String[]{
                    tvCancel, tvConfirm
            });
            float btnPadding = DisplayUtil.dp2px(context, 15f);
            float totalWidth = DisplayUtil.getWindowWidth(getContext());
            float titleMaxWidth = totalWidth - ((totalWidthBtn + btnPadding) * 2);
            //设置宽度可以留出左右空间;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.leftMargin = layoutParams.rightMargin = (int) (totalWidthBtn + btnPadding + DisplayUtil.dp2px(context, 5));
            tvTitle.setLayoutParams(layoutParams);

            float textPaintNow = DisplayUtil.measureTextWidth(15, builder.titleValue.toString());
            // A 15-size measurement at or above the limit switches to 12sp, e.g. 800 against 750;
            // otherwise 15sp.
            if (textPaintNow >= titleMaxWidth) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        }
        tvTitle.setText(builder.titleValue.toString());
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_center);
        // With no builder text the buttons keep the text from the layout.
        if (builder.tvLeftValue.length() > 0) {
            tvCancel.setText(builder.tvLeftValue.toString());
        }
        if (builder.tvRightValue.length() > 0) {
            tvConfirm.setText(builder.tvRightValue.toString());
        }

        //取消
        tvCancel.setOnClickListener(view -> dismiss());
        //确定
        tvConfirm.setOnClickListener(view -> {
            // A missing listener turns confirm into a no-op, and the dialog stays open in either
            // case.
            if (builder.chooseCalendarListener == null) {
                return;
            }
            int position = mWheelView.getCurrentPosition();
            // Skips the callback for an empty list or a position past the end.
            if (builder.mList.size() != 0 && position < builder.mList.size()) {
                T object = (T) builder.mList.get(position);
                builder.chooseCalendarListener.onChooseCalendar(object,
                        position, ChooseWheelIconDialog.this);
            }
        });
    }

    /**
     * Builder
     */
    public static class Builder<T> {
        private final Context context;
        private OnChooseItemListener chooseCalendarListener;
        /**
         * Final buffers are emptied by setLength(0) in each setter and refilled, so null or empty
         * input clears the value.
         */
        private final StringBuffer titleValue = new StringBuffer();
        private final StringBuffer tvLeftValue = new StringBuffer();
        private final StringBuffer tvRightValue = new StringBuffer();
        private boolean cyclicWheel = true;//循环滚动
        /**
         * -1 means preselect by value through currentValue instead of by index.
         */
        private int currentItem = -1;//默认选择的条目
        private final StringBuffer currentValue = new StringBuffer();//默认选择的条目,以值来进行选择
        private final List<T> mList = new ArrayList<>();
        /**
         * Filled only by show(), which then keeps reusing this instance.
         */
        private ChooseWheelIconDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChooseItemListener(OnChooseItemListener chooseCalendarListener) {
            this.chooseCalendarListener = chooseCalendarListener;
            return this;
        }

        public Builder setTvTitle(String title) {
            titleValue.setLength(0);
            if (!TextUtils.isEmpty(title)) {
                titleValue.append(title);
            }
            return this;
        }

        //设置标题文字
        public Builder setTvTitle(int index) {
            // Resolves the resource id through the String overload.
            setTvTitle(context.getString(index));
            return this;
        }

        //设置左侧按钮文字
        public Builder setLeftButtonText(String title) {
            tvLeftValue.setLength(0);
            if (!TextUtils.isEmpty(title)) {
                tvLeftValue.append(title);
            }
            return this;
        }

        //设置右侧按钮文字
        public Builder setRightButtonText(String title) {
            tvRightValue.setLength(0);
            if (!TextUtils.isEmpty(title)) {
                tvRightValue.append(title);
            }
            return this;
        }

        /**
         * 设置:是否循环滚动
         */
        public Builder setCyclicWheel(boolean cyclicWheel) {
            this.cyclicWheel = cyclicWheel;
            return this;
        }

        //设置默认选择的条目:实体类时比较getChooseValue(),否则为List<String>的值
        public Builder setCurrentValue(String currentPosition) {
            currentValue.setLength(0);
            if (!TextUtils.isEmpty(currentPosition)) {
                currentValue.append(currentPosition);
            }
            return this;
        }

        //设置默认选择的条目位置
        public Builder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /**
         * 添加数据
         */
        public Builder resetData(List<T> dataList) {
            // Adds to the current items rather than replacing them, and ignores null or empty
            // lists.
            if (dataList != null && dataList.size() > 0) {
                mList.addAll(dataList);
            }
            return this;
        }

        /**
         * 显示对话框
         */
        public ChooseWheelIconDialog show() {
            // Builds once and caches, so builder changes made after the first show() do not change
            // the title, buttons or start position.
            if (dialog == null) {
                dialog = create();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public ChooseWheelIconDialog create() {
            // Without a cached dialog every call builds a new one that is not stored.
            return dialog == null ? new ChooseWheelIconDialog<T>(context, this) : dialog;
        }
    }

    /**
     * 选择的结果回调
     */
    public interface OnChooseItemListener<T> {
        /**
         * Gets the chosen element, its position on the wheel and the dialog, which the listener
         * must dismiss to close the picker.
         */
        void onChooseCalendar(T o, int i, DialogInterface dialog);
    }
}
