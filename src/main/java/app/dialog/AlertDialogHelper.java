/*
 * SettingDialogBuilder gathers texts, flags, a starting status and the close listener; its show()
 * creates the dialog once from them and shows it. The constructor copies everything into views at
 * that moment, and settingValue then holds the status on screen, changed by the two status buttons
 * and redrawn by showStatus. Save sends the current status with the builder's warringId and leaves
 * the dialog open; close dismisses it and passes settingValue to the listener.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.module_core.BaseApplication;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;

import app.api3.DeviceListApi;

/**
 * Alarm / fault detail dialog: code, name, device, times and troubleshooting text, the handling
 * status, and, where the alarm may be handled, "processed" / "follow up" with save. A saved status
 * goes to the server (DeviceListApi.updateStatus) and then, through SettingSaveObserver, to the
 * listener given with the close button; closing hands the listener the status shown.
 */
public class AlertDialogHelper extends android.app.Dialog {

    /**
     * Handling status of an alarm; its value is the status code of the alarm list.
     */
    public enum DeviceHandleStatus {
        /**
         * Only ITEM_HANDLE and ITEM_HANDLE_FOLLOW can be picked in the dialog; the other two
         * appear only as a starting status from the builder.
         */
        ITEM_HANDLE_UN("0", R.string.view_mine_alert_processed_un),
        ITEM_HANDLE("1", R.string.view_mine_alert_processed),
        ITEM_HANDLE_EXCEED("2", R.string.view_mine_alert_processed_close),
        ITEM_HANDLE_FOLLOW("3", R.string.view_mine_alert_alarm_follow);

        private final String value;
        private final int labelRes;

        DeviceHandleStatus(String value, int labelRes) {
            this.value = value;
            this.labelRes = labelRes;
        }

        /**
         * itemValue and statusCode return the same code.
         */
        public String itemValue() {
            return value;
        }

        public String statusCode() {
            return value;
        }

        /**
         * Looked up from the application context on each call.
         */
        public String label() {
            return BaseApplication.Companion.getContext().getString(labelRes);
        }
    }

    public interface DialogActionListener {
        void onDialogAction(android.content.DialogInterface dialog, DeviceHandleStatus status);
    }

    /**
     * The status on screen; null when the builder set none and no button was pressed.
     */
    private DeviceHandleStatus settingValue;

    /**
     * Static read access to a dialog's current status.
     */
    public static DeviceHandleStatus getSettingValue(AlertDialogHelper dialog) {
        return dialog.settingValue;
    }

    public AlertDialogHelper(Context context, SettingDialogBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_comm_alarm);
        settingValue = builder.handleStatus;
        // A resource id of 0 stands for no title and leaves the text empty; closeText below works
        // the same way.
        setText(R.id.tv_title, builder.title == 0 ? "" : context.getString(builder.title));
        // The fault flag picks fault labels instead of warning ones for the code and name rows.
        setText(R.id.tv_warn_code, context.getString(builder.fault ? R.string.view_fault_code : R.string.view_device_warn_code)
                + "：" + AppTools.textNull(builder.warnCode));
        setText(R.id.tv_warn_name, context.getString(builder.fault ? R.string.view_fault_name : R.string.view_warn_name)
                + "：" + AppTools.textNull(builder.warnName));
        setText(R.id.tv_device_sn, context.getString(R.string.view_device_sn_label) + "：" + AppTools.textNull(builder.deviceSn));
        findViewById(R.id.layout_detail_rows).setVisibility(builder.detailRowsVisible ? View.VISIBLE : View.GONE);
        setText(R.id.tv_data_time, context.getString(R.string.view_alarm_data_time) + "：" + AppTools.textNull(builder.dataTime));
        setText(R.id.tv_handle_user, context.getString(R.string.view_alarm_handle_user) + "：" + AppTools.textNull(builder.handleUser));
        setText(R.id.tv_current_time, context.getString(R.string.view_alarm_current_time) + "：" + AppTools.textNull(builder.currentTime));
        setText(R.id.tv_trouble_shooting, context.getString(R.string.view_mine_alert_alarm_des) + "：" + AppTools.textNull(builder.troubleShooting));
        // Must follow the settingValue assignment above, since it draws that status.
        showStatus();

        // Handling is offered only when the alarm allows it and the user may handle alarms.
        boolean canHandle = builder.handleEnabled && builder.canWarnHandle;
        // handleEnabled defaults to false and canWarnHandle to true, so handling stays hidden
        // until setHandleEnabled(true) is called.
        findViewById(R.id.layout_handle).setVisibility(canHandle ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_save).setVisibility(canHandle ? View.VISIBLE : View.GONE);
        // The status buttons only change the status on screen; nothing reaches the server until
        // save.
        findViewById(R.id.tv_handle).setOnClickListener(v -> chooseStatus(DeviceHandleStatus.ITEM_HANDLE));
        findViewById(R.id.tv_follow).setOnClickListener(v -> chooseStatus(DeviceHandleStatus.ITEM_HANDLE_FOLLOW));
        findViewById(R.id.tv_save).setOnClickListener(v -> onSaveClick(builder));
        setText(R.id.tv_close, builder.closeText == 0 ? "" : context.getString(builder.closeText));
        findViewById(R.id.tv_close).setOnClickListener(v -> onCloseClick(builder));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, height of the content, centred.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void showStatus() {
        // A null status shows empty text with neither button selected; the selected state marks
        // the chosen button.
        setText(R.id.tv_status, settingValue == null ? "" : settingValue.label());
        findViewById(R.id.tv_handle).setSelected(DeviceHandleStatus.ITEM_HANDLE == settingValue);
        findViewById(R.id.tv_follow).setSelected(DeviceHandleStatus.ITEM_HANDLE_FOLLOW == settingValue);
    }

    private void chooseStatus(DeviceHandleStatus status) {
        settingValue = status;
        showStatus();
    }

    private void onSaveClick(SettingDialogBuilder builder) {
        // Nothing is sent without a status; the dialog stays open in either case.
        if (settingValue == null) {
            return;
        }
        new DeviceListApi().updateStatus(builder.warringId, settingValue.itemValue())
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new SettingSaveObserver(this, builder));
    }

    private void onCloseClick(SettingDialogBuilder builder) {
        dismiss();
        if (builder.listener != null) {
            // The listener gets the status on screen, which may be one picked but not saved.
            builder.listener.onDialogAction(this, settingValue);
        }
    }

    public static class SettingDialogBuilder {
        public Context context;
        /**
         * Holds the dialog made by the first show(); later calls reuse it, so setters called after
         * that no longer reach the views, which the constructor filled once.
         */
        public AlertDialogHelper dialog;
        public DialogActionListener listener;
        private int title;
        /**
         * Sent as the alarm id together with the saved status.
         */
        private String warringId;
        private String warnCode;
        private String warnName;
        private boolean detailRowsVisible = true;
        private String troubleShooting;
        private String deviceSn;
        private String dataTime;
        private String handleUser;
        private String currentTime;
        private DeviceHandleStatus handleStatus;
        private boolean handleEnabled;
        private boolean canWarnHandle = true;
        private boolean fault;
        private int closeText;

        public SettingDialogBuilder(Context context) {
            this.context = context;
        }

        public static DialogActionListener getListener(SettingDialogBuilder builder) {
            return builder.listener;
        }

        public SettingDialogBuilder setTitle(int title) {
            this.title = title;
            return this;
        }

        public SettingDialogBuilder setWarringId(String warringId) {
            this.warringId = warringId;
            return this;
        }

        public SettingDialogBuilder setWarnCode(String warnCode) {
            this.warnCode = warnCode;
            return this;
        }

        public SettingDialogBuilder setWarnName(String warnName) {
            this.warnName = warnName;
            return this;
        }

        public SettingDialogBuilder setDetailRowsVisible(boolean visible) {
            this.detailRowsVisible = visible;
            return this;
        }

        public SettingDialogBuilder setTroubleShooting(String troubleShooting) {
            this.troubleShooting = troubleShooting;
            return this;
        }

        public SettingDialogBuilder setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
            return this;
        }

        public SettingDialogBuilder setDataTime(String dataTime) {
            this.dataTime = dataTime;
            return this;
        }

        public SettingDialogBuilder setHandleUser(String handleUser) {
            this.handleUser = handleUser;
            return this;
        }

        public SettingDialogBuilder setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public SettingDialogBuilder setHandleStatus(DeviceHandleStatus handleStatus) {
            this.handleStatus = handleStatus;
            return this;
        }

        public SettingDialogBuilder setHandleEnabled(boolean handleEnabled) {
            this.handleEnabled = handleEnabled;
            return this;
        }

        public SettingDialogBuilder setCanWarnHandle(boolean canWarnHandle) {
            this.canWarnHandle = canWarnHandle;
            return this;
        }

        public SettingDialogBuilder setFault(boolean fault) {
            this.fault = fault;
            return this;
        }

        /**
         * The only way to set the listener; a text of 0 leaves the close button empty.
         */
        public SettingDialogBuilder setCloseButton(int text, DialogActionListener listener) {
            this.closeText = text;
            this.listener = listener;
            return this;
        }

        public AlertDialogHelper show() {
            if (dialog == null) {
                dialog = new AlertDialogHelper(context, this);
            }
            // Shown only for an Activity that is not finishing.
            if (context instanceof Activity && !((Activity) context).isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
