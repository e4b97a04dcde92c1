/*
 * Builds and shows a centered alert dialog whose title, message and up to three buttons are set on
 * the nested Builder. Builder setters only record values. The private constructor reads them,
 * fills the inflated layout and hides each part whose text is empty. Colors are stored as color
 * resource IDs, and 0 means the layout's own color is kept. show() creates the dialog once, caches
 * it in the Builder and displays it only through an Activity that is not finishing, so repeated
 * show() calls reuse the same instance.
 */
package com.android.module_core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.module_core.R;
import com.android.module_core.util.DisplayUtil;

/**
 * 通用Alert弹框
 */

public class CommAlertDialog extends Dialog {

    /**
     * Texts, colors and gravity are read once here, so setter calls made afterwards do not change
     * this dialog. Click lambdas read the builder's listener field when clicked, but a handler is
     * attached only if a listener was non-null at this point.
     */
    private CommAlertDialog(Context context, Builder builder) {
        super(context, R.style.dialog_transparent);

        setContentView(R.layout.dialog_comm_alert);
        setCanceledOnTouchOutside(false);
        // Both start false. Back-key cancel is later reset to builder.isCan, while cancel on
        // outside touch stays off.
        setCancelable(false);

        TextView titleView = findViewById(R.id.tv_title);
        TextView msgView = findViewById(R.id.tv_msg);
        LinearLayout buttonLayout = findViewById(R.id.layout_button);
        TextView confirmView = findViewById(R.id.tv_confirm);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView centerView = findViewById(R.id.tv_center);


        //标题
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder.title);

            // A color of 0 means none was set. Other values are treated as color resource IDs
            // resolved through Resources.getColor, not as ARGB values.
            if (0 != builder.titleColor) {
                titleView.setTextColor(getContext().getResources().getColor(builder.titleColor));
            }

        } else {
            titleView.setVisibility(View.GONE);
        }

        //消息内容
        if (builder.messageTextSpan != null) {
            // Available width is the window width minus 110 dp (35 dp on each side plus 40). For
            // example, with a 1080 px window and 110 dp converting to 330 px, maxWidth is 750.
            int maxWidth = DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dp2px(getContext(), 35 * 2 + 40);
            String msgStr = builder.messageTextSpan.toString();
            // The whole text is measured at size 13 as one line, to compare against maxWidth.
            int msgWidth = (int) DisplayUtil.measureTextWidth(13, msgStr);
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(builder.messageTextSpan);
            // An explicit LEFT request or any line break forces left alignment, and this check
            // comes before the CENTER check, so a multi-line message stays left even when CENTER
            // was requested. Otherwise text narrower than maxWidth is centered. With maxWidth 750
            // and the default gravity -1, a width of 500 centers and a width of 900 aligns left.
            if (Gravity.LEFT == builder.gravity || msgStr.indexOf("\n") >= 0) {
                msgView.setGravity(Gravity.LEFT);
            } else if (Gravity.CENTER == builder.gravity || msgWidth < maxWidth) {
                msgView.setGravity(Gravity.CENTER);
            } else {
                msgView.setGravity(Gravity.LEFT);
            }

            if (0 != builder.messageColor) {
                msgView.setTextColor(getContext().getResources().getColor(builder.messageColor));
            }

        } else if (!TextUtils.isEmpty(builder.message)) {
            // Same alignment and color rules as the span branch, applied to the plain string.
            int maxWidth = DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dp2px(getContext(), 35 * 2 + 40);
            int msgWidth = (int) DisplayUtil.measureTextWidth(13, builder.message);
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(builder.message);

            if (Gravity.LEFT == builder.gravity || builder.message.indexOf("\n") >= 0) {
                msgView.setGravity(Gravity.LEFT);
            } else if (Gravity.CENTER == builder.gravity || msgWidth < maxWidth) {
                msgView.setGravity(Gravity.CENTER);
            } else {
                msgView.setGravity(Gravity.LEFT);
            }

            if (0 != builder.messageColor) {
                msgView.setTextColor(getContext().getResources().getColor(builder.messageColor));
            }

        } else {
            // With neither a span nor a non-empty string, the message area is removed from the
            // layout.
            msgView.setVisibility(View.GONE);
        }


        //是否可以取消弹框
        setCancelable(builder.isCan);

        //确定按键
        if (!TextUtils.isEmpty(builder.confirmText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(builder.confirmText);

            if (0 != builder.confirmColor) {
                confirmView.setTextColor(getContext().getResources().getColor(builder.confirmColor));
            }

            if (builder.confirmListener != null) {
                // The listener receives this dialog and which = 0, and nothing here dismisses the
                // dialog, so the listener must call dismiss itself.
                confirmView.setOnClickListener(v -> builder.confirmListener.onClick(CommAlertDialog.this, 0));
            }

        } else {
            buttonLayout.setVisibility(View.GONE);
        }

        // 取消按键
        if (!TextUtils.isEmpty(builder.cancelText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(builder.cancelText);

            if (0 != builder.cancelColor) {
                cancelView.setTextColor(getContext().getResources().getColor(builder.cancelColor));
            }

            if (builder.cancelListener != null) {
                cancelView.setOnClickListener(v -> builder.cancelListener.onClick(CommAlertDialog.this, 0));
            }

        } else {
            cancelView.setVisibility(View.GONE);
        }

        // 中间按键
        if (!TextUtils.isEmpty(builder.centerText)) {
            // A center text replaces the confirm/cancel row even when confirm or cancel texts are
            // also set.
            buttonLayout.setVisibility(View.GONE);
            centerView.setVisibility(View.VISIBLE);
            centerView.setText(builder.centerText);

            if (0 != builder.centerColor) {
                centerView.setTextColor(getContext().getResources().getColor(builder.centerColor));
            }

            if (builder.centerListener != null) {
                centerView.setOnClickListener(v -> builder.centerListener.onClick(CommAlertDialog.this, 0));
            }
        } else {
            centerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the dialog is first shown. It stretches the window to full width (-1 is
     * MATCH_PARENT), wraps its height (-2 is WRAP_CONTENT) and centers it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -2;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Chainable setters record settings. Every field starts as zero, null or false except gravity,
     * whose -1 means no explicit alignment.
     */
    public static class Builder {

        /**
         * 上下文
         */
        private Context context;

        /**
         * 标题
         */
        private String title;

        /**
         * 内容显示位置
         */
        private int gravity = -1;

        /**
         * 是否可以取消弹框
         */
        private boolean isCan;

        /**
         * 弹框内容
         */
        private String message;
        /**
         * Takes precedence over message when both are set.
         */
        private SpannableString messageTextSpan;

        /**
         * 标题显示色值
         */
        private int titleColor;
        /**
         * 消息内容显示色值
         */
        private int messageColor;

        /**
         * An empty or null button text hides that button. The color beside each text follows the
         * same rule: a color resource ID, with 0 meaning unset.
         */
        private String confirmText;
        private int confirmColor;
        private String cancelText;
        private int cancelColor;
        private String centerText;
        private int centerColor;
        /**
         * Optional; a null listener leaves that button without a click handler.
         */
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener centerListener;
        /**
         * Assigned only by show(); create() returns it when present.
         */
        private CommAlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 创建
         *
         * @return Dialog
         */
        public CommAlertDialog create() {
            // Without a cached dialog, each call builds a new one from the current settings, and
            // create() does not store it; only show() does.
            if (dialog == null) {
                return new CommAlertDialog(context, this);
            }
            return dialog;
        }

        /**
         * 弹框是否能够取消
         *
         * @param can true可以取消
         * @return
         */
        public Builder setCanDialog(boolean can) {
            this.isCan = can;
            return this;
        }

        /**
         * 取消按钮
         *
         * @param resId
         * @param listener
         * @return
         */
        public Builder setCancelButton(int resId, DialogInterface.OnClickListener listener) {
            // Resolves the string resource through the builder's context and delegates to the
            // String overload.
            setCancelButton(context.getString(resId), listener);
            return this;
        }

        /**
         * Expects a color resource ID; 0 keeps the layout's color.
         */
        public Builder setCancelTextColor(int color) {
            this.cancelColor = color;
            return this;
        }

        /**
         * 中间按钮
         *
         * @param resId
         * @param listener
         * @return
         */
        public Builder setCenterButton(int resId, DialogInterface.OnClickListener listener) {
            setCenterButton(context.getString(resId), listener);
            return this;
        }

        public Builder setCenterTextColor(int color) {
            this.centerColor = color;
            return this;
        }

        /**
         * 确认按钮
         *
         * @param resId
         * @param listener
         * @return
         */
        public Builder setConfirmButton(int resId, DialogInterface.OnClickListener listener) {
            setConfirmButton(context.getString(resId), listener);
            return this;
        }

        public Builder setConfirmTextColor(int color) {
            this.confirmColor = color;
            return this;
        }

        public Builder setMessage(int resId) {
            setMessage(context.getString(resId));
            return this;
        }

        /***
         * 设置提示文字显示方向
         * @param gravity
         * @return
         */
        public Builder setMessageGravity(int gravity) {
            // Gravity.LEFT or Gravity.CENTER forces that alignment, though a line break still
            // forces left. Any other value lets the measured width decide.
            this.gravity = gravity;
            return this;
        }

        public Builder setMessageTextColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setTitle(int resId) {
            setTitle(context.getString(resId));
            return this;
        }

        public Builder setTitleTextColor(int color) {
            this.titleColor = color;
            return this;
        }

        /**
         * Creates and caches the dialog on the first call. It then shows the dialog only if the
         * context is an Activity that is not finishing and the dialog is not already visible. With
         * a non-Activity context the dialog is created but never shown. Any exception is caught
         * and dropped, so the caller gets the cached dialog, or null if creation failed.
         */
        public CommAlertDialog show() {
            try {
                if (dialog == null) {
                    dialog = create();
                }

                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            } catch (Exception e) {
            }
            return dialog;
        }

        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setCenterButton(String text, DialogInterface.OnClickListener listener) {
            this.centerText = text;
            this.centerListener = listener;
            return this;
        }

        public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(SpannableString msg) {
            this.messageTextSpan = msg;
            return this;
        }

        /**
         * Combines the resource-text overload with setting the button's color resource ID.
         */
        public Builder setCancelButton(int resId, int textColor, DialogInterface.OnClickListener listener) {
            setCancelButton(context.getString(resId), listener);
            setCancelTextColor(textColor);
            return this;
        }

        public Builder setCenterButton(int resId, int textColor, DialogInterface.OnClickListener listener) {
            setCenterButton(context.getString(resId), listener);
            setCenterTextColor(textColor);
            return this;
        }

        public Builder setConfirmButton(int resId, int textColor, DialogInterface.OnClickListener listener) {
            setConfirmButton(context.getString(resId), listener);
            setConfirmTextColor(textColor);
            return this;
        }

        public Builder setCancelButton(String text, int textColor, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            setCancelTextColor(textColor);
            return this;
        }

        public Builder setCenterButton(String text, int textColor, DialogInterface.OnClickListener listener) {
            this.centerText = text;
            this.centerListener = listener;
            setCenterTextColor(textColor);
            return this;
        }

        public Builder setConfirmButton(String text, int textColor, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            setConfirmTextColor(textColor);
            return this;
        }
    }
}
