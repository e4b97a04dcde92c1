/*
 * Builds and shows a centered notice dialog about system maintenance that the back key and outside
 * touches cannot cancel. The nested Builder collects start, end and publish times in milliseconds
 * plus a message gravity. The private constructor reads these once to lay out a scaled header
 * image, a message with an optional time-range line, and a publisher line with an optional publish
 * time. Builder.show keeps the dialog it creates, so repeated calls reuse one instance and call
 * Dialog.show only when it is not already visible.
 */
package com.android.module_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.module_core.R;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;

import me.codeboy.android.aligntextview.AlignTextView;

public class CheckSystemRepairDialog extends Dialog {

    private CheckSystemRepairDialog(Context context, Builder builder) {
        super(context, R.style.dialog_transparent);

        setContentView(R.layout.dialog_system_repair);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ImageView icon_top = findViewById(R.id.icon_system_top);

        // The header height keeps a 280:130 width-to-height ratio over the window width minus 48dp
        // on each side. For example, if the window is 1080px wide and 48dp converts to 144px, the
        // height is (1080 - 288) * 130 / 280 = 367 after truncation.
        int padding = DisplayUtil.dp2px(getContext(), 48);
        int imageheight = (int) ((DisplayUtil.getWindowWidth(getContext()) - padding * 2) * 130 * 1.0 / 280);
        RelativeLayout.LayoutParams imageParamas = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                imageheight);
        icon_top.setLayoutParams(imageParamas);

        AlignTextView tv_msg = findViewById(R.id.tv_msg);
        TextView tv_push_time = findViewById(R.id.tv_push_time);

        StringBuffer strContent = new StringBuffer();
        strContent.append(getContext().getResources().getString(R.string.view_message_detail_label));
        strContent.append("\n");
        // Two full-width spaces indent the maintenance content line under its label.
        strContent.append("　　");
        strContent.append(getContext().getResources().getString(R.string.view_maintenance_content));

        String start, end, push;
        // All three times use the same pattern and the current default time zone. Builder fields
        // that were never set stay 0 and are formatted like any other millisecond value.
        start = AppTools.millisToTimeFormat(builder.startTime, AppTools.getCurrentDefaultTimeZone(), "yyyy-MM-dd HH:mm");
        end = AppTools.millisToTimeFormat(builder.endTime, AppTools.getCurrentDefaultTimeZone(), "yyyy-MM-dd HH:mm");
        push = AppTools.millisToTimeFormat(builder.pushTime, AppTools.getCurrentDefaultTimeZone(), "yyyy-MM-dd HH:mm");

        // The time-range line is added only when both start and end formatted to non-empty
        // strings; otherwise the message ends after the content text.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            strContent.append("\n");
            strContent.append(getContext().getResources().getString(R.string.view_maintenance_time));
            strContent.append(start);
            strContent.append("~");
            strContent.append(end);
        }

        tv_msg.setText(strContent.toString());
        tv_msg.setGravity(builder.gravity);

        StringBuffer strTime = new StringBuffer();
        strTime.append(getContext().getResources().getString(R.string.view_maintenance_publisher));
        // The publisher label is always shown; the publish time goes on its own line beneath it
        // only when formatting produced a non-empty string.
        if (!TextUtils.isEmpty(push)) {
            strTime.append("\n");
            strTime.append(push);
        }
        tv_push_time.setText(strTime.toString());

        // Back presses and outside touches are disabled, so this close icon is the dialog's only
        // built-in way to dismiss itself.
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window size is applied here, after the constructor has already set the content view:
        // full screen width, content height, centered.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private Context context;
        /**
         * Only show stores a value here, so calling create by itself builds a new dialog on each
         * call.
         */
        private CheckSystemRepairDialog dialog;
        private int gravity = Gravity.CENTER;
        private long startTime;
        private long endTime;
        private long pushTime;

        public Builder(Context context) {
            this.context = context;
        }

        public CheckSystemRepairDialog create() {
            return null != dialog ? dialog : new CheckSystemRepairDialog(context, this);
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setPushTime(long pushTime) {
            this.pushTime = pushTime;
            return this;
        }

        public CheckSystemRepairDialog show() {
            if (dialog == null) {
                dialog = create();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
