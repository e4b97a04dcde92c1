/*
 * Handles a successful authorization response for AuthorizeDialog: it notifies the builder's
 * listener if one is set, shows a success toast and closes the dialog.
 */
package app.dialogs;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.ToastUtil;
import com.brirafen.solar.R;

public class AuthorizeObserver extends HttpObserver {
    public final AuthorizeDialog dialog;
    public final AuthorizeDialog.AuthorizeDialogBuilder builder;

    public AuthorizeObserver(AuthorizeDialog dialog, AuthorizeDialog.AuthorizeDialogBuilder builder) {
        super();
        this.dialog = dialog;
        this.builder = builder;
    }

    /**
     * The listener runs before the toast and the dismiss, so it sees the dialog still open.
     */
    @Override
    public void onSuccess(Object o) {
        if (null != builder.listener) {
            builder.listener.onAuthorized();
        }
        ToastUtil.showShort(R.string.view_setting_success);
        dialog.dismiss();
    }
}
