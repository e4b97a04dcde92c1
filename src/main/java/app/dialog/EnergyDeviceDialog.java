/*
 * Shows a centred, closable list of DeviceListMapEntity rows and hands a tapped device to
 * EnergyDeviceListener. EnergyDeviceDialogBuilder collects the devices and listener, and its
 * show() builds the dialog once, caches it and shows it only when hidden. The constructor loads
 * the builder's devices into EnergyDeviceAdapter and wires row taps, the plant text and the close
 * icon. A device tap leaves the dialog open and passes it to the listener, while the plant text
 * dismisses and calls onCancel.
 */
package app.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseRecyclerPagerAdapter;
import com.android.module_core.util.DisplayUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.DeviceListMapEntity;

import java.util.ArrayList;
import java.util.List;

public class EnergyDeviceDialog extends Dialog {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // horizontalMargin is a fraction of screen width, so the dp2px result for 15 is divided by
        // the width in pixels; for example, 45 px on a 1080 px screen gives about 0.042.
        lp.horizontalMargin = (float) DisplayUtil.dp2px(getContext(), 15.0F)
                / getContext().getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);
    }

    public EnergyDeviceDialog(Context context, EnergyDeviceDialogBuilder builder) {
        super(context, R.style.dialog_nation_transparent);
        setContentView(R.layout.dialog_choose_energy_device);

        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);

        EnergyDeviceAdapter adapter = new EnergyDeviceAdapter(context);
        adapter.setOnItemClickListener(position -> onDeviceItemClick(adapter, builder, position));
        // Rows are loaded before the plant text's visibility is decided, since that reads
        // getCount().
        adapter.resetData(EnergyDeviceDialogBuilder.getDevices(builder));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        TextView mTextPlant = findViewById(R.id.tv_plant);
        // The plant text shows only when there is at least one device.
        mTextPlant.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        mTextPlant.setOnClickListener(v -> onPlantClick(builder, v));

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    /**
     * Does not dismiss; the listener receives this dialog as a DialogInterface and closes it if it
     * wants. With no listener a tap does nothing.
     */
    public final void onDeviceItemClick(EnergyDeviceAdapter adapter, EnergyDeviceDialogBuilder builder, int position) {
        DeviceListMapEntity entity = (DeviceListMapEntity) adapter.getItem(position);
        if (builder.listener != null) {
            builder.listener.onDeviceSelected(position, entity, EnergyDeviceDialog.this);
        }
    }

    /**
     * Dismisses and reports onCancel, whereas the close icon dismisses without any callback.
     */
    public final void onPlantClick(EnergyDeviceDialogBuilder builder, View v) {
        dismiss();
        if (builder.listener != null) {
            builder.listener.onCancel();
        }
    }

    public final void onCloseClick(View v) {
        dismiss();
    }

    public static class EnergyDeviceDialogBuilder {
        public EnergyDeviceDialog dialog;
        public Context context;
        public EnergyDeviceListener listener;
        public List devices = new ArrayList<DeviceListMapEntity>();

        public EnergyDeviceDialogBuilder(Context context) {
            this.context = context;
        }

        public static List getDevices(EnergyDeviceDialogBuilder builder) {
            return builder.devices;
        }

        /**
         * Returns the cached dialog when there is one; otherwise builds a fresh one from the
         * builder's current devices.
         */
        public final EnergyDeviceDialog createDialog(){
            return (dialog != null) ? dialog : new EnergyDeviceDialog(context, this);
        }

        /**
         * Appends, so repeated calls accumulate devices; null or empty input is ignored.
         */
        public EnergyDeviceDialogBuilder addDevices(List data) {
            if (data != null && data.size() > 0) this.devices.addAll(data);
            return this;
        }

        public EnergyDeviceDialogBuilder setListener(EnergyDeviceListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Stores the dialog it creates, so repeated calls reuse one instance, and a call while it
         * is showing just returns it.
         */
        public EnergyDeviceDialog show() {
            dialog = (dialog != null) ? dialog : createDialog();
            if (!dialog.isShowing()) dialog.show();
            return dialog;
        }
    }

    public class EnergyDeviceAdapter extends BaseRecyclerPagerAdapter<DeviceListMapEntity, BaseViewHolder> {
        public EnergyDeviceAdapter(Context context) {
            super(context);
        }

        @Override public void onBindVH(BaseViewHolder holder, int position) {
            DeviceListMapEntity entity = (DeviceListMapEntity) getItem(position);
            TextView tvPosition = holder.getView(R.id.tv_content);
            tvPosition.setText(entity.textValue());
            ImageView ivMaster = holder.getView(R.id.iv_master);
            // The master icon is shown or hidden by the entity's flag, but its resource is set
            // either way.
            ivMaster.setVisibility(entity.hasMasterDrawableToResourceFlag() ? View.VISIBLE : View.GONE);
            ivMaster.setImageResource(entity.hasMasterDrawableToResource());
        }

        @Override public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_device, parent, false);
            return new BaseViewHolder(itemView);
        }
    }

    public interface EnergyDeviceListener {
        void onDeviceSelected(int position, DeviceListMapEntity entity, DialogInterface dialog);

        void onCancel();
    }
}
