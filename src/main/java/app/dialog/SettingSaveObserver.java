/*
 * Handles a successful settings save by showing a success toast. If the builder has a listener, it
 * passes the dialog and its current setting value to that listener, and then it dismisses the
 * dialog.
 */
package app.dialog;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.ToastUtil;
import com.brirafen.solar.R;

/**
 * 保存设置成功后的回调
 */
public class SettingSaveObserver extends HttpObserver<Object> {
    private final AlertDialogHelper dialog;
    private final AlertDialogHelper.SettingDialogBuilder builder;

    public SettingSaveObserver(AlertDialogHelper dialog, AlertDialogHelper.SettingDialogBuilder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showShort(R.string.view_setting_success);
        if (AlertDialogHelper.SettingDialogBuilder.getListener(builder) != null) {
            AlertDialogHelper.DialogActionListener listener = AlertDialogHelper.SettingDialogBuilder.getListener(builder);
            // The setting value is read before dismiss runs, while the dialog is still open.
            listener.onDialogAction(dialog, AlertDialogHelper.getSettingValue(dialog));
        }
        dialog.dismiss();
    }
}
