/*
 * Shows a full-width picker dialog at the bottom of the window, with one wheel, a title and two
 * buttons, over a list of ItemEntity objects or plain strings. Builder collects the title, button
 * labels, cyclic flag, preselection and list, and only its show() or create() reaches the private
 * constructor that builds the views. Title, labels and preselection are read once at construction,
 * but the wheel adapter and the confirm handler read the builder's list each time they run.
 * Confirm passes the chosen element, its index and the dialog to OnChooseItemListener without
 * dismissing; cancel only dismisses.
 */
package com.android.module_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.module_core.R;
import com.android.module_core.util.DisplayUtil;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ChooseWheelDialog<T> extends Dialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.pop_anim_style);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the window spans the full
        // width and is only as tall as its layout, while BOTTOM gravity pins it to the lower edge.
        layoutParams.width = (-1);
        layoutParams.height = (-2);
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 根据Builder初始化滚轮、标题和按钮
     */
    private <T> ChooseWheelDialog(Context context, Builder<T> builder) {
        // The theme and content view are set first so that the findViewById calls below find the
        // layout's views.
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_wheel_view);
        WheelView wheelView = findViewById(R.id.wheel_view);
        wheelView.setLineSpacingMultiplier(1.8f);//设置间距倍数
        wheelView.setCyclic(builder.cyclicWheel);
        wheelView.setItemsVisibleCount(9);//设置显示item的数量

        //设置默认选中项----adapter之前调用
        int currentPosition = 0;
        // An explicit index wins, with -1 as the builder's unset marker, and only then is the
        // value matched; e.g. currentItem left at -1, currentValue "b" and list ["a", "b"] stop
        // the loop at index 1, and no match leaves position 0.
        if (builder.currentItem != -1) {
            currentPosition = builder.currentItem;
        } else if (!TextUtils.isEmpty(builder.currentValue.toString())) {
            String tempValue = builder.currentValue.toString();
            for (int index = 0; index < builder.mList.size(); index++) {
                // Each element must be an ItemEntity or a String: entities compare itemValue(),
                // not the label shown on the wheel, any other type fails the String cast, and a
                // null element never matches.
                T object = (T) builder.mList.get(index);
                String tempName = "";
                if (object instanceof ItemEntity) {
                    tempName = ((ItemEntity) object).itemValue();
                } else {
                    tempName = (String) object;
                }
                if (tempValue.equals(tempName)) {
                    currentPosition = index;
                    break;
                }
            }
        }
        // An index at or past the end falls back to 0, e.g. currentItem 5 on a three-item list
        // selects the first item.
        wheelView.setCurrentItem(currentPosition < builder.mList.size() ? currentPosition : 0);

        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                // Reads the builder's list on every call, so items added later through resetData
                // on the same builder are counted here.
                return builder.mList.size();
            }

            @Override
            public String getItem(int index) {
                T object = (T) builder.mList.get(index);
                // Null elements render as an empty row instead of reaching the cast below.
                if (object == null) {
                    return "";
                }
                if (object instanceof ChooseWheelDialog.ItemEntity) {
                    return ((ItemEntity) object).label();
                } else {
                    return (String) object;
                }
            }

            @Override
            public int indexOf(String s) {
                return 0;//未实现,始终返回0
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);//标题;
        // Margins and text size are adjusted only when there is a title. Each side reserves the
        // button width from measureTextWidthMax plus 15dp padding; e.g. window width 1080, button
        // width 120 and padding 45 give titleMaxWidth 1080 - 2 × 165 = 750, and the margins add
        // another 5dp per side.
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
            // A title measured at 15 that reaches titleMaxWidth drops to 12sp, e.g. 800 against
            // 750; shorter titles keep 15sp.
            if (textPaintNow >= titleMaxWidth) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        }
        tvTitle.setText(builder.titleValue.toString());
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_center);
        // Empty builder values leave whatever text the layout gives the buttons.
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
            // With no listener the confirm button does nothing; it never dismisses the dialog by
            // itself.
            if (builder.chooseCalendarListener == null) {
                return;
            }
            // Protects the get below from an empty list or a wheel index past the end.
            if (builder.mList.size() != 0 &&
                    wheelView.getCurrentItem() < builder.mList.size()) {
                T object = (T) builder.mList.get(wheelView.getCurrentItem());
                builder.chooseCalendarListener.onChooseCalendar(object,
                        wheelView.getCurrentItem(), ChooseWheelDialog.this);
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
         * The text values live in final buffers that each setter clears and refills, so a setter
         * replaces the earlier value, and null or empty input leaves the value empty.
         */
        private final StringBuffer titleValue = new StringBuffer();
        private final StringBuffer tvLeftValue = new StringBuffer();
        private final StringBuffer tvRightValue = new StringBuffer();
        private boolean cyclicWheel = true;//循环滚动
        /**
         * -1 means no index was given, and then currentValue is used to match by value.
         */
        private int currentItem = -1;//默认选择的条目
        private final StringBuffer currentValue = new StringBuffer();//默认选择的条目,以值来进行选择
        private final List<T> mList = new ArrayList<>();
        /**
         * Only show() stores the dialog here; later show() calls reuse it instead of building a
         * new one.
         */
        private ChooseWheelDialog dialog;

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
            // Looks up a string resource id and hands it to the String overload, so an empty
            // resource clears the title.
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

        //设置默认选择的条目:实体类时比较itemValue,否则为List<String>的值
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
            // Appends to the items already held rather than replacing them: two calls keep both
            // lists, and null or empty input is ignored.
            if (dataList != null && dataList.size() > 0) {
                mList.addAll(dataList);
            }
            return this;
        }

        /**
         * 显示对话框
         */
        public ChooseWheelDialog show() {
            // The first call builds and caches the dialog, and later calls only show it again if
            // it is hidden, so title, label and preselection changes made since then are not
            // applied.
            if (dialog == null) {
                dialog = create();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public ChooseWheelDialog create() {
            // Returns the dialog cached by show() if there is one; otherwise it builds a new
            // dialog on every call without caching it.
            return dialog == null ? new ChooseWheelDialog<T>(context, this) : dialog;
        }
    }

    /**
     * 实体类: 滚轮显示label,以itemValue作为选择的值
     */
    public interface ItemEntity {
        String label();//键值--- 显示在UI

        String itemValue();//对应的实际值
    }

    /**
     * 选择的结果回调
     */
    public interface OnChooseItemListener<T> {
        /**
         * Receives the selected element, its wheel index and the dialog, and must dismiss the
         * dialog itself if the picker should close.
         */
        void onChooseCalendar(T o, int i, DialogInterface dialog);
    }
}
