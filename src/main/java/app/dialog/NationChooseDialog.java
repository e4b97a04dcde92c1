/*
 * Centered dialog for picking a location from a list, with a search box. Items come from the
 * builder, either added directly or fetched by loadNations, which appends a non-empty server
 * result and shows the dialog. The constructor builds two lists over the same items. The full list
 * is shown while the search box is empty. A result list replaces it while text is typed, filled by
 * matching the typed text's spelling against a map keyed by each item's spelling. Either list
 * reports a tap to the builder's listener with the position inside that list, the item and the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseRecyclerPagerAdapter;
import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.LocationEntity;

import app.api3.PlantApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NationChooseDialog extends Dialog {

    /**
     * Maps the spelling of each item's display text to the item. When two items have the same
     * spelling only the last one is kept, and items whose spelling is empty never appear in search
     * results.
     */
    public Map<String, LocationEntity> locationMap = new HashMap<>();

    public NationChooseDialog(Context context, NationChooseDialogBuilder builder) {
        super(context, R.style.dialog_nation_transparent);
        setContentView(R.layout.dialog_choose_nation);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Items are read from the builder at construction, so items added after the dialog is
        // built are not indexed for search.
        List<LocationEntity> locationEntityList = NationChooseDialogBuilder.getItems(builder);
        for (LocationEntity item : locationEntityList) {
            String values = item.chooseItemValue();
            String spells = AppTools.converterToSpell(values);
            if (!TextUtils.isEmpty(spells)) {
                locationMap.put(spells, item);
            }
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        LocationAdapter locationAdapter = new LocationAdapter(context);
        // The listener is read from the builder on each tap, so it can be set after construction.
        locationAdapter.setOnItemClickListener(position -> onItemClick(locationAdapter, builder, position));
        locationAdapter.resetData(NationChooseDialogBuilder.getItems(builder));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(locationAdapter);

        TextView tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerChooseView = findViewById(R.id.recycler_choose_view);
        LocationAdapter chooseLocationAdapter = new LocationAdapter(context);
        // tvEmpty is handed to the result adapter as its empty view, for searches with no match.
        chooseLocationAdapter.setEmptyView(tvEmpty);
        chooseLocationAdapter.setOnItemClickListener(position -> onChooseItemClick(chooseLocationAdapter, builder, position));
        // The result list starts with every item and keeps them until the first search replaces
        // them.
        chooseLocationAdapter.resetData(NationChooseDialogBuilder.getItems(builder));
        LinearLayoutManager layoutChooseManager = new LinearLayoutManager(context);
        layoutChooseManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerChooseView.setLayoutManager(layoutChooseManager);
        recyclerChooseView.setAdapter(chooseLocationAdapter);


        EditText ev_value = findViewById(R.id.ev_value);
        ev_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows the full list and hides the results; any text does the
                // reverse, hiding the full list with INVISIBLE so it still keeps its space in the
                // layout.
                if (s.length() == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerChooseView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    recyclerChooseView.setVisibility(View.VISIBLE);
                }
                // Clearing the box does not refresh the result list, which keeps its last results
                // while hidden.
                if (!TextUtils.isEmpty(s.toString())) {
                    List<LocationEntity> searchList = new ArrayList<>();
                    // Matching is a substring test on spellings: if the typed text converts to
                    // "ab", a key such as "xaby" matches. Results follow HashMap iteration order,
                    // not the original item order.
                    String spells = AppTools.converterToSpell(s.toString());
                    Iterator<Map.Entry<String, LocationEntity>> iterator = locationMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, LocationEntity> entry = iterator.next();
                        String key = entry.getKey();
                        LocationEntity value = entry.getValue();
                        if (key.contains(spells)) {
                            searchList.add(value);
                        }
                    }
                    chooseLocationAdapter.resetData(searchList);
                }
            }
        });
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Puts the check icon on the tapped row and reports its position in the full list. The dialog
     * stays open; dismissing it is up to the listener.
     */
    private void onItemClick(LocationAdapter locationAdapter, NationChooseDialogBuilder builder, int position) {
        locationAdapter.setSelectedPosition(position);
        LocationEntity item = locationAdapter.getItem(position);
        if (builder.listener != null) {
            builder.listener.onItemSelected(position, item, this);
        }
    }

    /**
     * Same as onItemClick but for the search results, so the reported position is within the
     * filtered list, not the full item list, and the full list's check mark is left as it was.
     */
    private void onChooseItemClick(LocationAdapter locationAdapter, NationChooseDialogBuilder builder, int position) {
        locationAdapter.setSelectedPosition(position);
        LocationEntity item = locationAdapter.getItem(position);
        if (builder.listener != null) {
            builder.listener.onItemSelected(position, item, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are set after super.onCreate to stretch the dialog to full width and
        // wrap its height around the content.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);
    }

    public class LocationAdapter extends BaseRecyclerPagerAdapter<LocationEntity, BaseViewHolder> {

        /**
         * -1 means no row is checked.
         */
        public int selectedPosition = -1;
        public Drawable checkIcon;

        public LocationAdapter(Context context) {
            super(context);
            checkIcon = context.getResources().getDrawable(R.mipmap.check_icon_choose);
            // Bounds must be set because setCompoundDrawables draws a drawable at its own bounds
            // rather than its intrinsic size.
            checkIcon.setBounds(0, 0, checkIcon.getIntrinsicWidth(), checkIcon.getIntrinsicHeight());
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            // Rebinds every row so the previously checked row loses its icon.
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_choose_comm, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindVH(BaseViewHolder holder, int position) {
            LocationEntity locationEntity = getItem(position);
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setText(locationEntity.chooseItemValue());
            // A null right drawable clears any icon left on a recycled view.
            Drawable rightIcon = null;
            if (selectedPosition == position) {
                rightIcon = checkIcon;
            }
            tv_content.setCompoundDrawables(null, null, rightIcon, null);
        }
    }

    /**
     * Collects items and the listener; show() creates the dialog once and reuses it on later
     * calls.
     */
    public static class NationChooseDialogBuilder {
        public Context context;
        public OnLocationSelectedListener listener;
        public List<LocationEntity> items = new ArrayList<>();
        public NationChooseDialog dialog;

        public NationChooseDialogBuilder(Context context) {
            this.context = context;
        }

        public static List<LocationEntity> getItems(NationChooseDialogBuilder builder) {
            return builder.items;
        }

        /**
         * These static helpers let the anonymous observer in loadNations reach this builder.
         */
        public static NationChooseDialogBuilder appendItems(NationChooseDialogBuilder builder, List<LocationEntity> list) {
            return builder.addItems(list);
        }

        public final NationChooseDialog createDialog() {
            return dialog == null ? new NationChooseDialog(context, this) : dialog;
        }

        public final NationChooseDialogBuilder addItems(List<LocationEntity> list) {
            // Null or empty lists are ignored; otherwise items are appended, so repeated calls
            // with the same list add its items again.
            if (list != null && list.size() > 0) {
                items.addAll(list);
            }
            return this;
        }

        public NationChooseDialogBuilder setListener(OnLocationSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public static NationChooseDialog showDialog(NationChooseDialogBuilder builder) {
            return builder.show();
        }

        public final NationChooseDialog show() {
            if (dialog == null) {
                dialog = createDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public void loadNations() {
            // The request is tied to a lifecycle through RxLifecycleUtil.bindLifecycle; a null or
            // empty result neither adds items nor shows the dialog.
            new PlantApi().getPlantLocations()
                    .as(RxLifecycleUtil.bindLifecycle())
                    .subscribe(new HttpObserver<List<LocationEntity>>() {

                        @Override
                        public void onSuccess(List<LocationEntity> list) {
                            handleNations(list);
                        }

                        private void handleNations(List<LocationEntity> list) {
                            if (list != null && list.size() > 0) {
                                appendItems(NationChooseDialogBuilder.this, list);
                                showDialog(NationChooseDialogBuilder.this);
                            }
                        }
                    });
        }
    }

    /**
     * location on-click listener
     */
    public interface OnLocationSelectedListener {
        void onItemSelected(int position, LocationEntity locationEntity, DialogInterface dialog);
    }
}
