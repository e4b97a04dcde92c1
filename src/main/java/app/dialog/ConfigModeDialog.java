/*
 * Shows a bottom-docked multi-select list of CommEnumListEntity options and reports the chosen
 * labels and the sum of their numeric values. ConfigModeDialogBuilder collects a title,
 * preselected values, entities and a listener. The dialog constructor reads these once to set the
 * title and hand the selection to ConfigModeAdapter. The adapter keeps checked entries in a map
 * keyed by entity value, and the entry whose value is "-1" acts as select-all and is kept in step
 * with the others on each toggle. On confirm the dialog dismisses and passes the adapter's label
 * string and total to ConfigModeListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseRecyclerAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.solar.R;
import com.brirafen.solar.model.cache.CommEnumListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigModeDialog extends Dialog {
    public ConfigModeAdapter adapter;

    /**
     * Runs when the dialog is first shown, after the constructor has set the content. It stretches
     * the window to full width, sizes it to its content, docks it at the bottom with the shared
     * pop animation, and lets a back press or an outside touch cancel it.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(com.android.module_core.R.style.pop_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public ConfigModeDialog(Context context, ConfigModeDialogBuilder builder) {
        super(context, R.style.dialog_nation_transparent);
        setContentView(R.layout.dialog_choose_config_mode);
        TextView tvTitle = findViewById(R.id.tv_title);
        // An empty title keeps whatever text the layout gives tv_title; getTitle never returns
        // null because the builder initialises the buffer.
        if (!TextUtils.isEmpty(ConfigModeDialogBuilder.getTitle(builder).toString())) {
            tvTitle.setText(ConfigModeDialogBuilder.getTitle(builder).toString());
        }

        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);

        adapter = new ConfigModeAdapter(context);
        adapter.setOnItemClickListener(this::onItemClick);
        // The adapter matches the preselected values to entities by key and also loads all
        // entities as its rows.
        adapter.setSelection(ConfigModeDialogBuilder.getSelectedValues(builder), ConfigModeDialogBuilder.getEntities(builder));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        // Confirm needs the builder to reach its listener, so the lambda captures it instead of
        // using a method reference.
        findViewById(R.id.tv_enter).setOnClickListener(v -> onConfirmClick(builder, v));
    }

    /**
     * The select-all row (view type 0) flips the whole selection, while any other row flips only
     * itself and the adapter adjusts the select-all entry.
     */
    public final void onItemClick(int position) {
        if (adapter.getItemViewType(position) == 0) {
            adapter.toggleSelectAll();
        } else {
            adapter.toggleItem(position);
        }
    }

    public final void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Dismisses first, then reports; with no listener the choice is dropped. Example: checked
     * entries "1" and "4" report a total of 5 together with their joined labels.
     */
    public final void onConfirmClick(ConfigModeDialogBuilder builder, View v) {
        dismiss();
        if (builder.listener != null) {
            builder.listener.checkItemEntity(adapter.getSelectedLabel(), adapter.getSelectedTotal());
        }
    }

    /**
     * Collects the dialog inputs through chained setters; the dialog reads them back through the
     * static getters.
     */
    public static class ConfigModeDialogBuilder {
        public ConfigModeDialog dialog;
        public Context context;
        public ConfigModeListener listener;
        public StringBuffer title = new StringBuffer();
        public List selectedValues = new ArrayList<String>();
        public List entities = new ArrayList<CommEnumListEntity>();

        public ConfigModeDialogBuilder(Context context) {
            this.context = context;
        }

        public static List getSelectedValues(ConfigModeDialogBuilder builder) {
            return builder.selectedValues;
        }

        public static List getEntities(ConfigModeDialogBuilder builder) {
            return builder.entities;
        }

        public static StringBuffer getTitle(ConfigModeDialogBuilder builder) {
            return builder.title;
        }

        /**
         * Returns the dialog field if it is set. Otherwise it builds a new dialog from the
         * builder's current title, selection and entities, and returns it without storing it in
         * the field.
         */
        public ConfigModeDialog createDialog(){
            return (dialog != null) ? dialog : new ConfigModeDialog(context, this);
        }

        /**
         * Replaces the title; null or empty input leaves it empty, so the layout's own title
         * shows.
         */
        public ConfigModeDialogBuilder setTitle(String data) {
            this.title.setLength(0);
            if (!TextUtils.isEmpty(data)) this.title.append(data);
            return this;
        }

        /**
         * Replaces the preselected values; a null or empty list clears them.
         */
        public ConfigModeDialogBuilder setSelectedValues(List data) {
            this.selectedValues.clear();
            if (data != null && data.size() > 0) this.selectedValues.addAll(data);
            return this;
        }

        /**
         * Appends rather than replaces, so repeated calls accumulate entities, duplicates
         * included.
         */
        public ConfigModeDialogBuilder addEntities(List data) {
            if (data != null && data.size() > 0) this.entities.addAll(data);
            return this;
        }

        public ConfigModeDialogBuilder setListener(ConfigModeListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Selection lives in selectedEntities keyed by getValue(), so two entities sharing a value
     * count as one selection.
     */
    public class ConfigModeAdapter extends BaseRecyclerAdapter<CommEnumListEntity, BaseViewHolder> {
        public Drawable checkIcon;
        public Map<String, CommEnumListEntity> allEntities = new HashMap<>();
        public Map<String, CommEnumListEntity> selectedEntities = new HashMap<>();

        public ConfigModeAdapter(Context context) {
            super(context);
            // Bounds must be set because setCompoundDrawables draws the drawable at the bounds it
            // already has.
            checkIcon = context.getResources().getDrawable(R.mipmap.check_icon_choose);
            checkIcon.setBounds(0, 0, checkIcon.getIntrinsicWidth(), checkIcon.getIntrinsicHeight());
        }

        /**
         * Sums the checked values parsed as integers and skips the select-all entry. Example:
         * checked "-1", "1", "2", "4" gives 1+2+4 = 7. A value that is not an integer makes
         * parseInt throw NumberFormatException.
         */
        public int getSelectedTotal() {
            if (selectedEntities.isEmpty()) return 0;

            int value = 0;
            for (CommEnumListEntity entity : selectedEntities.values()) {
                if ("-1".equals(entity.getValue())) {
                    continue;
                }
                if (selectedEntities.containsKey(entity.getValue())) value += Integer.parseInt(entity.getValue());
            }
            return value;
        }

        /**
         * When select-all is checked, its label alone stands for the whole choice. Otherwise each
         * checked label is followed by a separator character and the last separator is deleted, so
         * labels A and B give A, separator, B. Order follows HashMap iteration, not row order.
         */
        public String getSelectedLabel() {
            if (selectedEntities.isEmpty()) return "";
            if (selectedEntities.containsKey("-1")) {
                return selectedEntities.get("-1").label();
            } else {
                StringBuffer label = new StringBuffer();
                for (CommEnumListEntity entity : selectedEntities.values()) {
                    label.append(entity.label()).append("\u3001");
                }
                int index = label.lastIndexOf("\u3001");
                if (index != -1) {
                    label.deleteCharAt(index);
                }
                return label.toString();
            }
        }

        /**
         * Clears everything when every row, select-all included, is checked; otherwise checks
         * every row. Example: 4 rows with 2 checked become 4 checked, and pressing again clears
         * all.
         */
        public void toggleSelectAll() {
            if (selectedEntities.size() == mList.size()) {
                selectedEntities.clear();
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    CommEnumListEntity item = (CommEnumListEntity) mList.get(i);
                    selectedEntities.put(item.getValue(), item);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Keeps the select-all entry in step with the rest. If getCount() is 4 (select-all plus 3
         * rows) and all are checked, unchecking one leaves 3 < 4, so "-1" is dropped too, leaving
         * 2. With 2 of the 3 ordinary rows checked, checking the third makes the size 3 = 4 − 1,
         * so the "-1" entity is found in the row list and added.
         */
        public void toggleItem(int position) {
            CommEnumListEntity item = (CommEnumListEntity) mList.get(position);
            if (selectedEntities.containsKey(item.getValue())) {
                // delete from selected
                selectedEntities.remove(item.getValue());
                // delete from current selected ALL
                if (selectedEntities.size() < getCount()) {
                    selectedEntities.remove("-1");
                }
            } else {
                // add to selected
                selectedEntities.put(item.getValue(), item);
                // add ALL to selected when you get all
                if (selectedEntities.size() == getCount() - 1
                        && !selectedEntities.containsKey("-1")) {
                    for (CommEnumListEntity entity : mList) {
                        if ("-1".equals(entity.getValue())) {
                            selectedEntities.put("-1", entity);
                            break;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Entities are indexed by value and matching preselected values are checked only when both
         * lists are non-empty; values with no entity are ignored. If exactly one entity is
         * unchecked and it is the "-1" entry, select-all is checked too. The rows are reset to
         * totalData in every case, so an empty selection still shows the list.
         */
        public void setSelection(List selectedData, List totalData) {
            if (totalData != null && totalData.size() > 0
                    && selectedData != null && selectedData.size() > 0) {
                for (Object entity : totalData) {
                    CommEnumListEntity obj = (CommEnumListEntity) entity;
                    allEntities.put(obj.getValue(), obj);
                }
                for (Object value : selectedData) {
                    if (allEntities.containsKey(value)) {
                        CommEnumListEntity obj = allEntities.get(value);
                        selectedEntities.put(obj.getValue(), obj);
                    }
                }

                if (selectedEntities.size() == (totalData.size() - 1)
                        && !selectedEntities.containsKey("-1")
                        && allEntities.containsKey("-1")) {
                    selectedEntities.put("-1", allEntities.get("-1"));
                }
            }
            super.resetData(totalData);
        }

        // view type 0 marks the select-all entry
        @Override public int getItemViewType(int position) {
            CommEnumListEntity entity = (CommEnumListEntity) getItem(position);
            return "-1".equals(entity.getValue()) ? 0 : 1;
        }

        /**
         * A row shows the check icon at its end exactly when its value is in selectedEntities.
         * Each toggle calls notifyDataSetChanged, so every row is rebound.
         */
        @Override public void onBindVH(BaseViewHolder holder, int position) {
            CommEnumListEntity entity = (CommEnumListEntity) getItem(position);
            TextView mTextContent = holder.getView(R.id.tv_content);
            mTextContent.setText(entity.label());
            mTextContent.setCompoundDrawables(null, null,
                    selectedEntities.containsKey(entity.getValue()) ? checkIcon : null, null);
        }

        @Override public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_mode, parent, false);
            return new BaseViewHolder(itemView);
        }
    }

    /**
     * Receives the label from getSelectedLabel and the sum from getSelectedTotal.
     */
    public interface ConfigModeListener {
        void checkItemEntity(String label, int value);
    }
}
