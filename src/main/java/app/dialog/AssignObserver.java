/*
 * Handles the reply to the assignment request sent from CheckAssignDialog: on success it closes
 * that dialog, shows a success toast and then runs the builder's callback if one is set.
 */
package app.dialog;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.ToastUtil;
import com.brirafen.solar.R;

import app.dialog.CheckAssignDialog.CheckAssignBuilder;

/**
 * 分配完成
 */
public class AssignObserver extends HttpObserver {

    private final CheckAssignDialog dialog;
    private final CheckAssignBuilder builder;

    public AssignObserver(CheckAssignDialog dialog, CheckAssignBuilder builder) {
        super();
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void onSuccess(Object data) {
        dialog.dismiss();
        ToastUtil.showLong(R.string.view_setting_success);
        // The callback is read from the builder when the reply arrives, so a callback set after
        // the request was sent is still called.
        if (null != builder.callback) {
            builder.callback.onAssignSuccess();
        }
    }
}
