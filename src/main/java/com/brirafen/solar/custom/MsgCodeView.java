/*
 * Drives a send-verification-code button: a tap shows a block-puzzle captcha, then may ask the
 * server about the account in one request and sends the code in a second, and on success counts
 * down once per second before the button can be used again. The view's enabled flag locks the
 * whole flow: it is cleared before the first request, restored on each failure path, and restored
 * when the countdown ends. All settings come from a Builder that initBuilder must install before a
 * captcha succeeds, since the send steps read it without a null check. Progress goes to the
 * optional OnGetCodeListener held in that Builder.
 */
package com.brirafen.solar.custom;

import app.dialog.BlockPuzzleDialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.module_core.BaseApplication;
import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.ToastUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.MessageSendResultEntity;

import app.api3.VerificationApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 验证码获取控件
 */
public class MsgCodeView extends HTextView {
    /**
     * Code types stored in Builder.codeType; reqSendEmail and reqSendMobile turn a few of them
     * into the type string of the request, and every other value, including these register ones
     * and the Builder default 0, sends an empty string.
     */
    public static final int INPUT_REGISTER_MOBILE = 1;
    public static final int INPUT_REGISTER_EMAIL = 2;
    //登陆
    public static final int INPUT_LOGIN_MOBILE_PASSWORD = 3;
    public static final int INPUT_LOGIN_EMAIL_PASSWORD = 4;
    //我的
    public static final int INPUT_MINE_MOBILE = 5;
    public static final int INPUT_MINE_MOBILE_EDIT = 6;
    public static final int INPUT_MINE_EMAIL = 7;
    public static final int INPUT_MINE_EMAIL_EDIT = 8;
    //注销
    public static final int INPUT_MOBILE_LOGOUT = 9;
    public static final int INPUT_EMAIL_LOGOUT = 10;

    /**
     * Settings installed by initBuilder; null until then.
     */
    private Builder builder;
    /**
     * Subscription of the running countdown, kept so a new countdown or detaching the view can
     * stop it.
     */
    private Disposable disposable;
    /**
     * Seconds left in the countdown, shown as the button text.
     */
    private int starTime;
    private VerificationApi messageDao = new VerificationApi();

    public MsgCodeView(Context context) {
        this(context, null);
    }

    public MsgCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Selected marks the idle state: starCountTime clears it for the countdown and sets it
        // back when the countdown ends.
        setSelected(true);
    }

    /**
     * Returns at once while a request or countdown holds the view disabled; otherwise shows the
     * captcha puzzle and continues to the private overload with the verification token only when
     * the puzzle reports success, so a failed puzzle leaves the view enabled and calls no
     * listener.
     */
    public void sendEmailCode(String email) {
        if (!isEnabled()) {
            return;
        }
        new BlockPuzzleDialog.BlockPuzzleBuilder(getContext())
                .setListener((success, captchaVerification) -> {
                    if (success) {
                        sendEmailCode(email, captchaVerification);
                    }
                }).fetchCaptcha();
    }

    /**
     * Phone counterpart of the e-mail entry point, with the same disabled check and captcha step.
     */
    public void sendMobileCode(String phoneNum, String nation) {
        if (!isEnabled()) {
            return;
        }
        new BlockPuzzleDialog.BlockPuzzleBuilder(getContext())
                .setListener((success, captchaVerification) -> {
                    if (success) {
                        sendMobileCode(phoneNum, nation, captchaVerification);
                    }
                }).fetchCaptcha();
    }

    /**
     * The register and account-edit screens' send button: sends a code of codeType (60-second countdown, existence
     * check on) to the phone in accountView with the zone in zoneView, or, with no zoneView, to the e-mail in
     * accountView. An empty zone or account only shows a toast.
     */
    public void sendCode(int codeType, TextView zoneView, TextView accountView) {
        // The zone is checked only when a zoneView is given, which also selects the phone path
        // below.
        if (zoneView != null && TextUtils.isEmpty(zoneView.getText().toString())) {
            ToastUtil.showShort(R.string.view_forgot_area_tip);
            return;
        }
        if (TextUtils.isEmpty(accountView.getText().toString())) {
            // The account field's own hint is reused as the message.
            ToastUtil.showShort(accountView.getHint().toString());
            return;
        }
        // Each tap installs a fresh Builder without a listener, so one set by an earlier
        // initBuilder is dropped.
        initBuilder(new Builder().setDefString(getContext().getString(R.string.view_login_register_send_code))
                .setCountTime(60).setCodeType(codeType).setCheckFlag(true).setCheckResultFlag(false));
        if (zoneView != null) {
            sendMobileCode(accountView.getText().toString(), zoneView.getText().toString());
        } else {
            sendEmailCode(accountView.getText().toString());
        }
    }

    /**
     * Second stage after the captcha; the isEnabled test and setEnabled(false) let it run once per
     * tap. With reqCheckFlag off it sends at once, otherwise it asks getEmailCode first. Example
     * with checkResultFlag false, as sendCode sets it: a result of "true" shows view_check_email
     * and stops, anything else goes on to reqSendEmail; with checkResultFlag true the two outcomes
     * swap.
     */
    private void sendEmailCode(String email, String captchaVerification) {
        if (!isEnabled()) {
            return;
        }
        //1.先禁用
        this.setEnabled(false);
        if (!builder.reqCheckFlag) {
            this.reqSendEmail(email, captchaVerification);
            return;
        }
        messageDao.getEmailCode(email)
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new HttpObserver<String>() {
                    // Both error callbacks and every refused result re-enable the button for a
                    // retry and report getCodeFailure.
                    @Override
                    public void onError(int errorCode, String msg) {
                        setEnabled(true);
                        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                            MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        setEnabled(true);
                        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                            MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Only the exact lowercase string "true" counts; any other text, including
                        // null, takes the else side.
                        if (builder.checkResultFlag) {
                            if ("true".equals(result)) {
                                reqSendEmail(email, captchaVerification);
                            } else {
                                ToastUtil.showShort(R.string.view_check_email_un);
                                setEnabled(true);
                                if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                                    MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                                }
                            }

                        } else {
                            if ("true".equals(result)) {
                                ToastUtil.showShort(R.string.view_check_email);
                                setEnabled(true);
                                if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                                    MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                                }
                            } else {
                                reqSendEmail(email, captchaVerification);
                            }
                        }
                    }
                });
    }

    /**
     * Example: INPUT_MINE_EMAIL (7) gives "1001" and INPUT_MOBILE_LOGOUT (9) gives "3". A
     * successful result reports getCodeSuccess, shows the sent toast and starts the countdown with
     * the view still disabled; an unsuccessful result or a network failure re-enables it and
     * reports getCodeFailure.
     */
    private void reqSendEmail(String email, String captchaVerification) {
        StringBuffer codeType = new StringBuffer();
        if (INPUT_MINE_EMAIL == builder.codeType) {
            codeType.append("1001");
        } else if (INPUT_MINE_EMAIL_EDIT == builder.codeType) {
            codeType.append("1002");
        } else if (INPUT_MOBILE_LOGOUT == builder.codeType) {
            codeType.append("3");
        } else if (INPUT_EMAIL_LOGOUT == builder.codeType) {
            codeType.append("1003");
        } else {
            // The buffer is still empty here, so the request carries an empty type string.
            codeType.setLength(0);
        }

        //发送验证码
        messageDao.sendEmailCode(email, codeType.toString(), captchaVerification)
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new HttpObserver<MessageSendResultEntity>() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        setEnabled(true);
                        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                            MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        setEnabled(true);
                        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                            MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                        }
                    }

                    @Override
                    public void onSuccess(MessageSendResultEntity result) {
                        if (result.isSuccess()) {
                            if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                                MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeSuccess();
                            }
                            ToastUtil.showLong(R.string.view_msg_send_success);
                            starCountTime();
                        } else {
                            setEnabled(true);
                            if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                                MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as the e-mail overload, checking the number with getPhoneCode (the zone is not
     * part of the check) and using the mobile toasts.
     */
    private void sendMobileCode(String phoneNum, String nation, String captchaVerification) {
        if (!isEnabled()) {
            return;
        }
        //1.先禁用
        this.setEnabled(false);
        if (!builder.reqCheckFlag) {
            this.reqSendMobile(phoneNum, nation, captchaVerification);
            return;
        }
        messageDao.getPhoneCode(phoneNum)
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        setEnabled(true);
                        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                            MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        setEnabled(true);
                        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                            MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (builder.checkResultFlag) {
                            if ("true".equals(result)) {
                                reqSendMobile(phoneNum, nation, captchaVerification);
                            } else {
                                ToastUtil.showShort(R.string.view_check_mobile_un);
                                setEnabled(true);
                                if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                                    MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                                }
                            }

                        } else {
                            if ("true".equals(result)) {
                                ToastUtil.showShort(R.string.view_check_mobile);
                                setEnabled(true);
                                if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                                    MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                                }
                            } else {
                                reqSendMobile(phoneNum, nation, captchaVerification);
                            }
                        }
                    }
                });
    }

    /**
     * Maps INPUT_MINE_MOBILE (5) to "1", INPUT_MINE_MOBILE_EDIT (6) to "2", the two logout types
     * to "3" and "1003", anything else to an empty string; success and failure are handled as in
     * reqSendEmail.
     */
    private void reqSendMobile(String phoneNum, String nation, String captchaVerification) {
        StringBuffer codeType = new StringBuffer();
        if (INPUT_MINE_MOBILE == builder.codeType) {
            codeType.append("1");
        } else if (INPUT_MINE_MOBILE_EDIT == builder.codeType) {
            codeType.append("2");
        } else if (INPUT_MOBILE_LOGOUT == builder.codeType) {
            codeType.append("3");
        } else if (INPUT_EMAIL_LOGOUT == builder.codeType) {
            codeType.append("1003");
        } else {
            codeType.setLength(0);
        }
        //发送验证码
        messageDao.sendSmsCode(phoneNum, nation, codeType.toString(), captchaVerification)
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new HttpObserver<MessageSendResultEntity>() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        setEnabled(true);
                        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                            MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        setEnabled(true);
                        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                            MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                        }
                    }

                    @Override
                    public void onSuccess(MessageSendResultEntity result) {
                        if (result.isSuccess()) {
                            ToastUtil.showLong(R.string.view_msg_send_success);
                            if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                                MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeSuccess();
                            }
                            starCountTime();
                        } else {
                            setEnabled(true);
                            if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                                MsgCodeView.Builder.getOnGetCodeListener(builder).getCodeFailure();
                            }
                        }
                    }
                });
    }

    /**
     * Runs with the view still disabled from the send step, so taps are ignored until the
     * countdown ends. With countTime 60 the text reads "60s" at once and "59s" a second later;
     * after the sixtieth tick starTime is 0, countTime(0) is reported and the text becomes
     * defResetString. A countTime of 0 or below ends on the first tick, one second in, with
     * starTime negative.
     */
    private void starCountTime() {

        this.setSelected(false);
        starTime = builder.countTime;
        this.setText(String.format("%ds", starTime));
        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
            MsgCodeView.Builder.getOnGetCodeListener(builder).countStarr();
        }
        // Stopping an earlier timer keeps two intervals from decrementing the shared starTime.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    starTime--;
                    this.setText(String.format("%ds", starTime));
                    if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                        MsgCodeView.Builder.getOnGetCodeListener(builder).countTime(starTime);
                    }
                    if (starTime <= 0) {
                        this.setText(builder.defResetString);
                        this.setSelected(true);
                        this.setEnabled(true);
                        if (MsgCodeView.Builder.getOnGetCodeListener(builder) != null) {
                            MsgCodeView.Builder.getOnGetCodeListener(builder).countEnd();
                        }

                        // The field holds this subscription by now, since it was assigned a second
                        // before the first tick.
                        disposable.dispose();
                    }
                });
    }

    /**
     * Installs the settings that every send step reads and shows defString; returns the view for
     * chaining and does not stop a running countdown, whose next tick overwrites the text.
     */
    public MsgCodeView initBuilder(Builder builder) {
        this.builder = builder;
        this.setText(builder.defString);
        return this;
    }
    /**
     * Stops ticks from updating a view that has left the window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Settings for one send: texts, countdown length, code type, the two check flags and the
     * listener. Unless changed, reqCheckFlag is false and codeType 0 by Java defaults.
     */
    public static class Builder {
        private OnGetCodeListener onGetCodeListener;
        /**
         * When true an account check request comes before the send.
         */
        public boolean reqCheckFlag;
        public String defString;
        public String defResetString;
        public int countTime;
        public int codeType;
        /**
         * Picks which answer of the check lets the send go ahead: "true" when set, anything else
         * when cleared.
         */
        public boolean checkResultFlag;

        public Builder() {
            // Strings come from the application context, so a Builder can be made without a view.
            this.defString = BaseApplication.Companion.getContext().getString(R.string.view_login_register_send_code);
            this.defResetString=BaseApplication.Companion.getContext().getString(R.string.view_resend_verificationCode);
            this.countTime = 60;
            this.checkResultFlag = true;
        }

        public Builder setCheckFlag(boolean flag) {
            this.reqCheckFlag = flag;
            return this;
        }

        public Builder setCheckResultFlag(boolean flag) {
            this.checkResultFlag = flag;
            return this;
        }

        /**
         * Null or empty strings are ignored and the current text kept.
         */
        public Builder setDefResetString(String string) {
            if(!TextUtils.isEmpty(string)){
                this.defResetString = string;
            }
            return this;
        }
        /**
         * Same empty-string rule as setDefResetString.
         */
        public Builder setDefString(String string) {
            if(!TextUtils.isEmpty(string)){
                this.defString = string;
            }
            return this;
        }

        /**
         * Seconds for the countdown; see starCountTime for zero or negative values.
         */
        public Builder setCountTime(int countTime) {
            this.countTime = countTime;
            return this;
        }

        public Builder setCodeType(int codeType) {
            this.codeType = codeType;
            return this;
        }

        public Builder setOnGetCodeListener(OnGetCodeListener onGetCodeListener) {
            this.onGetCodeListener = onGetCodeListener;
            return this;
        }

        /**
         * May return null, so every call site tests it first.
         */
        private static OnGetCodeListener getOnGetCodeListener(Builder builder) {
            return builder.onGetCodeListener;
        }
    }

    /**
     * getCodeSuccess and getCodeFailure report a send attempt; countStarr, countTime and countEnd
     * follow the countdown, with countTime getting the seconds left after each tick, down to 0 or
     * below just before countEnd.
     */
    public interface OnGetCodeListener {
        void getCodeSuccess();

        void getCodeFailure();

        void countStarr();

        void countTime(int time);

        void countEnd();
    }
}
