/*
 * Shows a rating dialog with a person's avatar and name and four rating bars, and sends the four
 * ratings for a target id through RepairApi. The nested Builder collects the id, name, avatar URL
 * and callback. The dialog constructor reads the name and avatar once. The id and callback are
 * read from that same Builder later, when confirm is pressed and when the request succeeds. Close
 * and cancel only dismiss; confirm submits, and on success the dialog dismisses itself and then
 * notifies the listener.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import app.api3.RepairApi;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.ImageUtils;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateConfirmDialog extends AppCompatDialog {
    /**
     * A RepairApi is created for each dialog and is used only by submitEvaluation.
     */
    public RepairApi service = new RepairApi();
    /**
     * Kept so the success handler can reach the callback held by the Builder that built this
     * dialog.
     */
    public Builder builder;
    public static class Builder {
        public ConfirmListener callback;
        public EvaluateConfirmDialog dialog;
        public StringBuilder remark = new StringBuilder();
        public StringBuffer userName =  new StringBuffer();
        public StringBuffer avatarUrl =  new StringBuffer();
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each with-method clears its buffer first, so a null or empty value leaves it empty
         * instead of keeping an earlier value.
         */
        public Builder withTargetId(String id) {
            remark.setLength(0);
            if (!TextUtils.isEmpty(id))
                remark.append(id);
            return this;
        }

        public Builder withCallback(ConfirmListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder withAvatarUrl(String val) {
            avatarUrl.setLength(0);
            if (!TextUtils.isEmpty(val))
                avatarUrl.append(val);
            return this;
        }

        public Builder withUserName(String val) {
            userName.setLength(0);
            if (!TextUtils.isEmpty(val))
                userName.append(val);
            return this;
        }

        /**
         * Returns the dialog stored by showDialog if there is one; otherwise it builds a new
         * dialog on every call without storing it.
         */
        public EvaluateConfirmDialog createDialog() {
            return dialog == null ? new EvaluateConfirmDialog(context, this) : dialog;
        }

        /**
         * Builds and stores the dialog on first use, then shows it only if it is not already
         * visible, so a second call reuses the same dialog and does not show it twice.
         */
        public EvaluateConfirmDialog showDialog() {
            if (dialog == null)
                dialog = createDialog();
            if (!dialog.isShowing())
                dialog.show();
            return dialog;
        }
    }

    public EvaluateConfirmDialog(Context context, Builder builder){
        super(context, R.style.dialog_transparent);
        this.setContentView(R.layout.dialog_evaluate_confirm);
        this.builder = builder;
        TextView evaluateTotalDesc = findViewById(R.id.tv_evaluateTotal_label);
        TextView evaluateRespondDesc = findViewById(R.id.tv_evaluateRespond_label);
        TextView evaluateQualityDesc = findViewById(R.id.tv_evaluateQuality_label);
        TextView evaluateEfficientDesc = findViewById(R.id.tv_evaluateEfficient_label);
        List<TextView> descList = new ArrayList<>();
        descList.add(evaluateTotalDesc);
        descList.add(evaluateRespondDesc);
        descList.add(evaluateQualityDesc);
        descList.add(evaluateEfficientDesc);
        // All labels get the width of the widest one plus some padding
        int maxDescWidth = 0;
        // Example: label widths of 40, 55 and 48 at size 12 give 55, and 15dp converted to pixels
        // is then added to that.
        for (TextView desc : descList){
            int textWidth = (int) DisplayUtil.measureTextWidth(12, desc.getText().toString());
            if (textWidth > maxDescWidth) {
                maxDescWidth = textWidth;
            }
        }
        maxDescWidth += DisplayUtil.dp2px(getContext(),15f);
        // -2 is WRAP_CONTENT for the height, and one params instance is shared by all four labels.
        LinearLayout.LayoutParams descParams=new LinearLayout.LayoutParams(maxDescWidth,-2);
        for (TextView desc : descList){
            desc.setLayoutParams(descParams);
        }
        ImageView iv_logo = findViewById(R.id.iv_logo);
        // The avatar URL and name are read here, at construction, so with-calls made after the
        // dialog is built do not change what it shows.
        ImageUtils.GlideEngine.createGlideEngine().loadCircleUrl(getContext(),iv_logo, ImageView.ScaleType.FIT_CENTER,builder.avatarUrl.toString(), R.mipmap.icon_mine_default, R.mipmap.icon_mine_default);
        TextView tv_name = findViewById(R.id.tv_name);
        tv_name.setText(builder.userName.toString());
        AppCompatRatingBar evaluateTotal = findViewById(R.id.evaluateTotal);
        AppCompatRatingBar evaluateRespond = findViewById(R.id.evaluateRespond);
        AppCompatRatingBar evaluateQuality = findViewById(R.id.evaluateQuality);
        AppCompatRatingBar evaluateEfficient = findViewById(R.id.evaluateEfficient);
        // The rating bars are captured here and read only on click, so the values sent are the
        // ones shown at that moment.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick(builder,evaluateTotal,evaluateRespond,evaluateQuality,evaluateEfficient,v));
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the window to full width and content height, centers it, and lets a touch outside
        // the dialog cancel it.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width =  WindowManager.LayoutParams.MATCH_PARENT;
        params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    private void onCloseClick(View view){
        dismiss();
    }

    private void onCancelClick(View view){
        dismiss();
    }

    public final void onConfirmClick(Builder builder,AppCompatRatingBar evaluateTotal,AppCompatRatingBar evaluateRespond,AppCompatRatingBar evaluateQuality,AppCompatRatingBar evaluateEfficient ,View view){
        // Ratings go out in the fixed order total, respond, quality, efficient. The id is read
        // from the Builder at click time, so a withTargetId call made after creation still takes
        // effect.
        submitEvaluation(builder.remark.toString(),evaluateTotal.getRating(),evaluateRespond.getRating(),evaluateQuality.getRating(),evaluateEfficient.getRating());
    }

    public final void submitEvaluation(String id,float value1,float value2,float value3,float value4){
        // Only success is handled here: the dialog is dismissed first, and then the callback runs
        // if one was set.
        service.evaluateFeedback(id, value1, value2, value3, value4)
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new HttpObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        EvaluateConfirmDialog.this.dismiss();
                        if (builder.callback != null){
                            builder.callback.onConfirm();
                        }
                    }
                });
    }
    /**
     * Called with no arguments, only after the evaluation request reports success.
     */
    public interface ConfirmListener{
        void onConfirm();
    }
}
