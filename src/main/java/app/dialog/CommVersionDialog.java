/*
 * Shows a non-cancellable user-agreement consent dialog whose text carries two tappable titles
 * that open PDFActivity, and forwards its two buttons to listeners held by CommVersionBuilder. The
 * constructor does all the view work: it wires the buttons, builds a SpannableString with click
 * and colour spans on fixed character ranges, and enables link clicks. onCreate then sizes the
 * window to full width and centres it. The builder keeps the dialog created by show, so later show
 * calls reuse it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.all.activity.mine.PDFActivity;

import app.download.cache.UserSession;

/**
 * 用户协议与隐私政策dialog
 */
public class CommVersionDialog extends Dialog {

    private CommVersionDialog(Context context, CommVersionBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_comm_ver);
        setCanceledOnTouchOutside(false);
        // Back press and outside taps are both disabled, so the dialog closes only if a button
        // listener dismisses it.
        setCancelable(false);

        TextView mTvLeft = findViewById(R.id.tv_left);
        TextView mTvRight = findViewById(R.id.tv_right);
        // A button with no listener gets no click handler. A set listener is called with this
        // dialog and 0 as the which value.
        if (builder.leftListener != null) {
            mTvLeft.setOnClickListener(view -> onLeftClick(builder, view));
        }
        if (builder.rightListener != null) {
            mTvRight.setOnClickListener(view -> onRightClick(builder, view));
        }
        TextView textView = findViewById(R.id.tv_version);
        // The span offsets below are character indices into this exact text: 65 to 96 covers the
        // first bracketed title including both brackets, and 99 to 115 covers the second. Any
        // change to the wording shifts them, so they must be recounted.
        String mL1 = "By clicking Agree, it means that you have read and agreed to our 《Voltix User Service Agreement》and《Privacy Policy》,we will protect your personal information and legitimate rights and interests, thank you again for your trust.";
        //设置文本
        SpannableString spannableString = new SpannableString(mL1);
        String colorStr = "#FF8850"; //颜色变化
        spannableString.setSpan(new ClickableListenerSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens PDFActivity with the terms title string, putting the value from
                        // UserSession.getLocalizedDefaultText under the URL key.
                        Intent intentFaq = new Intent(context, PDFActivity.class);
                        intentFaq.putExtra(PDFActivity.Companion.getExtraTitleKey(), context.getResources().getString(R.string.view_login_register_terms));
                        intentFaq.putExtra(PDFActivity.Companion.getExtraUrlKey(),
                                UserSession.Companion.getLocalizedDefaultText());
                        context.startActivity(intentFaq);
                    }
                })
                , 65, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The visible colour is applied by a separate span over the same range as the clickable
        // span.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), 65, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableListenerSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens PDFActivity with the privacy title string, putting the value from
                        // UserSession.getLocalizedAltText under the URL key.
                        Intent intentVersion = new Intent(context, PDFActivity.class);
                        intentVersion.putExtra(PDFActivity.Companion.getExtraTitleKey(), context.getResources().getString(R.string.view_login_register_privacy_agreement));
                        intentVersion.putExtra(PDFActivity.Companion.getExtraUrlKey(),
                                UserSession.Companion.getLocalizedAltText());
                        context.startActivity(intentVersion);
                    }
                })
                , 99, 115, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), 99, 115, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置点击后的颜色为透明
        textView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        textView.setText(spannableString);
        //开始响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onLeftClick(CommVersionBuilder builder, View v) {
        builder.leftListener.onClick(this, 0);
    }

    private void onRightClick(CommVersionBuilder builder, View v) {
        builder.rightListener.onClick(this, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the dialog is created, the window gets full width, content height and centre
        // gravity.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    public static class CommVersionBuilder {
        private Context context;

        private CommVersionDialog dialog;

        private DialogInterface.OnClickListener leftListener;

        private DialogInterface.OnClickListener rightListener;

        public CommVersionBuilder(Context context) {
            this.context = context;
        }

        /**
         * Returns a new dialog while none is stored. Only show stores it, so direct calls each
         * build a separate instance.
         */
        public CommVersionDialog createDialog() {
            if (dialog == null) {
                return new CommVersionDialog(context, this);
            }
            return dialog;
        }

        public CommVersionBuilder setLeftListener(DialogInterface.OnClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public CommVersionBuilder setRightListener(DialogInterface.OnClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        /**
         * Stores the dialog on first use and shows it only if it is not already visible.
         */
        public CommVersionDialog show() {
            if (dialog == null) {
                dialog = createDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }
    }

    //重新设置点击效果，默认的点击效果是有背景颜色的
    private static class ClickableListenerSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        ClickableListenerSpan(View.OnClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.TRANSPARENT);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();

        }
    }
}
