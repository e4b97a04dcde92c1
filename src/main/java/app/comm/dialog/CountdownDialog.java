/*
 * Shows a message dialog that counts seconds down and closes itself, reporting each tick and the
 * end to an optional CountdownListener. CountdownBuilder supplies the settings and caches the
 * dialog created by show(), and the dialog reads the builder's fields directly. A null
 * tickSubscription marks a stopped timer, which the window-attach hook restarts.
 */
package app.comm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirafen.solar.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Counts down from the builder's seconds and closes itself at zero. The timer starts in the
 * constructor, so it runs from construction, not from the first show(). It stops when the dialog
 * leaves the window, and a closed dialog shown again counts down anew.
 */
public class CountdownDialog extends Dialog {
    private int remaining;
    private CountdownBuilder builder;
    private Disposable tickSubscription;

    private CountdownDialog(Context context, CountdownBuilder b) {
        super(context, R.style.dialog_loading_style);
        builder = b;
        setContentView(R.layout.dialog_down_time_comm);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView mMsg = this.findViewById(R.id.tv_msg);
        // The text view is hidden when the message is empty.
        mMsg.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        mMsg.setText(builder.message);
        // This overrides the setCancelable(false) a few lines above; cancelable defaults to false.
        setCancelable(builder.cancelable);
        start();
    }

    private void onTick(Long aLong) {
        // Decrements before notifying. With 5 seconds, the listener sees 4, 3, 2, 1 and 0 at 1 to
        // 5 s, and onComplete right after the 0 tick.
        remaining--;
        if (null != builder.listener) {
            builder.listener.onTick(remaining);
        }
        if (remaining <= 0) {
            if (null != builder.listener) {
                builder.listener.onComplete();
            }
            // cancel only stops the timer here; dismiss closes the dialog, and the detach hook
            // then finds the timer already null.
            cancel();
            dismiss();
        }
    }

    private void start() {
        // A zero or negative count starts no timer, so the dialog never closes itself.
        if (builder.seconds <= 0) {
            return;
        }
        if (null != tickSubscription) {
            tickSubscription.dispose();
        }
        // 开始计时
        remaining = builder.seconds;
        // The first tick comes one second after start. Ticks are moved to the main thread because
        // onTick may dismiss the dialog.
        tickSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    @Override
    public void cancel() {
        if (null != tickSubscription) {
            tickSubscription.dispose();
        }
        tickSubscription = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null == tickSubscription) {
            start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        //Cancel
        setCanceledOnTouchOutside(false);
    }

    public static class CountdownBuilder {
        private Context context;
        /**
         * Defaults to 5 seconds.
         */
        private int seconds = 5;
        private String message;
        private boolean cancelable;
        private CountdownDialog dialog;
        private CountdownListener listener;

        public CountdownBuilder(Context context) {
            this.context = context;
        }

        /**
         * Without a cached dialog, each call builds a fresh one whose timer is already running;
         * only show() stores it.
         */
        public CountdownDialog buildDialog() {
            if (dialog == null) {
                return new CountdownDialog(context, this);
            }
            return dialog;
        }

        public CountdownBuilder setSeconds(int seconds) {
            this.seconds = seconds;
            return this;
        }

        public CountdownBuilder setListener(CountdownListener listener) {
            this.listener = listener;
            return this;
        }

        public CountdownDialog show() {
            if (dialog == null) {
                dialog = buildDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }
    }

    public interface CountdownListener {
        void onTick(int remaining);

        void onComplete();
    }
}
