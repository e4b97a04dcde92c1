/*
 * Shows a side-panel filter dialog of grouped chart parameters, which the user picks as chips.
 * Builder holds the query fields and the remembered selection, and loadAndShowFilter fetches the
 * groups through ApiRepository, fills classifyList, then builds and shows the dialog.
 * ClassifyAdapter lists the groups and keeps one ParameterAdapter per group position, each holding
 * that group's picks in a map. Reset pushes the builder's defaults into every bound group, while
 * confirm gathers picks from all groups, stores the values back in the builder and hands values,
 * labels and entities to the listener.
 */
package com.brirafen.solar.ui.rescue.custom.chart;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseRecyclerAdapter;
import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.DisplayClassifyEntity;
import com.brirafen.solar.model.entity.DisplayClassifyRootEntity;
import com.brirafen.solar.model.entity.DisplayDataEntity;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.api3.ApiRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartFilterDialog extends AppCompatDialog {

    /**
     * Shared with the Builder, which supplies the group list, selection, defaults, orientation and
     * listener and receives the confirmed values.
     */
    public Builder builder;
    /**
     * Outer list adapter whose group adapters hold the live selection while the dialog is open.
     */
    public ClassifyAdapter classifyAdapter;

    public ChartFilterDialog(Context context, Builder builder) {
        super(context, R.style.dialog_full_loading_style);
        this.builder = builder;
        // The content view must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.dialog_chart_filter);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        classifyAdapter = new ClassifyAdapter(context);
        // The builder's selection is copied into the adapter's own list and seeds each group when
        // it is first bound, so classifyList must already be filled at this point.
        classifyAdapter.resetWithSelection(builder.selectedValues, builder.classifyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(classifyAdapter);

        TextView resetView = findViewById(R.id.tv_reset);
        resetView.setOnClickListener(v -> onResetClick(builder, v));

        TextView confirmView = findViewById(R.id.tv_enter);
        confirmView.setOnClickListener(v -> onConfirmClick(builder, v));
    }

    /**
     * Only group adapters that have already been bound receive the defaults, redrawn through the
     * outer adapter; if no group has been bound yet, the call has no effect.
     */
    public final void onResetClick(final Builder builder, View view) {
        classifyAdapter.setSelectedValues(builder.defaultValues);
    }

    public final void onConfirmClick(Builder builder, View view) {
        // All three lists are gathered group by group in the iteration order of groupAdapters, and
        // within a group in item order.
        final List<String> selectedValues = classifyAdapter.getSelectedFieldValues();
        final List<String> selectedLabels = classifyAdapter.getSelectedLabels();
        final List<DisplayDataEntity> selectedEntities = classifyAdapter.getSelectedEntities();

        // The values are copied rather than the list reassigned, so the builder keeps its own list
        // and the next loadAndShowFilter starts from this choice.
        builder.selectedValues.clear();
        builder.selectedValues.addAll(selectedValues);
        dismiss();

        if (null != builder.listener) {
            builder.listener.onConfirm(selectedValues, selectedLabels, selectedEntities);
        }
    }

    /**
     * Sums selected entities over every bound group, so two items sharing a selected field value
     * both count.
     */
    public int getSelectedCount() {
        return classifyAdapter.getSelectedEntities().size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        final float rate;
        // A null screenType fails this check and takes the 50% branch. Example: a 1080 px wide
        // window gives 918 px for VERTICAL_SCREEN, and a 1920 px one gives 960 px otherwise. The
        // int cast drops any fraction.
        if (CommChartLayoutView.ScreenOrientation.VERTICAL_SCREEN == builder.screenType) {
            rate = 0.85f;
            layoutParams.width = (int) (DisplayUtil.getWindowWidth(getContext()) * rate);
        } else {
            rate = 0.50f;
            layoutParams.width = (int) (DisplayUtil.getWindowWidth(getContext()) * rate);
        }
        // Full window height combined with right gravity places the dialog as a panel along the
        // right edge.
        layoutParams.height = (DisplayUtil.getWindowHeight(getContext()));
        layoutParams.gravity = Gravity.RIGHT;
        window.setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
    }

    /**
     * Keeps the request parameters and selection state between dialog openings; setters return
     * this for chaining, and loadAndShowFilter issues the request.
     */
    public static class Builder {

        public Context context;
        public ChartFilterDialog dialog;
        /**
         * Each text field is a reused StringBuffer: its setter clears it and appends only
         * non-empty input, so null and empty both leave it empty and the request receives an empty
         * string.
         */
        public StringBuffer stationId = new StringBuffer();
        public StringBuffer modelCode = new StringBuffer();
        public StringBuffer dateRange = new StringBuffer();
        /**
         * Stays 0 unless setTimestamp is called, and is sent as is.
         */
        public long timestamp = 0;
        public StringBuffer keywordFilter = new StringBuffer();

        public CommChartLayoutView.ScreenOrientation screenType;
        /**
         * defaultValues is what Reset restores; selectedValues is the remembered pick, replaced on
         * confirm and applied when the dialog is built.
         */
        public List<String> defaultValues = new ArrayList<>();
        public List<String> selectedValues = new ArrayList<>();
        public List<DisplayClassifyEntity> classifyList = new ArrayList<>();
        public OnFilterConfirmListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the dialog field when it is set, otherwise builds a fresh dialog from the
         * builder's current lists.
         */
        public ChartFilterDialog getOrCreateDialog() {
            if (null == dialog) {
                return new ChartFilterDialog(context, this);
            }
            return this.dialog;
        }

        /**
         * Returns the live list, not a copy, so changes by the caller alter what the next dialog
         * preselects.
         */
        public List<String> getCurrentSelection() {
            return selectedValues;
        }

        /**
         * Example: with the selection empty and defaults [a, b] passed, both lists become [a, b];
         * if the selection already holds [c], it stays [c]. Null or empty input clears the
         * defaults.
         */
        public Builder setDefaultValues(List<String> defaultValues) {
            this.defaultValues.clear();
            if (null != defaultValues && defaultValues.size() > 0) {
                this.defaultValues.addAll(defaultValues);
            }
            if (this.selectedValues.isEmpty()) {
                this.selectedValues.addAll(this.defaultValues);
            }
            return this;
        }

        public Builder setStationId(String stationId) {
            this.stationId.setLength(0);
            if (!TextUtils.isEmpty(stationId)) {
                this.stationId.append(stationId);
            }
            return this;
        }

        public Builder setModelCode(String modelCode) {
            this.modelCode.setLength(0);
            if (!TextUtils.isEmpty(modelCode)) {
                this.modelCode.append(modelCode);
            }
            return this;
        }

        public Builder setDateRange(String dateRange) {
            this.dateRange.setLength(0);
            if (!TextUtils.isEmpty(dateRange)) {
                this.dateRange.append(dateRange);
            }
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setKeywordFilter(String keywordFilter) {
            this.keywordFilter.setLength(0);
            if (!TextUtils.isEmpty(keywordFilter)) {
                this.keywordFilter.append(keywordFilter);
            }
            return this;
        }

        public Builder setScreenType(CommChartLayoutView.ScreenOrientation screenType) {
            this.screenType = screenType;
            return this;
        }

        public Builder setListener(OnFilterConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The query uses whatever the setters left in the fields; no dialog is shown unless the
         * response is non-null and non-empty.
         */
        public void loadAndShowFilter() {
            new ApiRepository()
                    .getDisplayClassify(stationId.toString(), modelCode.toString(), dateRange.toString(), timestamp, keywordFilter.toString())
                    .as(RxLifecycleUtil.bindLifecycle())
                    .subscribe(new HttpObserver<DisplayClassifyRootEntity>() {
                        @Override
                        public void onSuccess(DisplayClassifyRootEntity result) {
                            handleClassifyRoot(result);
                        }

                        public void handleClassifyRoot(DisplayClassifyRootEntity result) {
                            // Cleared first so groups from an earlier load do not pile up; a null
                            // or empty result leaves the list empty and shows no dialog.
                            classifyList.clear();
                            if (null != result && !result.isEmpty()) {
                                classifyList.addAll(result.getDisplayClassifyList());

                                // Must come after classifyList is filled, because the constructor
                                // hands that list to the adapter.
                                ChartFilterDialog dialog = getOrCreateDialog();
                                // On a dialog built just now no group has been bound yet, so this
                                // returns early and the groups take the selection the constructor
                                // passed instead.
                                dialog.classifyAdapter.setSelectedValues(selectedValues);
                                dialog.show();
                            }
                        }
                    });
        }
    }

    /**
     * Outer vertical list with one row per DisplayClassifyEntity, each row holding a wrapped grid
     * of parameter chips.
     */
    public class ClassifyAdapter extends BaseRecyclerAdapter {

        /**
         * Selection waiting to seed groups that have not been bound yet.
         */
        public List<String> selectedValues = new ArrayList<>();
        /**
         * One ParameterAdapter per row position, reused on rebind so a group's picks survive
         * scrolling and redraws; keys are positions, not group identities.
         */
        public Map<Integer, ParameterAdapter> groupAdapters = new HashMap<>();

        public ClassifyAdapter(Context context) {
            super(context);
        }

        /**
         * HashMap iteration order decides which group's items come first, and only groups bound at
         * least once contribute.
         */
        public List<DisplayDataEntity> getSelectedEntities() {
            final List<DisplayDataEntity> dataList = new ArrayList<>();
            for (ParameterAdapter paramAdapter : groupAdapters.values()) {
                dataList.addAll(paramAdapter.getSelectedEntities());
            }
            return dataList;
        }

        public List<String> getSelectedFieldValues() {
            final List<String> dataList = new ArrayList<>();
            for (ParameterAdapter paramAdapter : groupAdapters.values()) {
                dataList.addAll(paramAdapter.getSelectedFieldValues());
            }
            return dataList;
        }

        public List<String> getSelectedLabels() {
            final List<String> dataList = new ArrayList<>();
            for (ParameterAdapter paramAdapter : groupAdapters.values()) {
                dataList.addAll(paramAdapter.getSelectedLabels());
            }
            return dataList;
        }

        /**
         * Also clears the pending seed list, then replaces every bound group's map and rebinds all
         * rows so the chips redraw.
         */
        public void setSelectedValues(List<String> selectedValues) {
            if (groupAdapters.isEmpty()) {
                return;
            }
            this.selectedValues.clear();
            for (ParameterAdapter paramAdapter : groupAdapters.values()) {
                paramAdapter.setSelectedValues(selectedValues);
            }
            notifyDataSetChanged();
        }

        /**
         * Copies the selection instead of keeping the caller's list; null or empty input leaves no
         * seed.
         */
        public void resetWithSelection(List<String> selectedValues, List<DisplayClassifyEntity> list) {
            this.selectedValues.clear();
            if (null != selectedValues && selectedValues.size() > 0) {
                this.selectedValues.addAll(selectedValues);
            }
            super.resetData(list);
        }

        @Override
        public void onBindVH(RecyclerView.ViewHolder holder, int position) {
            // Narrows the holder type; onCreateVH always creates a BaseViewHolder, so the cast
            // holds.
            onBindVH((BaseViewHolder) holder, position);
        }

        public void onBindVH(BaseViewHolder holder, int position) {
            final DisplayClassifyEntity entity = (DisplayClassifyEntity) getItem(position);

            TextView titleView = holder.getView(R.id.tv_title);
            titleView.setText(entity.chooseTitleValue());

            RecyclerView recyclerView = holder.getView(R.id.recycler_item_view);
            final ParameterAdapter adapter;
            // The row position is the key, so a view bound to a position seen before gets that
            // position's adapter and picks back.
            final boolean isNewGroup = !groupAdapters.containsKey(position);
            if (!isNewGroup) {
                adapter = groupAdapters.get(position);
                // A new layout manager is set on each bind, with vertical scrolling off so the
                // inner list does not scroll on its own and the outer list handles scrolling.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // Row direction, start justification and wrapping (the library's constants 0, 0
                // and 1), so chips flow left to right onto new lines.
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(0);
                flexboxLayoutManager.setFlexWrap(1);
                recyclerView.setLayoutManager(flexboxLayoutManager);
            } else {
                adapter = new ParameterAdapter(context);

                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(flexboxLayoutManager);
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(0);
                flexboxLayoutManager.setFlexWrap(1);

                // Stored only for new groups; this map is what the selection readers and Reset
                // reach.
                groupAdapters.put(position, adapter);
            }

            // Adds the shared selection to the group's map only when the group adapter is new.
            // Values toggled on or off earlier survive a rebind.
            adapter.resetWithSelection(isNewGroup ? selectedValues : null, entity.getChildDisplayDataList());
            // Setting the adapter after resetWithSelection makes the inner list draw the current
            // items and picks.
            recyclerView.setAdapter(adapter);
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chart_filter, parent, false);
            return new BaseViewHolder(view);
        }
    }

    /**
     * Chips of one group. The map holds each selected field value as both key and value and works
     * as a set, so items sharing a field value are selected together.
     */
    public class ParameterAdapter extends BaseRecyclerAdapter {

        public Map<String, String> selectedValues = new HashMap<>();

        public ParameterAdapter(Context context) {
            super(context);
            // Each tap toggles the item at the tapped position.
            setOnItemClickListener(position -> {
                toggleSelection(position);
            });
        }

        /**
         * The result follows item order, not the order in which items were tapped.
         */
        public List<DisplayDataEntity> getSelectedEntities() {
            final List<DisplayDataEntity> dataList = new ArrayList<>();
            for (DisplayDataEntity data : (List<DisplayDataEntity>) getData()) {
                final String fieldValue = data.chooseFieldValue();
                if (selectedValues.containsKey(fieldValue)) {
                    dataList.add(data);
                }
            }
            return dataList;
        }

        public List<String> getSelectedFieldValues() {
            final List<String> dataList = new ArrayList<>();
            for (DisplayDataEntity data : (List<DisplayDataEntity>) getData()) {
                final String fieldValue = data.chooseFieldValue();
                // Unlike the entity and label lists, empty field values are left out here, so the
                // three lists can differ in length.
                if (!TextUtils.isEmpty(fieldValue) && selectedValues.containsKey(fieldValue)) {
                    dataList.add(fieldValue);
                }
            }
            return dataList;
        }

        public List<String> getSelectedLabels() {
            final List<String> dataList = new ArrayList<>();
            for (DisplayDataEntity data : (List<DisplayDataEntity>) getData()) {
                final String fieldValue = data.chooseFieldValue();
                if (selectedValues.containsKey(fieldValue)) {
                    dataList.add(data.chooseLabel());
                }
            }
            return dataList;
        }

        /**
         * Example: with a count of 3, tapping a selected item removes it; with a count of 10,
         * tapping an unselected item leaves the map as is. The row is redrawn either way.
         */
        public final void toggleSelection(int position) {
            final int selectedCount = getSelectedCount();
            final DisplayDataEntity entity = (DisplayDataEntity) getItem(position);
            final String fieldName = entity.chooseFieldValue();
            if (selectedValues.containsKey(fieldName)) {
                if (1 == selectedCount) {
                    // Don't allow to unselect when only one left.
                    return;
                }
                selectedValues.remove(fieldName);
            } else {
                // 限定最多可选10条数据
                if (selectedCount < 10) {
                    selectedValues.put(fieldName, fieldName);
                }
            }
            notifyItemChanged(position);
        }

        /**
         * Replaces the map without notifying; the outer adapter's notifyDataSetChanged redraws the
         * chips.
         */
        public void setSelectedValues(List<String> selectedValues) {
            this.selectedValues.clear();
            if (null != selectedValues && selectedValues.size() > 0) {
                for (String selected : selectedValues) {
                    this.selectedValues.put(selected, selected);
                }
            }
        }

        /**
         * Adds to the map without clearing it, unlike setSelectedValues, then swaps in the new
         * items.
         */
        public void resetWithSelection(List<String> selectedValues, List<DisplayDataEntity> list) {
            if (null != selectedValues && selectedValues.size() > 0) {
                for (String selected : selectedValues) {
                    this.selectedValues.put(selected, selected);
                }
            }
            super.resetData(list);
        }

        @Override
        public void onBindVH(RecyclerView.ViewHolder holder, int position) {
            onBindVH((BaseViewHolder) holder, position);
        }

        public void onBindVH(BaseViewHolder holder, int position) {
            final DisplayDataEntity entity = (DisplayDataEntity) getItem(position);

            final String key = AppTools.textNull(entity.getField());

            TextView textView = holder.getView(R.id.tv_parameter);
            textView.setText(entity.chooseLabel());
            textView.setSelected(selectedValues.containsKey(key));
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chart_parameter, parent, false);
            return new BaseViewHolder(view);
        }
    }

    /**
     * Receives the selected field values, labels and entities after the dialog is dismissed, in
     * the order onConfirmClick gathered them.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(List<String> fieldValues, List<String> labels, List<DisplayDataEntity> entities);
    }
}
