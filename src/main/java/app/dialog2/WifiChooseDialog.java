/*
 * Shows a list of Wi-Fi network names for the user to pick from, built through WifiChooseBuilder.
 * The builder collects names and a selection listener, and scanAndShow fills the list from
 * DeviceNetUtil's scan and shows the dialog, or shows a toast when the scan yields nothing.
 * Tapping a row passes its position and name to the listener. Pulling down or tapping the refresh
 * icon plays a 1.5 second spin, and when the spin ends the names are reloaded from DeviceNetUtil
 * into the adapter. Selecting a row does not close the dialog; the listener receives it as a
 * DialogInterface so it can do so.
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

import com.android.module_conn.R;
import com.android.module_core.base.BaseRecyclerPagerAdapter;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.ToastUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.device2.DeviceNetUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiChooseDialog extends Dialog {
    public ImageView refreshButton;
    public SmartRefreshLayout refreshLayout;

    public WifiChooseDialog(Context context, WifiChooseBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_choose_wifi_item);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        WifiAdapter adapter = new WifiAdapter(context);
        // The click lambda reads builder.wifiSelectListener at click time, so a listener set on
        // the builder later is still used.
        adapter.setOnItemClickListener(position -> onItemClicked(adapter, builder, position));
        // The builder's list is read only here, so names added to the builder after the dialog
        // exists do not reach the adapter.
        adapter.resetData(builder.wifiList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh and the icon both go through startRefresh with the adapter and layout
        // manager created here.
        refreshLayout.setOnRefreshListener(event -> onRefresh(adapter, linearLayoutManager, event));
        refreshButton = (ImageView) findViewById(R.id.iv_refresh);
        refreshButton.setOnClickListener(view -> onRefreshClick(adapter, linearLayoutManager, view));
    }

    public final void onItemClicked(WifiAdapter adapter, WifiChooseBuilder builder, int position) {
        String wifi = adapter.getItem(position);
        // With no listener set, a tap does nothing.
        if (builder.wifiSelectListener != null) builder.wifiSelectListener.onWifiSelected(position, wifi, WifiChooseDialog.this);
    }

    public final void onRefresh(WifiAdapter adapter, LinearLayoutManager linearLayoutManager, RefreshLayout r) {
        startRefresh(adapter, linearLayoutManager);
    }

    public final void onRefreshClick(WifiAdapter adapter, LinearLayoutManager linearLayoutManager, View view) {
        startRefresh(adapter, linearLayoutManager);
    }

    /**
     * The reload happens in the animation end callback, so new names appear only after the 1500 ms
     * spin, not at the moment a refresh is requested.
     */
    public final void startRefresh(WifiAdapter adapter, LinearLayoutManager linearLayoutManager) {
        // Clears any spin still in progress before the new one is attached.
        refreshButton.clearAnimation();
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        // setFillAfter keeps the icon at its final angle, which after a full 360 degree turn
        // matches its starting angle.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator()); // 设置匀速旋转
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Disabling the icon during the spin stops icon taps from starting another refresh
                // until it ends.
                refreshButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                refreshButton.setEnabled(true);
                // Ends the pull-to-refresh indicator whether the refresh came from a pull or from
                // the icon.
                refreshLayout.finishRefresh();
                List<String> result = DeviceNetUtil.INSTANCE.getScanSsidList();
                // Replaces the whole list with the scan result, and the next step scrolls back to
                // the first row.
                adapter.resetData(result);
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                refreshButton.clearAnimation();
            }
        });
        refreshButton.startAnimation(rotateAnimation);
        // After 100 ms the same animation object is started again through startRotation.
        refreshButton.postDelayed(() -> startRotation(rotateAnimation), 100);
    }

    public static void startRotation(RotateAnimation rotateAnimation) {
        rotateAnimation.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int height = DisplayUtil.getWindowHeight(getContext());
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: a window height of 2000 px gives a dialog 1000 px tall, and the list scrolls
        // inside it.
        lp.height = (int) (height * 0.5f);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // A tap outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);
    }

    public static class WifiChooseBuilder {
        public Context context;
        public List<String> wifiList = new ArrayList<>();
        public OnWifiSelectListener wifiSelectListener;

        /**
         * Only show() sets this, so later show calls reuse the same dialog.
         */
        public WifiChooseDialog dialog;

        public WifiChooseBuilder(Context context) {
            this.context = context;
        }

        /** 已有弹窗则直接返回，否则新建（不保存） */
        public final WifiChooseDialog createDialog() {
            if (dialog == null) {
                return new WifiChooseDialog(context, this);
            }
            return dialog;
        }

        public WifiChooseBuilder addWifiList(List<String> list) {
            // Appends rather than replaces, so repeated calls accumulate names, duplicates
            // included; null or empty lists are ignored.
            if (list != null && list.size() > 0) wifiList.addAll(list);
            return this;
        }

        public WifiChooseBuilder setOnWifiSelectListener(OnWifiSelectListener wifiSelectListener) {
            this.wifiSelectListener = wifiSelectListener;
            return this;
        }

        public final WifiChooseDialog show() {
            if (dialog == null) dialog = createDialog();
            // A dialog that is already showing is not shown again.
            if (dialog.isShowing() == false) dialog.show();
            return dialog;
        }

        public void scanAndShow() {
            List<String> scanList = DeviceNetUtil.INSTANCE.getScanSsidList();
            // With a null or empty scan, only the toast is shown and no dialog is created.
            if (scanList == null || scanList.size() == 0) {
                ToastUtil.showShort(R.string.view_wifi_config_wifi_scan);
                return;
            }
            addWifiList(scanList).show();
        }
    }

    public interface OnWifiSelectListener {
        void onWifiSelected(int position, String wifi, DialogInterface dialog);
    }

    /**
     * An inner class whose rows bind each item's text into tv_content through AppTools.textNull.
     */
    public class WifiAdapter extends BaseRecyclerPagerAdapter<String,BaseViewHolder> {

        public WifiAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_wifi, parent, false));
        }

        @Override
        public void onBindVH(BaseViewHolder baseViewHolder, int i) {
            ((TextView)baseViewHolder.getView(R.id.tv_content)).setText(AppTools.textNull(getItem(i)));
        }
    }
}
