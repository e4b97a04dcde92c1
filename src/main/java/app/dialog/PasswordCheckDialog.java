/*
 * Asks for a password in a centred dialog and reports the outcome through PasswordCheckListener.
 * PasswordCheckDialogBuilder holds the listener and a networkCheck flag, and its show() builds the
 * dialog once and reuses it. On confirm, onConfirmClick either sends the password to
 * ApiRepository.loginWithPassword or compares it locally with a fixed string, then calls
 * checkSuccess or checkError. The dialog does not dismiss itself on success; the listener gets it
 * as a DialogInterface.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.ToastUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.PasswordEditTextView;

import app.api3.ApiRepository;

public class PasswordCheckDialog extends Dialog {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // Outside touches do not close it, so apart from the back key only the close icon, the
        // left button or a listener dismisses it.
        setCanceledOnTouchOutside(false);
    }

    public PasswordCheckDialog(Context context, PasswordCheckDialogBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_check_password);

        PasswordEditTextView mEditPassword = findViewById(R.id.ev_password);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_left).setOnClickListener(this::onLeftClick);
        // Confirm needs both the password field and the builder, so the lambda captures them.
        findViewById(R.id.tv_right).setOnClickListener(v -> onConfirmClick(mEditPassword, builder, v));
    }

    public final void onCloseClick(View v) {
        dismiss();
    }

    public final void onLeftClick(View v) {
        dismiss();
    }

    /**
     * Empty input shows the field's hint as a toast and stops there. With no listener nothing is
     * checked. The network path runs asynchronously, and its request is bound to a lifecycle
     * through RxLifecycleUtil.bindLifecycle().
     */
    public final void onConfirmClick(PasswordEditTextView mEditPassword, PasswordCheckDialogBuilder builder, View v) {
        if (TextUtils.isEmpty(mEditPassword.getTextValue())) {
            ToastUtil.showShort(mEditPassword.getHintValue());
        } else {
            if (builder.listener == null) {
                return;
            }
            if (PasswordCheckDialogBuilder.isNetworkCheck(builder)) {
                ApiRepository repository = new ApiRepository();
                repository.loginWithPassword(mEditPassword.getTextValue())
                        .as(RxLifecycleUtil.bindLifecycle())
                        .subscribe(new HttpObserver() {
                            @Override public void onError(int code, String message) {
                                // Clears the field before notifying, so a retry starts empty; the
                                // error code and message are not used.
                                mEditPassword.clear();
                                builder.listener.checkError(PasswordCheckDialog.this);
                            }

                            @Override public void onSuccess(Object response) {
                                // Reads the text at callback time, so it reports what the field
                                // holds when the response arrives.
                                builder.listener.checkSuccess(mEditPassword.getTextValue(), PasswordCheckDialog.this);
                            }
                        });
            } else {
                // On a match, success is reported at once; on a mismatch, the error string is
                // shown, the field is cleared and checkError is called.
                if ("123456".equals(mEditPassword.getTextValue())) {
                    builder.listener.checkSuccess(mEditPassword.getTextValue(), this);
                } else {
                    ToastUtil.showShort(R.string.view_setting_password_error);
                    mEditPassword.clear();
                    builder.listener.checkError(this);
                }
            }
        }
    }

    public static class PasswordCheckDialogBuilder {
        public PasswordCheckDialog dialog;
        public Context context;
        public PasswordCheckListener listener;
        /**
         * True selects the server check; setNetworkCheck(false) switches to the local comparison.
         */
        public boolean networkCheck = true;

        public PasswordCheckDialogBuilder(Context context) {
            this.context = context;
        }

        public static boolean isNetworkCheck(PasswordCheckDialogBuilder builder){
            return builder.networkCheck;
        }

        public PasswordCheckDialog createDialog(){
            return (dialog != null) ? dialog : new PasswordCheckDialog(context, this);
        }

        public PasswordCheckDialogBuilder setNetworkCheck(boolean check){
            this.networkCheck = check;
            return this;
        }

        public PasswordCheckDialogBuilder setListener(PasswordCheckListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Stores the created dialog, so repeated calls reuse it, and it is shown only if not
         * already showing.
         */
        public PasswordCheckDialog show() {
            dialog = (dialog != null) ? dialog : createDialog();
            if (!dialog.isShowing()) dialog.show();
            return dialog;
        }
    }

    public interface PasswordCheckListener {
        void checkSuccess(String data, DialogInterface dialog);

        void checkError(DialogInterface dialog);
    }
}
