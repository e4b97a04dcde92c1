/*
 * Shows a confirmation dialog for dispatching work to a responsible user. Tapping the responsible
 * field fetches users and opens ChooseAssignDialog, and the chosen user's id is written into a
 * buffer shared by the click handlers. Confirming sends that id, the builder's remark and the
 * typed text through RepairApi, and AssignObserver then closes the dialog and runs the builder's
 * callback. CheckAssignBuilder builds the dialog once and reuses it on later showDialog calls.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.SaleUserEntity;

import app.api3.RepairApi;

/**
 * 确认派发
 */
public class CheckAssignDialog extends Dialog {

    /**
     * Called after the server accepts the assignment, once the dialog has been dismissed.
     */
    public interface OnAssignSuccessListener {
        void onAssignSuccess();
    }

    private CheckAssignDialog(Context context, CheckAssignBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_check_assign);

        RepairApi api = new RepairApi();
        TextView tvResponsible = findViewById(R.id.tv_assign);
        EditText evValue = findViewById(R.id.ev_value);
        // Holds the chosen user's id and is shared by the chooser and confirm handlers, so confirm
        // always sees the latest pick. It stays empty until a user is chosen, and while it is
        // empty confirm sends nothing.
        final StringBuffer assignBuff = new StringBuffer();
        // Each tap creates a new ChooseAssignBuilder and a new user request, so the chooser list
        // is fetched fresh on every tap.
        findViewById(R.id.tv_assign).setOnClickListener(v -> showChooseList(context, assignBuff, tvResponsible, v));

        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> submitAssign(assignBuff, api, builder, evValue, v));
    }

    /**
     * The chooser only appears once the user request succeeds, because ChooseAssignBuilder shows
     * its dialog from the success handler.
     */
    private static void showChooseList(Context context, StringBuffer assignBuff, TextView tvResponsible, View view) {
        new ChooseAssignDialog.ChooseAssignBuilder(context)
                .setListener((position, user, dialog) -> onAssignChosen(assignBuff, tvResponsible, position, user, dialog))
                .requestSaleUsers();
    }

    /**
     * Clears the buffer before appending, so repeated picks keep only the last id; picking id 12
     * and then id 7 leaves "7".
     */
    private static void onAssignChosen(StringBuffer assignBuff, TextView tvResponsible, int position, SaleUserEntity user, DialogInterface dialog) {
        dialog.dismiss();
        assignBuff.setLength(0);
        assignBuff.append(user.getId());
        tvResponsible.setText(user.chooseItemValue());
    }

    /**
     * The remark is read from the builder at click time, so setRemark calls made after the dialog
     * is shown still take effect.
     */
    private void submitAssign(StringBuffer assignBuff, RepairApi api, CheckAssignBuilder builder, EditText evValue, View view) {
        if (!TextUtils.isEmpty(assignBuff)) {
            api.assignResponsibleUser(assignBuff.toString(), CheckAssignBuilder.getRemark(builder).toString(), evValue.getText().toString())
                    .as(RxLifecycleUtil.bindLifecycle())
                    .subscribe(new AssignObserver(this, builder));
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Stretches the window to full width with content height and centres it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // 点击外部不消失
        setCanceledOnTouchOutside(false);
    }

    /**
     * Holds the remark and callback that the dialog reads when they are needed, plus the single
     * dialog instance it creates.
     */
    public static class CheckAssignBuilder {
        private StringBuffer assignId = new StringBuffer();
        /**
         * Changed in place rather than replaced, so the dialog always reads the current remark.
         */
        private StringBuffer remark = new StringBuffer();
        public OnAssignSuccessListener callback;

        private Context context;
        private CheckAssignDialog dialog;

        private static StringBuffer getRemark(CheckAssignBuilder builder) {
            return builder.remark;
        }

        public CheckAssignBuilder(Context context) {
            this.context = context;
        }

        /**
         * Returns the existing dialog when there is one, so the constructor's view wiring runs
         * only once per builder.
         */
        private CheckAssignDialog createDialog() {
            return (dialog == null) ? new CheckAssignDialog(context, this) : dialog;
        }

        /**
         * Clears the old remark first; null or empty input leaves it empty, and an empty string is
         * then sent at submit.
         */
        public CheckAssignBuilder setRemark(String remark) {
            this.remark.setLength(0);
            if (!TextUtils.isEmpty(remark)) {
                this.remark.append(remark);
            }
            return this;
        }

        public CheckAssignBuilder setCallback(OnAssignSuccessListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Resolves the string resource through the builder's context and then follows the same
         * rules as setAssignId.
         */
        public CheckAssignBuilder setAssignIdResource(int id) {
            return setAssignId(context.getString(id));
        }

        public CheckAssignBuilder setAssignId(String assignId) {
            this.assignId.setLength(0);
            if (!TextUtils.isEmpty(assignId)) {
                this.assignId.append(assignId);
            }
            return this;
        }

        /**
         * Later calls return the same instance, so the chosen user and the typed text stay in
         * place between shows. Calling this while the dialog is visible does nothing more.
         */
        public CheckAssignDialog showDialog() {
            if (dialog == null) {
                dialog = createDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }
    }

}
