/*
 * SettingDialogBuilder collects a message resource and a success listener; show(deviceSn) builds
 * the dialog, shows it and only then starts the DeviceSettingApi request. The request's observer
 * closes the dialog on every outcome and calls the listener only on success. The dialog keeps no
 * state beyond its text.
 */
package app.comm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;

import app.api3.DeviceSettingApi;

/**
 * Waiting dialog of the parameter screen's "read settings": sends the read command ("auten") of the
 * device through the server, shows the message meanwhile and calls the listener once the server
 * accepted it.
 */
public class SettingDialog extends Dialog {

    private SettingDialog(Context context, SettingDialogBuilder builder) {
        super(context, R.style.dialog_loading_style);
        setContentView(R.layout.dialog_down_time_comm);
        TextView mMsg = findViewById(R.id.tv_msg);
        // 0 means no message was set, and the layout's own text stays.
        if (0 != builder.message) {
            mMsg.setText(builder.message);
        }
        // The back key can still cancel it; only touches outside are ignored.
        setCanceledOnTouchOutside(false);
    }

    public interface SuccessListener {
        void onSuccess();
    }

    public static class SettingDialogBuilder {
        private final Context context;
        private int message;
        private SuccessListener listener;

        public SettingDialogBuilder(Context context) {
            this.context = context;
        }

        public SettingDialogBuilder setMessage(int message) {
            this.message = message;
            return this;
        }

        public SettingDialogBuilder setSuccessListener(SuccessListener listener) {
            this.listener = listener;
            return this;
        }

        public SettingDialog show(String deviceSn) {
            SettingDialog dialog = new SettingDialog(context, this);
            dialog.show();
            new DeviceSettingApi().sendAuthCommand(deviceSn)
                    .as(RxLifecycleUtil.bindLifecycle())
                    .subscribe(new HttpObserver<Object>(new HttpObserver.Builder().setShowDialog(false)) {
                        @Override
                        public void onSuccess(Object result) {
                            dialog.dismiss();
                            if (null != listener) {
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // Errors and failures keep the base handling, close the dialog and
                            // leave the listener uncalled.
                            super.onError(code, msg);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            dialog.dismiss();
                        }
                    });
            // Returned while the request is still running.
            return dialog;
        }
    }
}
