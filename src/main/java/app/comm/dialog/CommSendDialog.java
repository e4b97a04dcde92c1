/*
 * Shows a non-cancelable waiting dialog after parameter commands are sent to a device, and polls
 * the server for their outcome. CommSendBuilder posts either a batch of options or a single
 * option, stores the returned result entities, and constructs the dialog. The dialog's constructor
 * starts a one-second timer from the first entity's interval, cycle count and id. Each tick counts
 * down and queries the check endpoint whenever the count is a multiple of the interval; once the
 * count passes zero it reports a timeout. The timer Disposable doubles as the "still waiting"
 * flag, and showResult clears it before showing a success, failure or timeout alert and closing.
 */
package app.comm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.module_core.dialog.CommAlertDialog;
import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.LogUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.model.cache.DeviceCommOptionEntity;
import com.brirafen.solar.model.entity.DeviceCheckResultEntity;
import com.brirafen.solar.model.entity.DeviceCommResultEntity;

import app.api.DeviceCommApi;
import app.parameter.DevicePackageCache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 参数设置下发倒计时弹窗
 */
public class CommSendDialog extends Dialog {
    /**
     * Ticks left before the timeout. It is decremented once per second and is allowed to reach -1,
     * which is the value that triggers the timeout.
     */
    private int remaining;
    /**
     * Non-null only while polling. checkDeviceResult and its response handler test it so they drop
     * work once a result has been shown.
     */
    private Disposable timer;
    /**
     * API client used for the result queries. It is a separate instance from the builder's own
     * client.
     */
    private DeviceCommApi disposables = new DeviceCommApi();
    private CommSendBuilder builder;

    private CommSendDialog(Context context, CommSendBuilder b) {
        super(context, R.style.dialog_loading_style);
        builder = b;
        setContentView(R.layout.dialog_down_time_comm);
        TextView mMsg = this.findViewById(R.id.tv_msg);
        //Message Show
        if (!TextUtils.isEmpty(builder.message)) {
            mMsg.setText(builder.message);
        }
        //Cancel
        setCanceledOnTouchOutside(false);
        //BACK Cancel
        setCancelable(false);
        // Count Down
        if (builder.entities != null && builder.entities.size() > 0) {
            // Only the first entity drives the countdown. Its request interval is the polling
            // period in seconds, and its max request cycle is the starting count.
            DeviceCommResultEntity e = builder.entities.get(0);
            startCountdown(e.getRequestInterval(), e.getMaxRequestCycle(), e.getId());
        }
    }

    /**
     * Overrides Dialog.cancel without calling super, so it only stops the timer and leaves the
     * dialog on screen; closing is left to dismiss. Calling it twice is harmless.
     */
    @Override
    public void cancel() {
        if (null != timer) {
            timer.dispose();
        }
        timer = null;
    }

    /**
     * 设置结果之后显示信息窗口
     *
     * @param state 1成功，0失败，-1超时
     */
    private void showResult(int state) {
        // Stopping the timer first sets timer to null, so polls still in flight are ignored when
        // they return.
        cancel();
        if (1 == state) {

            new CommAlertDialog.Builder(builder.context)
                    .setTitle(R.string.view_alert_title_success)
                    .setTitleTextColor(R.color.color_85D150)
                    .setMessage(R.string.view_device_comm_send_success)
                    .setCenterButton(R.string.view_button_i_see, (dialog, which) -> dialog.dismiss())
                    .show();

        } else if (0 == state) {

            new CommAlertDialog.Builder(builder.context)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_device_comm_send_fail)
                    .setCenterButton(R.string.view_button_i_see, (dialog, which) -> dialog.dismiss())
                    .show();

        } else if (-1 == state) {
            new CommAlertDialog.Builder(builder.context)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_device_comm_send_timeout)
                    .setCenterButton(R.string.view_button_i_see, (dialog, which) -> dialog.dismiss())
                    .show();
        }
        // Closes the waiting dialog after the alert has been requested. A state other than 1, 0 or
        // -1 only closes it.
        dismiss();
    }

    /**
     * 设置指令之后，查询下发结果
     *
     * @param id 下发记录id
     */
    private void checkDeviceResult(String id) {
        if (null != timer) {
            // 查询下发结果
            disposables.getDeviceCheckResult(id)
                    .as(RxLifecycleUtil.bindLifecycle())
                    .subscribe(new HttpObserver<DeviceCheckResultEntity>(new HttpObserver.Builder().setShowDialog(false)) {
                        @Override
                        public void onSuccess(DeviceCheckResultEntity entity) {
                            // Ignore responses that arrive after a result or timeout was shown.
                            if (null == timer) {
                                return;
                            }
                            String result = entity.getResult();
                            // Results other than "1" and "0" count as still pending: nothing
                            // happens, and the next poll asks again. The listener runs before the
                            // success alert.
                            if ("1".equals(result)) {
                                if (null != builder.listener) {
                                    builder.listener.onSuccess();
                                }
                                showResult(1);
                            } else if ("0".equals(result)) {
                                showResult(0);
                            }
                        }
                    });
        }
    }

    /**
     * 开始倒计时，每隔second秒查询一次下发结果
     *
     * @param second 间隔时间：单位秒
     * @param loop   倒计时总秒数
     * @param id     id
     */
    private void startCountdown(int second, int loop, String id) {
        // Disposes any earlier timer, so two countdowns never poll at once.
        cancel();
        remaining = loop;
        // 开启定时器计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timer = d;
                        // interval(0, 1 s) delivers its first tick at once, so that tick sees the
                        // full loop value set here.
                        remaining = loop;
                    }

                    @Override
                    public void onNext(Long o) {
                        LogUtil.d("倒计时：" + remaining);
                        // The remaining == second test is already covered by the modulo, so a
                        // query fires whenever remaining is a multiple of second, including 0;
                        // second must be non-zero. Example with second 5 and loop 12: ticks at 0,
                        // 1, 2… s see remaining 12, 11, 10…. Queries go out at 10, 5 and 0 (t = 2,
                        // 7 and 12 s), and at t = 13 s remaining is -1, so the timeout alert
                        // shows.
                        if (remaining < 0) {
                            showResult(-1);
                        } else if (remaining == second || (remaining != second && remaining % second == 0)) {
                            checkDeviceResult(id);
                        }
                        // Decremented after the check, so each tick tests the count before its own
                        // decrement. After a timeout the timer is already disposed, so no further
                        // ticks arrive.
                        remaining--;
                    }

                    // The interval never completes and errors are dropped, so the countdown ends
                    // only through showResult.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 设置窗口宽高与位置
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width with content height, centred on screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        //Cancel
        setCanceledOnTouchOutside(false);
    }

    /**
     * Holds the request inputs and the last server results, and owns the dialog it shows. The
     * dialog reads entities, listener, message and context back from it.
     */
    public static class CommSendBuilder {
        private Context context;
        private List<DeviceCommResultEntity> entities;
        private String message;
        private StringBuffer messageBuffer;
        private OnSuccessListener listener;
        /**
         * Keyed by field name; each submit replaces the whole map.
         */
        private Map<String, DeviceCommOptionEntity> options;
        private CommSendDialog dialog;
        private DeviceCommApi disposables;

        public CommSendBuilder(Context context) {
            this.context = context;
            this.disposables = new DeviceCommApi();
            this.messageBuffer = new StringBuffer();
            this.options = new HashMap<>();
            this.entities = new ArrayList<>();
        }

        /**
         * Returns the cached dialog, or a new one without caching it. Construction already starts
         * the countdown.
         */
        private CommSendDialog buildDialog() {
            if (dialog == null) {
                return new CommSendDialog(context, this);
            }
            return dialog;
        }

        /**
         * Keeps at most one option. A null option leaves the map empty, so submitSingleOption then
         * sends nothing.
         */
        private CommSendBuilder setOption(DeviceCommOptionEntity option) {
            options.clear();
            if (null != option) {
                options.put(option.getFieldName(), option);
            }
            return this;
        }

        private CommSendBuilder setOptions(Map<String, DeviceCommOptionEntity> opts) {
            options.clear();
            if (null != opts && !opts.isEmpty()) {
                options.putAll(opts);
            }
            return this;
        }

        /**
         * Replaces the stored results in the same list the dialog reads. A null or empty response
         * leaves the list empty, so a dialog built next starts no countdown.
         */
        private CommSendBuilder setEntities(List<DeviceCommResultEntity> entities) {
            this.entities.clear();
            if (null != entities && entities.size() > 0) {
                this.entities.addAll(entities);
            }
            return this;
        }

        public CommSendBuilder setMessage(String message) {
            // Clears the buffer before appending, so a null or empty message leaves it empty. This
            // text is sent with each request.
            messageBuffer.setLength(0);
            if (!TextUtils.isEmpty(message)) {
                messageBuffer.append(message);
            }
            return this;
        }

        public CommSendBuilder setListener(OnSuccessListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates a new dialog unless one is already showing. A dialog that is already showing is
         * not shown again.
         */
        private CommSendDialog show() {
            // A new dialog is built when none exists or the last one is closed, so its countdown
            // uses the current entities. While a dialog is showing, new results do not restart it.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new CommSendDialog(context, this);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public void submitCommSettings(int second, int loop, Map<String, DeviceCommOptionEntity> options) {
            // Nothing is sent unless the current device's canParameterCommSettingToast check
            // passes.
            if (DevicePackageCache.INSTANCE.getCurrentDevice().canParameterCommSettingToast()) {
                // 设置参数下发,返回一个结果集合
                setOptions(options);
                if (null != this.options && this.options.size() > 0) {
                    // second and loop are sent to the server. The dialog's own countdown uses the
                    // interval and cycle values returned in the entities.
                    disposables.setDeviceCommBatch(messageBuffer.toString(), second, loop, this.options)
                            .as(RxLifecycleUtil.bindLifecycle())
                            .subscribe(new HttpObserver<List<DeviceCommResultEntity>>() {
                                @Override
                                public void onSuccess(List<DeviceCommResultEntity> entities) {
                                    // The dialog is built from these results unless one is showing.
                                    setEntities(entities).show();
                                }
                            });
                }
            }
        }

        public void submitSingleOption(DeviceCommOptionEntity option) {
            setOption(option);
            if (null != this.options && this.options.size() > 0) {
                // setOption stored at most one entry, so the loop sends one request for the first
                // non-null option and then breaks.
                Iterator<DeviceCommOptionEntity> iterator = this.options.values().iterator();
                while (iterator.hasNext()) {
                    DeviceCommOptionEntity option1 = iterator.next();
                    // 设置参数下发,返回一个结果集合
                    if (null != option1) {
                        disposables.setDeviceComm(messageBuffer.toString(), option1)
                                .as(RxLifecycleUtil.bindLifecycle())
                                .subscribe(new HttpObserver<List<DeviceCommResultEntity>>() {
                                    @Override
                                    public void onSuccess(List<DeviceCommResultEntity> entities) {
                                        setEntities(entities).show();
                                    }
                                });
                        break;
                    }
                }
            }
        }
    }

    /**
     * This dialog calls only onSuccess, when a query returns "1", and before the success alert.
     * onComplete defaults to doing nothing.
     */
    public interface OnSuccessListener {
        void onSuccess();

        default void onComplete() {
        }
    }
}
