/*
 * Shows Bluetooth devices found by the shared BluetoothScanner singleton in a list dialog and
 * passes the tapped device to a DeviceListener. A Builder runs the first scan with loadDevices and
 * keeps the latest non-empty batch of results. When that batch arrives, it opens a dialog that
 * reads those items as it is constructed. Inside the dialog, pull-to-refresh and the refresh icon
 * both start a two-second spin, and only when the spin ends does a new scan start, whose results
 * replace the list. Dismissing the dialog cancels any scan on the shared scanner.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

import app.bluetooth.BluetoothScanner;
import com.android.module_conn.R;
import com.android.module_core.base.BaseRecyclerPagerAdapter;
import com.android.module_core.util.DisplayUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BluetoothChooserDialog extends Dialog {
    private ImageView refreshButton;

    private SmartRefreshLayout refreshLayout;

    /**
     * Only the Builder calls this. The view tree is wired here rather than in onCreate, so the
     * adapter and layout manager are captured by the listener lambdas instead of being kept in
     * fields.
     */
    private BluetoothChooserDialog(Context context, Builder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_choose_bluetooth_item);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        DeviceAdapter adapter = new DeviceAdapter(context);
        // The builder itself is captured, not its listener, so a listener set on the builder after
        // the dialog is built is still used when a row is tapped.
        adapter.setOnItemClickListener(position -> this.onItemSelected(adapter, builder, position));
        adapter.resetData(Builder.getItems(builder));
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL); //列表为纵向
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> this.onRefresh(adapter, linearLayout, layout));

        refreshButton = findViewById(R.id.iv_refresh);
        refreshButton.setOnClickListener(view -> this.onRefreshClick(adapter, linearLayout, view));
        // This fires on every kind of dismissal, including a back press, an outside touch, or the
        // listener dismissing the dialog, so no scan keeps running once the list is gone.
        this.setOnDismissListener(BluetoothChooserDialog::onDismiss);
    }

    /**
     * Every adapter item is assumed to be a BlueToothEntity. With no listener set, a tap does
     * nothing and the dialog stays open; dismissing is left to the listener.
     */
    private void onItemSelected(DeviceAdapter adapter, Builder builder, int position) {
        BluetoothScanner.BlueToothEntity entity = (BluetoothScanner.BlueToothEntity) adapter.getItem(position);
        if (Builder.getListener(builder) != null)
            Builder.getListener(builder).onDeviceSelected(BluetoothChooserDialog.this, entity);
    }

    /**
     * The refresh layout argument is not needed, because both refresh paths go through
     * reloadItems.
     */
    private void onRefresh(DeviceAdapter adapter, LinearLayoutManager linearLayout, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        reloadItems(adapter, linearLayout);
    }

    private void onRefreshClick(DeviceAdapter adapter, LinearLayoutManager linearLayout, View view) {
        reloadItems(adapter, linearLayout);
    }

    /**
     * This is static because it needs no dialog state. The scanner is a singleton shared with
     * Builder.loadDevices, so this also stops a scan that the builder started.
     */
    private static void onDismiss(DialogInterface dialog) {
        BluetoothScanner.INSTANCE.cancelScan();
    }


    /**
     * Clearing the old animation lets a second refresh restart the spin from 0°. The scan is
     * deferred to onAnimationEnd, so new results come at least two seconds after the request. The
     * icon is disabled while it spins, so it cannot be clicked again, but pull-to-refresh can
     * still start another reload.
     */
    private void reloadItems(DeviceAdapter adapter, LinearLayoutManager linearLayout) {
        refreshButton.clearAnimation();
        // Makes one full turn, from 0° to 360°, around the icon's centre: the pivot is at 0.5 of
        // its own width and 0.5 of its own height.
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
                // The pull indicator is closed before the scan begins, so it tracks the spin and
                // not the scan.
                refreshLayout.finishRefresh();
                BluetoothScanner scanner = BluetoothScanner.INSTANCE;
                // Cancelling first means only this callback receives results, not one left over
                // from an earlier refresh or from loadDevices.
                scanner.cancelScan();
                scanner.startScan(new BluetoothScanner.DeviceCallback() {

                    @Override
                    public void onScanStarted() {

                    }

                    @Override
                    public void onScanStopped() {

                    }

                    @Override
                    public void onScanResults(List results) {
                        // Each batch replaces the whole list, and the list scrolls back to the
                        // first row. Unlike Builder.addItems, an empty batch is not filtered out
                        // here.
                        adapter.resetData(results);
                        linearLayout.scrollToPositionWithOffset(0, 0);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                refreshButton.clearAnimation();
            }
        });
        refreshButton.startAnimation(animation);
        // After 100 ms, start() is called on the animation that is already running, which restarts
        // its clock. The two seconds, and so the scan start, are counted from that restart.
        refreshButton.postDelayed(() -> startRotation(animation), 100);
    }


    private static void startRotation(RotateAnimation animation) {
        animation.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the full width and half the window height, centred; a 2000 px tall window gives a
        // 1000 px dialog. This runs in onCreate, on the first show, once the window exists.
        int height = DisplayUtil.getWindowHeight(getContext());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (height * .5f);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // An outside touch cancels the dialog, which dismisses it and so reaches onDismiss and
        // cancels the scan.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Holds the scan results, the listener and the last dialog shown. A caller creates it, sets a
     * listener and calls loadDevices; the dialog appears on its own when devices are found.
     */
    public static class Builder {
        /**
         * The dialog constructor reads this list, and addItems replaces its contents wholesale.
         */
        private List items = new ArrayList();
        private DeviceListener listener;
        private Context context;
        private BluetoothChooserDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the cached dialog while it is showing; otherwise builds a new one from the
         * current items, so a builder shows at most one dialog.
         */
        private BluetoothChooserDialog getOrCreateDialog() {
            return dialog == null || !dialog.isShowing() ? new BluetoothChooserDialog(context, this) : dialog;
        }

        private static List getItems(Builder builder) {
            return builder.items;
        }

        /**
         * Null or empty lists are ignored. Otherwise the items are replaced, so a dialog built
         * after a later scan lists that scan's devices only.
         */
        private Builder addItems(List items) {
            if (items != null && items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
            }
            return this;
        }

        /**
         * Cancels any scan on the shared scanner, then starts a new one. Its start is reported as
         * onScanStart, and each stop is reported as onScanFailed. The first result batch cancels
         * the scan, is stored, and opens the dialog when it is non-empty.
         */
        public void loadDevices() {
            BluetoothScanner.INSTANCE.cancelScan();
            BluetoothScanner.INSTANCE.startScan(new BluetoothScanner.DeviceCallback() {
                @Override
                public void onScanStarted() {
                    if (listener != null) {
                        listener.onScanStart();
                    }
                }

                @Override
                public void onScanStopped() {
                    if (listener != null) {
                        // Any stop is passed on as a failure; the callback cannot tell a stop
                        // after results from a stop without them.
                        listener.onScanFailed();
                    }
                }

                @Override
                public void onScanResults(List results) {
                    // Stopping at the first batch gives one batch per loadDevices call; devices
                    // found later come only through the dialog's refresh.
                    BluetoothScanner.INSTANCE.cancelScan();
                    appendItems(Builder.this, results);
                    // For an empty or null batch, no dialog is shown and the stored items stay as
                    // they were, because addItems ignores such input.
                    if (results != null && results.size() > 0) {
                        showDialogOf(Builder.this);
                    }
                }
            });
        }

        /**
         * The listener can be set before or after loadDevices, since each callback reads the field
         * when it runs.
         */
        public Builder setListener(DeviceListener listener) {
            this.listener = listener;
            return this;
        }

        private static DeviceListener getListener(Builder builder) {
            return builder.listener;
        }

        /**
         * A static bridge, so the anonymous scan callback can call the private addItems.
         */
        private static Builder appendItems(Builder builder, List items) {
            return builder.addItems(items);
        }

        /**
         * Safe to call repeatedly: a hidden dialog is rebuilt from the current items and shown,
         * a showing one is kept.
         */
        private BluetoothChooserDialog showDialog() {
            if (dialog == null || !dialog.isShowing()) {
                dialog = getOrCreateDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        private static BluetoothChooserDialog showDialogOf(Builder builder) {
            return builder.showDialog();
        }
    }

    /**
     * Scan start and stop are reported from Builder.loadDevices. Selection passes the dialog so
     * the receiver decides whether to dismiss it.
     */
    public static interface DeviceListener {

        void onScanStart();

        void onScanFailed();

        void onDeviceSelected(DialogInterface dialog, BluetoothScanner.BlueToothEntity bluetoothEntity);
    }

    /**
     * A non-static inner adapter that inflates item_choose_bluetooth rows and binds only the
     * device name.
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
            // The cast holds because onCreateVH only ever creates BaseViewHolder instances.
            onBindVH((BaseViewHolder) viewHolder, position);
        }

        protected void onBindVH(BaseViewHolder viewHolder, int position) {
            BluetoothScanner.BlueToothEntity entity = (BluetoothScanner.BlueToothEntity) getItem(position);
            TextView titleView = viewHolder.getView(R.id.tv_content);
            titleView.setText(entity.getDeviceName());
        }
    }

}
