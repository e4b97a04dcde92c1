/*
 * Shows a bottom-sheet choice list that marks the entry matching a current value as selected and
 * can show an icon per row. Builder collects a title, items, the current value and a listener; the
 * private constructor passes the current value and items into ItemAdapter once. The click handler
 * reads the builder's listener at click time. ItemAdapter compares the current value with each
 * entry's key: getChooseValue for IWheelItemEntity, chooseItemKey for ItemChooseEntity, and the
 * displayed text for Strings and other objects.
 */
package com.android.module_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.android.module_core.R;
import com.android.module_core.base.BaseRecyclerAdapter;
import com.android.module_core.custom.wheel.common.IWheelItemEntity;
import com.android.module_core.util.ImageUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseItemIconDialog<T> extends Dialog {

    private ChooseItemIconDialog(Context context, Builder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_choose_item);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        TextView tv_title = findViewById(R.id.tv_title);
        View liner_title = findViewById(R.id.view_liner);
        if (!TextUtils.isEmpty(builder.titleValue.toString())) {
            tv_title.setVisibility(View.VISIBLE);
            liner_title.setVisibility(View.VISIBLE);
            tv_title.setText(builder.titleValue.toString());
        }else{
            tv_title.setVisibility(View.GONE);
            liner_title.setVisibility(View.GONE);
            tv_title.setText(builder.titleValue.toString());
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        ItemAdapter<T> adapter = new ItemAdapter<>(context);
        // The current value is copied into the adapter only here, so setCurrentValue calls made
        // after the dialog is created do not change the highlighted row.
        adapter.setCurrentValue(builder.currentValue.toString());
        adapter.setOnItemClickListener(position -> {
            T entity = adapter.getItem(position);
            if (null != builder.onChooseItemListener) {
                builder.onChooseItemListener.checkItemEntity(position, entity, ChooseItemIconDialog.this);
            }
        });
        adapter.resetData(builder.mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.pop_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public static class Builder<T> {
        private Context context;
        /**
         * Only show stores a value here; calling create alone constructs a new dialog on each
         * call.
         */
        private ChooseItemIconDialog dialog;
        private StringBuilder titleValue = new StringBuilder();
        private List<T> mList = new ArrayList<>();
        private StringBuilder currentValue = new StringBuilder();
        public OnChooseItemListener onChooseItemListener;

        public Builder(Context context) {
            this.context = context;
        }

        public ChooseItemIconDialog create() {
            return null != dialog ? dialog : new ChooseItemIconDialog(context, this);
        }

        public Builder setTvTitle(int sourceResId) {
            return setTvTitle(context.getString(sourceResId));
        }

        public Builder setTvTitle(String title) {
            titleValue.setLength(0);
            if (!TextUtils.isEmpty(title)) {
                titleValue.append(title);
            }
            return this;
        }

        public Builder resetData(List<T> list) {
            // Adds to the entries already collected instead of replacing them; null or empty lists
            // are skipped.
            if (null != list&&list.size() > 0) {
                mList.addAll(list);
            }
            return this;
        }

        public Builder setCurrentValue(String currentValue) {
            // A null or empty value clears the current value, so no row is shown as selected.
            this.currentValue.setLength(0);
            if (!TextUtils.isEmpty(currentValue)) {
                this.currentValue.append(currentValue);
            }
            return this;
        }

        public Builder setOnChooseItemListener(OnChooseItemListener onChooseItemListener) {
            this.onChooseItemListener = onChooseItemListener;
            return this;
        }

        public ChooseItemIconDialog show() {
            if (dialog == null) {
                dialog = create();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        /**
         * Does not show anything while no entries have been added, so this path never opens an
         * empty sheet.
         */
        public void showChooseDialog() {
            if (mList.size() > 0) {
                show();
            }
        }
    }

    public interface OnChooseItemListener<T> {
        void checkItemEntity(int position, T entity, DialogInterface dia);
    }

    public class ItemAdapter<T> extends BaseRecyclerAdapter<T, BaseViewHolder> {
        private StringBuilder currentValue = new StringBuilder();

        public ItemAdapter(Context context) {
            super(context);
        }

        public void setCurrentValue(String currentValue) {
            this.currentValue.setLength(0);
            if (!TextUtils.isEmpty(currentValue)) {
                this.currentValue.append(currentValue);
            }
        }

        @Override
        public void onBindVH(BaseViewHolder holder, int position) {
            T entity = getItem(position);
            TextView tv_content = holder.getView(R.id.tv_content);
            // Selection is applied through setSelected on the row text. An empty current value
            // leaves every row unselected; otherwise only an exact, case-sensitive key match is
            // selected.
            if (entity instanceof IWheelItemEntity) {
                IWheelItemEntity chooseEntity = (IWheelItemEntity) entity;
                tv_content.setText(chooseEntity.getChooseText());
                String key = chooseEntity.getChooseValue();
                if (TextUtils.isEmpty(currentValue.toString())) {
                    tv_content.setSelected(false);
                } else {
                    tv_content.setSelected(currentValue.toString().equals(key));
                }
                ImageView iv_icon = holder.getView(R.id.iv_lang);
                // Icon source order: a network URL when present, otherwise a resource id, where 0
                // hides the icon. When isCanIcon is false the icon is hidden.
                if (chooseEntity.isCanIcon()) {
                    iv_icon.setVisibility(View.VISIBLE);
                    if (chooseEntity.isNotEmptyUrl()) {//是否有网络url
                        String url = chooseEntity.getChooseIconUrl();
                        ImageUtils.GlideEngine.createGlideEngine().loadUrl(context, iv_icon, ImageView.ScaleType.FIT_CENTER, url);
                    } else {
                        int iconId = chooseEntity.getChooseIconId();
                        if (iconId == 0) {
                            iv_icon.setVisibility(View.GONE);
                        } else {
                            iv_icon.setImageResource(iconId);
                        }
                    }
                } else {
                    iv_icon.setVisibility(View.GONE);
                }
            } else if (entity instanceof ChooseItemDialog.ItemChooseEntity) {
                ChooseItemDialog.ItemChooseEntity chooseEntity = (ChooseItemDialog.ItemChooseEntity) entity;
                tv_content.setText(chooseEntity.chooseItemValue());
                String key = chooseEntity.chooseItemKey();
                if (TextUtils.isEmpty(currentValue.toString())) {
                    tv_content.setSelected(false);
                } else {
                    tv_content.setSelected(currentValue.toString().equals(key));
                }
            } else if (entity instanceof String) {
                String value = (String) entity;
                tv_content.setText(value);
                if (TextUtils.isEmpty(currentValue.toString())) {
                    tv_content.setSelected(false);
                } else {
                    // For Strings the displayed text doubles as the key; for example, a current
                    // value of "English" selects only an entry that is exactly "English".
                    tv_content.setSelected(currentValue.toString().equals(value));
                }
            } else {
                // String.valueOf yields the text null for a null entry; a toString that throws
                // leaves the row blank.
                try {
                    String value = String.valueOf(entity);
                    tv_content.setText(value);
                    if (TextUtils.isEmpty(currentValue.toString())) {
                        tv_content.setSelected(false);
                    } else {
                        tv_content.setSelected(currentValue.toString().equals(value));
                    }
                } catch (Exception e) {
                    tv_content.setText("");
                }
            }
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            // Uses the icon row layout, which provides the iv_lang view that onBindVH reads.
            return new BaseViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_choose_item_comm_icon, parent, false));
        }
    }

}
