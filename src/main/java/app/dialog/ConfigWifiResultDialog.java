/*
 * Shows a result dialog for device network setup, built entirely from values collected in
 * ConfigWifiResultBuilder. The constructor reads the builder once and decides the optional icon,
 * the title, the message alignment and which of the confirm, cancel and centre buttons appear.
 * Each button forwards its click to its own listener and does not close the dialog itself.
 * onCreate then stretches the window to full width and centres it. show creates the dialog once,
 * keeps it for later calls, and displays it only for an Activity context that is not finishing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;

/**
 * 配置设备提示语dialog
 */
public class ConfigWifiResultDialog extends Dialog {

    private ConfigWifiResultDialog(Context context, ConfigWifiResultBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_config_wifi_result);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView titleView = findViewById(R.id.tv_title);
        TextView messageView = findViewById(R.id.tv_msg);
        LinearLayout buttonLayout = findViewById(R.id.layout_button);
        TextView confirmView = findViewById(R.id.tv_confirm);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView centerView = findViewById(R.id.tv_center);
        // 是否显示图标
        if (builder.showIcon) {
            Drawable configSuccess = getContext().getResources().getDrawable(R.mipmap.icon_config_success);
            configSuccess.setBounds(0, 0, configSuccess.getIntrinsicWidth(), configSuccess.getIntrinsicHeight());
            Drawable configFail = getContext().getResources().getDrawable(R.mipmap.icon_config_fail);
            configFail.setBounds(0, 0, configFail.getIntrinsicWidth(), configFail.getIntrinsicHeight());
            titleView.setCompoundDrawables(null, null, null, builder.success ? configSuccess : configFail);
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
        }
        // 标题
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder.title);
            // A colour of 0 means the layout's text colour stays; any other value is read as a
            // colour resource id, as for the message and the buttons below.
            if (builder.titleColor != 0) {
                titleView.setTextColor(getContext().getResources().getColor(builder.titleColor));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        // 消息文本
        if (!TextUtils.isEmpty(builder.message)) {
            // The available width is the window width less 110 dp. The message is measured at size
            // 13 to choose its alignment.
            int layoutWidth = DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dp2px(getContext(), 110f);
            int textWidth = (int) DisplayUtil.measureTextWidth(13, builder.message);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(builder.message);
            // An explicit LEFT wins and an explicit CENTER centres, while the default gravity -1
            // falls through to the width test. With a 1080 px window where 110 dp is 330 px, the
            // limit is 750 px, so a message measuring 600 px is centred and one measuring 900 px
            // is left-aligned.
            if (Gravity.LEFT == builder.gravity) {
                messageView.setGravity(Gravity.LEFT);
            } else if (Gravity.CENTER == builder.gravity || textWidth < layoutWidth) {
                messageView.setGravity(Gravity.CENTER);
            } else {
                messageView.setGravity(Gravity.LEFT);
            }

            if (builder.messageColor != 0) {
                messageView.setTextColor(getContext().getResources().getColor(builder.messageColor));
            }
        } else {
            messageView.setVisibility(View.GONE);
        }
        // This overrides the setCancelable(false) above; nothing in the builder sets cancelable,
        // so it stays false.
        setCancelable(builder.cancelable);
        // 确认按钮
        if (!TextUtils.isEmpty(builder.confirmText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(builder.confirmText);
            if (builder.confirmColor != 0) {
                confirmView.setTextColor(getContext().getResources().getColor(builder.confirmColor));
            }
            // Without a listener, the button is shown but has no click handler. Every handler
            // passes this dialog and 0 as the which value, the same for all three buttons, so
            // callers tell them apart by listener, not by that value.
            if (builder.confirmListener != null) {
                confirmView.setOnClickListener(view -> onConfirmClick(builder, view));
            }
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
        //取消按钮
        if (!TextUtils.isEmpty(builder.cancelText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(builder.cancelText);
            if (builder.cancelColor != 0) {
                cancelView.setTextColor(getContext().getResources().getColor(builder.cancelColor));
            }
            if (builder.cancelListener != null) {
                cancelView.setOnClickListener(view -> onCancelClick(builder, view));
            }
        } else {
            cancelView.setVisibility(View.GONE);
        }
        // 中心View
        if (!TextUtils.isEmpty(builder.centerText)) {
            buttonLayout.setVisibility(View.GONE);
            centerView.setVisibility(View.VISIBLE);
            centerView.setText(builder.centerText);
            if (builder.centerColor != 0) {
                centerView.setTextColor(getContext().getResources().getColor(builder.centerColor));
            }
            if (builder.centerListener != null) {
                centerView.setOnClickListener(view -> onCenterClick(builder, view));
            }
        } else {
            centerView.setVisibility(View.GONE);
        }
    }

    private void onConfirmClick(ConfigWifiResultBuilder builder, View v) {
        builder.confirmListener.onClick(ConfigWifiResultDialog.this, 0);
    }

    private void onCancelClick(ConfigWifiResultBuilder builder, View v) {
        builder.cancelListener.onClick(ConfigWifiResultDialog.this, 0);
    }

    private void onCenterClick(ConfigWifiResultBuilder builder, View v) {
        builder.centerListener.onClick(ConfigWifiResultDialog.this, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the dialog is created, the window gets full width, content height and centre
        // gravity.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    public static class ConfigWifiResultBuilder {
        private Context context;
        /**
         * The icon is off unless setShowIcon(true) is called, and success only matters when it is
         * on.
         */
        private boolean showIcon = false;
        private boolean success;
        private String title;
        private int titleColor;
        private String message;
        /**
         * -1 matches neither Gravity.LEFT nor Gravity.CENTER, so by default the message width
         * picks the alignment.
         */
        private int gravity = -1;
        private int messageColor;
        private String confirmText;
        private int confirmColor;
        private String cancelText;
        private int cancelColor;
        private String centerText;
        private int centerColor;
        private boolean cancelable;
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener centerListener;
        private ConfigWifiResultDialog dialog;

        public ConfigWifiResultBuilder(Context context) {
            this.context = context;
        }

        public ConfigWifiResultBuilder setShowIcon(boolean isShow) {
            this.showIcon = isShow;
            return this;
        }

        public ConfigWifiResultBuilder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        /**
         * The Res variants resolve string resources through the builder's context and delegate to
         * the String setters.
         */
        public ConfigWifiResultBuilder setTitleRes(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public ConfigWifiResultBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfigWifiResultBuilder setMessageRes(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public ConfigWifiResultBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfigWifiResultBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ConfigWifiResultBuilder setConfirmButtonRes(int confirmButtonRes, DialogInterface.OnClickListener listener) {
            return setConfirmButton(context.getString(confirmButtonRes), listener);
        }

        public ConfigWifiResultBuilder setCenterButtonRes(int centerButtonRes, DialogInterface.OnClickListener listener) {
            return setCenterButton(context.getString(centerButtonRes), listener);
        }

        public ConfigWifiResultBuilder setCancelButtonRes(int cancelButtonRes, DialogInterface.OnClickListener listener) {
            return setCancelButton(context.getString(cancelButtonRes), listener);
        }

        public ConfigWifiResultBuilder setConfirmButton(String confirmButton, DialogInterface.OnClickListener listener) {
            this.confirmText = confirmButton;
            this.confirmListener = listener;
            return this;
        }

        public ConfigWifiResultBuilder setCancelButton(String cancelButton, DialogInterface.OnClickListener listener) {
            this.cancelText = cancelButton;
            this.cancelListener = listener;
            return this;
        }

        public ConfigWifiResultBuilder setCenterButton(String centerButton, DialogInterface.OnClickListener listener) {
            this.centerText = centerButton;
            this.centerListener = listener;
            return this;
        }

        /**
         * Returns a new dialog while none is stored. Only show stores it, so direct calls each
         * build a separate instance.
         */
        public ConfigWifiResultDialog createDialog() {
            if (dialog == null) {
                return new ConfigWifiResultDialog(context, this);
            }
            return dialog;
        }

        public ConfigWifiResultDialog show() {
            // Exceptions during creation or display are ignored, so the return value is whatever
            // dialog was stored, possibly null. The dialog is shown only when the context is an
            // Activity that is not finishing and the dialog is not already visible. For any other
            // context, this method creates the dialog without showing it.
            try {
                if (dialog == null) {
                    dialog = createDialog();
                }
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                }

            } catch (Exception e) {
                // 忽略显示异常
            }
            return dialog;
        }
    }
}
