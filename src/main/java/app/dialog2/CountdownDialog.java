/*
 * Shows a dialog with an optional title and message and a text that counts down once per second,
 * then closes itself. CountdownBuilder collects the settings, and its show() builds the dialog
 * once, stores it, restarts the countdown and shows it. The constructor applies the builder fields
 * and starts a countdown, startCountdown subscribes an RxJava interval, and each tick in onTick
 * updates the text and reports to the listener. At zero, onTick disposes the timer, reports
 * completion and dismisses the dialog. The overridden cancel only stops the timer, and the back
 * key closes the dialog only when the builder is cancelable.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.module_conn.R;

import java.util.concurrent.TimeUnit;

/**
 * desc: 倒计时弹窗，用于显示倒计时功能
 */
public class CountdownDialog extends Dialog {
    /**
     * Shows the remaining time as whole seconds with an "s" suffix; startCountdown sets it first
     * and every tick updates it.
     */
    public final TextView countdownText;
    public final CountdownBuilder builder;

    // 倒计时相关成员变量
    public io.reactivex.disposables.Disposable countdownDisposable;
    /**
     * Starts at builder.seconds and drops by one per tick; the tick that brings it to zero or
     * below ends the countdown.
     */
    public int remainingSeconds;

    // 构造函数
    public CountdownDialog(Context context, CountdownBuilder builder) {
        super(context, R.style.dialog_transparent);
        this.builder = builder;

        // 设置布局
        setContentView(R.layout.dialog_comm_time);

        // 设置基本属性
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 初始化视图
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_msg = findViewById(R.id.tv_msg);
        countdownText = findViewById(R.id.tv_down_time);

        // 设置标题
        if (!TextUtils.isEmpty(builder.title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(builder.title);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // 设置消息内容
        if (!TextUtils.isEmpty(builder.message)) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(builder.message);
        } else {
            tv_msg.setVisibility(View.GONE);
        }

        // 设置是否可取消
        setCancelable(builder.cancelable);

        // 启动倒计时
        startCountdown();
    }

    // 启动倒计时
    public final void startCountdown() {
        // With zero or negative seconds no timer starts and the countdown text is not set here, so
        // the dialog stays open until it is dismissed elsewhere.
        if (builder.seconds <= 0) return;

        // 取消之前的倒计时
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }

        // 设置初始时间
        remainingSeconds = builder.seconds;
        countdownText.setText(String.format("%ds", remainingSeconds));

        // 创建新的倒计时
        countdownDisposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    // 倒计时回调方法
    public final void onTick(Long aLong) {
        // Example with seconds 3: the three ticks show 2s, 1s and 0s, the listener receives 2, 1
        // and 0, and onComplete follows on the third tick.
        remainingSeconds--;
        countdownText.setText(String.format("%ds", remainingSeconds));

        // 通知外部倒计时变化
        if (builder.listener != null) {
            builder.listener.onTick(remainingSeconds);
        }

        // 倒计时结束
        if (remainingSeconds <= 0) {
            // This calls the overridden cancel, which only disposes the timer; the dismiss below
            // is what closes the dialog.
            cancel();
            if (builder.listener != null) {
                builder.listener.onComplete();
            }
            dismiss();
        }
    }

    @Override
    public void cancel() {
        // 取消倒计时
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    @Override
    public void onBackPressed() {
        // When the builder is not cancelable, the back key does nothing.
        if (builder.cancelable) {
            cancel();
            super.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置窗口样式
        Window window = this.getWindow();
        // Runs when the dialog is first shown and makes the window full width, as tall as its
        // content and centered.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        this.setCanceledOnTouchOutside(false);
    }

    // 建造者构建类，用于函数级别的链式调用
    public static class CountdownBuilder {
        public final Context context;
        public String title;
        public String message;
        /**
         * Defaults to 0, which means no countdown runs.
         */
        public int seconds;
        /**
         * Only show() fills this, keeping the created dialog so later show calls reuse it instead
         * of building another.
         */
        public CountdownDialog dialog;
        public OnCountdownListener listener;
        /**
         * Defaults to false, and onBackPressed reads it again on every back press.
         */
        public boolean cancelable;

        public CountdownBuilder(Context context) {
            this.context = context;
        }

        // 内部创建Dialog方法：已有弹窗则直接返回，否则新建（不保存）
        public CountdownDialog createDialog() {
            if (this.dialog == null) {
                return new CountdownDialog(context, this);
            }
            return this.dialog;
        }

        /** 设置内容区域资源ID */
        @SuppressWarnings("UnusedReturnValue")
        public CountdownBuilder setMessageResId(int resId) {
            return setMessage(context.getString(resId));
        }

        /** 设置内容区域文本 */
        @SuppressWarnings("UnusedReturnValue")
        public CountdownBuilder setMessage(String text) {
            this.message = text;
            return this;
        }

        /** 设置标题资源ID */
        public CountdownBuilder setTitleResId(int resId) {
            return setTitle(context.getString(resId));
        }

        /** 设置标题文本 */
        public CountdownBuilder setTitle(String text) {
            this.title = text;
            return this;
        }

        /** 设置是否可取消（默认不可取消） */
        @SuppressWarnings("UnusedReturnValue")
        public CountdownBuilder setCancelable(boolean isCancelable) {
            this.cancelable = isCancelable;
            return this;
        }

        /** 设置倒计时时间（秒） */
        public CountdownBuilder setSeconds(int seconds) {
            this.seconds = seconds;
            return this;
        }

        /** 设置倒计时监听器 */
        public CountdownBuilder setListener(OnCountdownListener listener) {
            this.listener = listener;
            return this;
        }

        /** 显示弹窗 */
        public CountdownDialog show() {
            if (this.dialog == null) this.dialog = createDialog();
            // A dialog already on screen is left alone, so its running countdown is not reset.
            if (!this.dialog.isShowing()) {
                // Restarts from builder.seconds each time a hidden dialog is shown, including the
                // first time, when the constructor has already started a timer.
                this.dialog.startCountdown();
                this.dialog.show();
            }
            return this.dialog;
        }
    }

    // 倒计时监听器接口
    public interface OnCountdownListener {
        /** 倒计时每秒回调 */
        void onTick(int remainingSeconds);

        /** 倒计时结束回调 */
        void onComplete();
    }
}
