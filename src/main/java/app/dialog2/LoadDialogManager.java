/*
 * Keeps at most one loading dialog through a shared instance reached with getInstance. show first
 * closes any current dialog, then creates, configures and shows a new one on the given activity.
 * dismissLoadDialog and the cancel listener both clear the stored reference, and exceptions in
 * show and dismissLoadDialog are swallowed.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.android.module_core.dialog.LoadDialog;
import com.android.module_core.util.ActivityManager;

/**
 * desc: 加载框管理
 */
public class LoadDialogManager {

    public LoadDialog loadDialog;


    public LoadDialogManager() {
    }

    public static LoadDialogManager getInstance() {
        return LoadDialogManagerHolder.getInstance();
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * shared manager at that point.
     */
    public abstract static class LoadDialogManagerHolder {
        public static final LoadDialogManager instance = new LoadDialogManager();

        public static LoadDialogManager getInstance() {
            return instance;
        }
    }


    /**
     * 关闭加载
     */
    public void dismissLoadDialog() {
        try {
            if (null != loadDialog && loadDialog.isShowing()){
                // 仅当宿主为 Activity 时才关闭
                Context baseContext = ((ContextWrapper) loadDialog.getContext()).getBaseContext();
                if (null != baseContext && baseContext instanceof Activity) {
                    loadDialog.dismiss();
                }
                // Cleared even when the host is not an Activity, so in that case the manager
                // forgets the dialog without dismissing it.
                loadDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registered as the cancel listener, so a back press or an outside tap on a cancelable dialog
     * also clears the reference.
     */
    public final void onCancel(DialogInterface d) {
        d.dismiss();
        loadDialog = null;
    }

    /** 显示弹窗 */
    public void show() { show(ActivityManager.getInstance().getTopActivity(),false,""); }

    /** 显示弹窗 */
    public void show(Activity activity, boolean cancelable, String content) {

        try {
            dismissLoadDialog();
            loadDialog = new LoadDialog(activity);
            loadDialog.setTvContent(content);
            loadDialog.setCancelable(cancelable);
            loadDialog.setCanceledOnTouchOutside(cancelable);
            loadDialog.setOnCancelListener(this::onCancel);
            if (!loadDialog.isShowing()) {
                loadDialog.show();
            }
        } catch (Exception e) {
        }
    }
}
