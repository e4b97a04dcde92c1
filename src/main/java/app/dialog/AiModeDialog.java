/*
 * Bottom dialog that lists the cached AI plan. The upper list shows income parameters and the
 * lower list shows numbered plan rows; both are filled once from AiPlanCache when the dialog is
 * built. A builder holds the context and an execute listener. Its show() creates the dialog on the
 * first call, keeps it and reuses it afterwards, so an already-built dialog does not pick up later
 * changes to the cache. Tapping the execute button only hands the dialog to the listener; closing
 * it is left to that listener.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseRecyclerAdapter;
import com.android.module_core.dialog.CommBaseBootmDialog;
import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.ItemSpacesDecoration;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.AiIncomeEntity;
import com.brirafen.solar.model.entity.NormalPlanEntity;

import app.permission.AiPlanCache;

public class AiModeDialog extends CommBaseBootmDialog {


    public AiModeDialog(Context context, AiModeDialogBuilder builder) {
        super(context);

        // One 5dp gap, converted to pixels for this screen, is used as item spacing in both lists.
        int spaceValue = DisplayUtil.dp2px(context, 5);

        // Views are looked up right after super(context), so the layout from getLayoutId must
        // already be inflated by then.
        RecyclerView recyclerTopView = findViewById(R.id.recycler_top_view);
        BaseRecyclerAdapter<AiIncomeEntity, BaseViewHolder> adapterIncome = new AiIncomeAdapter(context);
        recyclerTopView.addItemDecoration(new ItemSpacesDecoration(spaceValue));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTopView.setLayoutManager(layoutManager);
        recyclerTopView.setAdapter(adapterIncome);
        // The cache is read once here, so the rows do not follow later updates to AiPlanCache.
        adapterIncome.resetData(AiPlanCache.INSTANCE.getEntity().getParamItemList());


        BaseRecyclerAdapter<NormalPlanEntity, BaseViewHolder> adapterPlanValue = new AiPlanAdapter(context);
        RecyclerView recyclerItemView = findViewById(R.id.recycler_item_view);
        recyclerItemView.addItemDecoration(new ItemSpacesDecoration(spaceValue));
        LinearLayoutManager layoutManagerPlanValue = new LinearLayoutManager(context);
        layoutManagerPlanValue.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerItemView.setLayoutManager(layoutManagerPlanValue);
        recyclerItemView.setAdapter(adapterPlanValue);
        adapterPlanValue.resetData(AiPlanCache.INSTANCE.getEntity().getAiPlan());

        // The builder is captured rather than its listener, so the listener is read at click time
        // and setListener may still be called after the dialog is built.
        findViewById(R.id.tv_execute).setOnClickListener(v -> onExecuteClick(builder, v));


    }

    /**
     * With no listener set the tap does nothing, and the dialog stays open because nothing here
     * dismisses it.
     */
    private void onExecuteClick(AiModeDialogBuilder builder, View v) {
        if (AiModeDialogBuilder.getListener(builder) != null) {
            AiModeDialogBuilder.getListener(builder).onExecute(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_item_ai_dialog;
    }

    public class AiIncomeAdapter extends BaseRecyclerAdapter<AiIncomeEntity, BaseViewHolder> {
        public AiIncomeAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ai_setting_income, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindVH(BaseViewHolder holder, int position) {
            AiIncomeEntity entity = getItem(position);
            TextView tv_label = holder.getView(R.id.tv_label);
            tv_label.setText(entity.getItemLabel());
            TextView tv_value = holder.getView(R.id.tv_value);
            // The selected state is applied on every bind, so recycled rows always carry it.
            tv_value.setSelected(true);
            tv_value.setText(entity.getItemValue());
        }
    }

    public class AiPlanAdapter extends BaseRecyclerAdapter<NormalPlanEntity, BaseViewHolder> {
        public AiPlanAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ai_mode_home_enable, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindVH(BaseViewHolder holder, int position) {
            NormalPlanEntity entity = getItem(position);
            TextView tv_time = holder.getView(R.id.tv_time);
            tv_time.setText(entity.timeValue());
            TextView tv_mode = holder.getView(R.id.tv_mode);
            tv_mode.setText(entity.modeValue());
            TextView tv_charging_soc = holder.getView(R.id.tv_charging_soc);
            // Both SOC texts use the same isDischargeSoc flag, so for a given row they appear or
            // hide together.
            tv_charging_soc.setVisibility(entity.isDischargeSoc() ? View.VISIBLE : View.GONE);
            tv_charging_soc.setText(entity.chargingSoc());
            TextView tv_discharge_soc = holder.getView(R.id.tv_discharge_soc);
            tv_discharge_soc.setVisibility(entity.isDischargeSoc() ? View.VISIBLE : View.GONE);
            tv_discharge_soc.setText(entity.dischargeSoc());
            TextView tv_position = holder.getView(R.id.tv_position);
            // The row number is 1-based: the first row, at position 0, shows "1".
            tv_position.setText(String.valueOf(position + 1));
        }
    }


    /**
     * Keeps at most one dialog once show() has been used; createDialog() on its own returns a new
     * dialog on each call until show() has stored one.
     */
    public static class AiModeDialogBuilder {

        public Context context;
        public AiModeDialog dialog;
        public OnExecuteListener listener;

        public AiModeDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Returns null if setListener was never called, which onExecuteClick checks for.
         */
        public static OnExecuteListener getListener(AiModeDialogBuilder builder) {
            return builder.listener;
        }

        public AiModeDialogBuilder setListener(OnExecuteListener listener) {
            this.listener = listener;
            return this;
        }

        public AiModeDialog createDialog() {
            return dialog == null ? new AiModeDialog(context, this) : dialog;
        }

        public AiModeDialog show() {
            if (dialog == null) {
                dialog = createDialog();
            }
            try {
                // The dialog is shown only for an Activity context that is not finishing, and only
                // if it is not already visible. With any other context the built dialog is
                // returned unshown, and exceptions thrown while showing are caught and dropped.
                if (context instanceof Activity && !((Activity) context).isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
            }
            return dialog;
        }

    }

    public interface OnExecuteListener {
        /**
         * Receives the dialog itself so the handler can dismiss it.
         */
        void onExecute(DialogInterface dialog);
    }

    /**
     * Battery work mode of a plan row, by its "mode" value: peak discharge 0, valley charge 1,
     * negative price charge 2, intelligent linkage 3 (both SOC limits), guardian 4.
     */
    public enum AiMode {
        Peak("0"), Valley("1"), NegativePrice("2"), IntelligentLinkage("3"), GuardianMode("4");

        private final String value;

        AiMode(String value) {
            this.value = value;
        }

        /**
         * Returns the mode code, e.g. "3" for IntelligentLinkage.
         */
        public String value() {
            return value;
        }
    }
}
