/*
 * Shows a dialog that switches the app session to another account, either a preset user or one
 * typed by phone number. With a builder userId, the field is locked and shows the phone if set,
 * else the id, and confirm sends an empty account plus that id. Without one, the field is editable
 * and confirm requires text, which is sent as the account number with an empty id. On success the
 * dialog closes, the returned user is saved as the session, every activity except
 * WorkOrderListActivity is finished, MainNewActivity is started, and then WorkOrderListActivity is
 * killed.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.ActivityManager;
import com.android.module_core.util.ToastUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.UserEntity;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import com.brirafen.solar.ui.rescue.activity.WorkOrderListActivity;

import app.api3.AccountApi;

import app.download.cache.UserSession;

/**
 * 切换会员弹窗
 */
public class SwitchUserDialog extends AppCompatDialog {

    /**
     * Client for the switch-user request.
     */
    public AccountApi api = new AccountApi();

    /**
     * Picks the preset or manual mode from whether builder.userId is set when the dialog is
     * constructed.
     */
    public SwitchUserDialog(Context context, SwitchUserDialogBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_switch_user);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.iv_close).setOnClickListener(this::onDismissClick);
        EditText accountInput = findViewById(R.id.ev_value);
        TextView inputLabel = findViewById(R.id.tv_label);
        if (!TextUtils.isEmpty(builder.userId.toString())) {
            accountInput.setEnabled(false);
            // A preset user is shown by phone when one is given, otherwise by id. For example,
            // phone "" and id "42" shows "42".
            accountInput.setText((!TextUtils.isEmpty(builder.phone.toString()) ? builder.phone : builder.userId).toString());
            inputLabel.setText(getContext().getString(R.string.view_endUser_edit_selectUser));
        } else {
            accountInput.setEnabled(true);
            inputLabel.setText(getContext().getString(R.string.view_login_login_mobile_hint));
        }
        // The lambda keeps the field and builder so that confirm reads their values at tap time.
        findViewById(R.id.tv_confirm).setOnClickListener(view -> onSwitchConfirmClick(builder, accountInput, view));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Exactly one of the two switchUser arguments is non-empty, chosen by the same userId test
     * used in the constructor.
     */
    public final void onSwitchConfirmClick(SwitchUserDialogBuilder builder, EditText accountInput, View view) {
        if (!TextUtils.isEmpty(builder.userId.toString())) {
            // Preset mode ignores the field text and switches by id alone.
            switchUser("", builder.userId.toString());
        } else {
            // In manual mode an empty field shows the mobile hint toast and sends nothing.
            if (TextUtils.isEmpty(accountInput.getText().toString())) {
                ToastUtil.showShort(R.string.view_login_login_mobile_hint);
                return;
            }
            switchUser(accountInput.getText().toString(), "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height, centred, and closable by tapping outside.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Sends either an account number or an end-user id, whichever is non-empty. Only success is
     * handled here.
     */
    public final void switchUser(String accountNo, String endUserId) {
        api.switchUser(accountNo, endUserId)
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new HttpObserver<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity entity) {
                        SwitchUserDialog.this.dismiss();
                        ToastUtil.showShort(R.string.view_login_login_success_toast);
                        // The new user is saved before any screen changes, so the restarted main
                        // screen reads the switched session.
                        UserSession.Companion.saveUserSession(entity);
                        // Clears the activity stack except WorkOrderListActivity. The new main
                        // screen is started before that remaining activity is killed.
                        ActivityManager.getInstance().finishAllExclude(WorkOrderListActivity.class);
                        Intent intent = new Intent(SwitchUserDialog.this.getContext(), MainNewActivity.class);
                        SwitchUserDialog.this.getContext().startActivity(intent);
                        ActivityManager.getInstance().killActivity(WorkOrderListActivity.class);
                    }
                });
    }

    /**
     * Holds the preset user id and phone that select the dialog's mode, and caches the dialog once
     * showDialog builds it.
     */
    public static class SwitchUserDialogBuilder {
        public Context context;
        public SwitchUserDialog dialog;
        public StringBuilder userId = new StringBuilder();
        public StringBuilder phone = new StringBuilder();

        public SwitchUserDialogBuilder(Context context) {
            this.context = context;
        }

        public SwitchUserDialog buildDialog() {
            return null == dialog ? new SwitchUserDialog(context, this) : dialog;
        }

        /**
         * Clears, then appends only a non-empty id. An empty result puts the dialog in manual
         * entry mode.
         */
        public SwitchUserDialogBuilder setUserId(String userId) {
            this.userId.setLength(0);
            if (!TextUtils.isEmpty(userId)) {
                this.userId.append(userId);
            }
            return this;
        }

        /**
         * Same clear-then-append rule. The phone is only displayed, and only when a userId is also
         * set.
         */
        public SwitchUserDialogBuilder setPhone(String phone) {
            this.phone.setLength(0);
            if (!TextUtils.isEmpty(phone)) {
                this.phone.append(phone);
            }
            return this;
        }

        /**
         * Builds the dialog on the first call, reuses it afterwards, and shows it only if it is
         * not already visible.
         */
        public SwitchUserDialog showDialog() {
            if (null == dialog) {
                dialog = buildDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
