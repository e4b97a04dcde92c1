/*
 * Lists devices found by a UDP scan in a chooser dialog and passes the tapped DevicePacketEntity
 * to a DeviceListener. Builder.scanDevices sends one Scan command, with a timeout value of 3,
 * through a fresh UdpClient and shows a global loading dialog while it runs. A non-empty result
 * list is appended to the builder's items and the chooser is shown; an empty one raises an alert
 * offering the Wi-Fi settings instead. Inside the chooser, pull-to-refresh or the refresh icon
 * spins for two seconds, then sends another Scan through the dialog's own UdpClient, which is
 * released on dismiss.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_conn.R;
import com.android.module_core.base.BaseRecyclerPagerAdapter;
import com.android.module_core.dialog.CommAlertDialog;
import com.android.module_core.util.DialogManager;
import com.android.module_core.util.DisplayUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.altevel.AbstractUdpClient;
import net.altevel.DevicePacketEntity;
import net.altevel.UdpClient;

import java.util.ArrayList;
import java.util.List;

public class UdpChooserDialog extends Dialog {
    private ImageView refreshButton;

    private SmartRefreshLayout refreshLayout;

    /**
     * Created once per dialog and used only for refresh scans. The builder's first scan goes
     * through a separate client.
     */
    private UdpClient scanner;

    /**
     * Wired like the Bluetooth chooser: the lambdas capture the adapter, layout manager and
     * builder, and the list starts from the items the builder holds at construction time.
     */
    private UdpChooserDialog(Context context, Builder builder) {
        super(context, R.style.dialog_transparent);
        scanner = new UdpClient();
        setContentView(R.layout.dialog_choose_udp_item);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        DeviceAdapter adapter = new DeviceAdapter(context);
        // The builder is captured, so its listener is read at tap time rather than at
        // construction.
        adapter.setOnItemClickListener(position -> onItemSelected(adapter, builder, position));
        adapter.resetData(Builder.getItems(builder));
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL); //列表为纵向
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> UdpChooserDialog.this.onRefresh(adapter, linearLayout, layout));

        refreshButton = findViewById(R.id.iv_refresh);
        refreshButton.setOnClickListener(view -> onRefreshClick(adapter, linearLayout, view));
        // A lambda is used because onDismiss is an instance method that must release this dialog's
        // own client.
        setOnDismissListener(dialog -> onDismiss(dialog));
    }


    /**
     * Every item is assumed to be a DevicePacketEntity. With no listener set, a tap does nothing
     * and the dialog is not dismissed here.
     */
    private void onItemSelected(DeviceAdapter adapter, Builder builder, int position) {
        DevicePacketEntity entity = (DevicePacketEntity) adapter.getItem(position);
        if (Builder.getListener(builder) != null)
            Builder.getListener(builder).onDeviceSelected(UdpChooserDialog.this, entity);
    }

    private void onRefresh(DeviceAdapter adapter, LinearLayoutManager linearLayout, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        reloadItems(adapter, linearLayout);
    }

    private void onRefreshClick(DeviceAdapter adapter, LinearLayoutManager linearLayout, View view) {
        reloadItems(adapter, linearLayout);
    }

    /**
     * Releases only the refresh client; the client created in Builder.scanDevices is never touched
     * here.
     */
    private void onDismiss(DialogInterface dialog) {
        scanner.release();
    }


    /**
     * Spins the icon for two seconds, disables it meanwhile, and sends the scan only when the spin
     * ends. Pull-to-refresh can still trigger another reload during the spin.
     */
    private void reloadItems(DeviceAdapter adapter, LinearLayoutManager linearLayout) {
        refreshButton.clearAnimation();
        // Makes one full turn around the icon's centre; the pivots are 0.5 of the icon's own width
        // and height.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                refreshButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                refreshButton.setEnabled(true);
                // Closes the pull indicator before the scan is sent, so it tracks the spin rather
                // than the network wait.
                refreshLayout.finishRefresh();
                // Only onStart and onMessages act. Per-packet, response, timeout and status events
                // are ignored, so the list changes once, from the collected result list.
                AbstractUdpClient.DeviceConfig deviceConfig = new AbstractUdpClient.DeviceConfig()
                        .setCommand(AbstractUdpClient.UdpCommand.Scan)
                        .setTimeout(3)
                        .setListener(new AbstractUdpClient.UdpListener() {


                            @Override
                            public void onStart() {
                                // The loading dialog is global, through DialogManager, and is
                                // hidden only in onMessages.
                                DialogManager.getInstance().showLoadingDialog();
                            }

                            @Override
                            public void onPacket(DevicePacketEntity devicePacketEntity) {

                            }

                            @Override
                            public void onResponse(DevicePacketEntity devicePacketEntity) {

                            }

                            @Override
                            public void onTimeout() {

                            }

                            @Override
                            public void onStatus(boolean b) {

                            }

                            @Override
                            public void onMessages(List list) {
                                DialogManager.getInstance().hideLoadingDialog();
                                // An empty refresh keeps the previous list instead of clearing it,
                                // which the Bluetooth chooser does not do.
                                if (!list.isEmpty()) {
                                    adapter.resetData(list);
                                    linearLayout.scrollToPositionWithOffset(0, 0);
                                }

                            }
                        });
                // Goes through the dialog's own client, which onDismiss releases.
                scanner.send(deviceConfig);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                refreshButton.clearAnimation();
            }
        });
        refreshButton.startAnimation(animation);

        // After 100 ms, start() restarts the running animation's clock, so the two seconds and the
        // scan they gate are counted from that point.
        refreshButton.postDelayed(() -> startRotation(animation), 100);
    }


    private static void startRotation(RotateAnimation animation) {
        animation.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the full width and 40% of the window height; a 2000 px window gives an 800 px
        // dialog.
        int height = DisplayUtil.getWindowHeight(getContext());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//设置dialog的尺寸
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (height * .4f);
        lp.gravity = Gravity.CENTER;        //居中显示
        dialogWindow.setAttributes(lp);
        // An outside touch cancels the dialog and so dismisses it, which releases the refresh
        // client.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Items here only accumulate, and once a dialog is built this builder keeps reusing it, even
     * after it has been dismissed.
     */
    public static class Builder {
        private List items = new ArrayList();
        private DeviceListener listener;
        private Context context;
        private UdpChooserDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the stored dialog whenever one exists, whether or not it is showing, so the
         * constructor and its read of items run once per builder.
         */
        private UdpChooserDialog getOrCreateDialog() {
            return dialog == null ? new UdpChooserDialog(context, this) : dialog;
        }

        private static List getItems(Builder builder) {
            return builder.items;
        }

        /**
         * Lets the anonymous UDP listener reach the builder's context for the alert and the
         * settings intent.
         */
        private static Context getContext2(Builder builder) {
            return builder.context;
        }

        /**
         * Appends without removing duplicates: two scans that both find a device leave it in the
         * list twice. Null or empty input is ignored.
         */
        private Builder addItems(List items) {
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
            }
            return this;
        }

        /**
         * Builds a Scan request and sends it on a new UdpClient. The outcome arrives once in
         * onMessages, which hides the loading dialog and then branches on whether any device
         * answered.
         */
        public void scanDevices() {
            AbstractUdpClient.DeviceConfig deviceConfig = new AbstractUdpClient.DeviceConfig()
                    .setCommand(AbstractUdpClient.UdpCommand.Scan)
                    .setTimeout(3)
                    .setListener(new AbstractUdpClient.UdpListener() {


                        @Override
                        public void onStart() {
                            DialogManager.getInstance().showLoadingDialog();
                        }

                        @Override
                        public void onPacket(DevicePacketEntity devicePacketEntity) {

                        }

                        @Override
                        public void onResponse(DevicePacketEntity devicePacketEntity) {

                        }

                        @Override
                        public void onTimeout() {

                        }

                        @Override
                        public void onStatus(boolean b) {

                        }

                        @Override
                        public void onMessages(List list) {
                            DialogManager.getInstance().hideLoadingDialog();
                            // When no device answered, the user is offered the Wi-Fi settings in
                            // place of the chooser.
                            if (list.isEmpty()) {
                                new CommAlertDialog.Builder(getContext2(Builder.this))
                                        .setTitle(R.string.view_wifi_config_reminder)
                                        .setMessage(R.string.view_wifi_diagnosis_MI_tip1)
                                        .setCancelButton(R.string.view_module_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setConfirmButton(R.string.view_wifi_setting_change, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Starts Wi-Fi settings from the builder's context,
                                                // not from the alert's activity.
                                                getContext2(Builder.this).startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                            }
                                        })
                                        .show();
                            }
                            // This is the complement of the check above, so exactly one branch
                            // runs for each result.
                            if (!list.isEmpty()) {
                                appendItems(Builder.this, list);
                                showDialogOf(Builder.this);
                            }
                        }
                    });
            // A fresh client for each call; it is not stored, so nothing here releases it.
            UdpClient client = new UdpClient();
            client.send(deviceConfig);
        }

        public Builder setListener(DeviceListener listener) {
            this.listener = listener;
            return this;
        }

        private static DeviceListener getListener(Builder builder) {
            return builder.listener;
        }

        private static Builder appendItems(Builder builder, List items) {
            return builder.addItems(items);
        }

        /**
         * Creates the dialog on the first call only; later calls show that same instance again if
         * it is hidden.
         */
        private UdpChooserDialog showDialog() {
            if (dialog == null) {
                dialog = getOrCreateDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        private static UdpChooserDialog showDialogOf(Builder builder) {
            return builder.showDialog();
        }
    }

    /**
     * Only selection is reported; scan progress is shown through the loading dialog and the
     * empty-result alert.
     */
    public static interface DeviceListener {

        void onDeviceSelected(DialogInterface dialog, DevicePacketEntity udpEntity);
    }

    /**
     * Reuses the Bluetooth row layout, strips its icons and shows a label parsed from the packet.
     */
    private class DeviceAdapter extends BaseRecyclerPagerAdapter {
        public DeviceAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup group, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_choose_bluetooth, group, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindVH(RecyclerView.ViewHolder viewHolder, int position) {
            onBindVH((BaseViewHolder) viewHolder, position);
        }

        protected void onBindVH(BaseViewHolder viewHolder, int position) {
            DevicePacketEntity entity = (DevicePacketEntity) getItem(position);
            TextView titleView = viewHolder.getView(R.id.tv_content);
            // Clears every compound drawable on the row's text, so UDP rows show text only.
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setText(entity.parseLastSegment());
        }
    }

}
