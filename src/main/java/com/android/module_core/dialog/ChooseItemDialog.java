/*
 * Offers a bottom-sheet dialog that lists items of any type and reports the tapped item through a
 * listener. Builder accumulates a title, a list of entries and a listener; the private constructor
 * copies the title and list into an ItemAdapter once. The click handler looks up the builder's
 * listener at click time. ItemAdapter shows an ItemChooseEntity by its chooseItemValue, a String
 * as is, and anything else through String.valueOf. Builder also has presets that fill the list
 * with photo-source strings or three map navigation options, one of which installs a listener that
 * launches a VIEW intent from the top activity.
 */
package com.android.module_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import com.android.module_core.R;
import com.android.module_core.base.BaseRecyclerAdapter;
import com.android.module_core.util.ActivityManager;
import com.android.module_core.util.ToastUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseItemDialog<T> extends Dialog {

    private ChooseItemDialog(Context context, Builder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_choose_item);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        TextView tv_title = findViewById(R.id.tv_title);
        View liner_title = findViewById(R.id.view_liner);
        // An empty title hides both the title text and its divider view; the text is still set, so
        // the view holds the same empty value.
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

        // The builder's listener field is read on each click, so a listener set after the dialog
        // is built still receives clicks. With no listener set, taps do nothing and the dialog
        // stays open.
        adapter.setOnItemClickListener(position -> {
            T entity = adapter.getItem(position);
            if (null != builder.onChooseItemListener) {
                builder.onChooseItemListener.checkItemEntity(position, entity, ChooseItemDialog.this);
            }
        });
        // Items are handed over once here; entries added to the builder later do not reach a
        // dialog that has already been created.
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
        // The sheet slides in at the bottom edge at full width with content height, and a touch
        // outside it closes it.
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
         * Only show stores a value here, so calling create alone builds a new dialog on every
         * call.
         */
        private ChooseItemDialog dialog;
        private StringBuilder titleValue = new StringBuilder();
        private List<T> mList = new ArrayList<>();
        public OnChooseItemListener onChooseItemListener;

        public Builder(Context context) {
            this.context = context;
        }

        public ChooseItemDialog create() {
            return null != dialog ? dialog : new ChooseItemDialog(context, this);
        }

        public Builder setTvTitle(int sourceResId) {
            return setTvTitle(context.getString(sourceResId));
        }

        public Builder setTvTitle(String title) {
            // Clears any earlier title first; null or empty input leaves the title empty, which
            // hides the title row.
            titleValue.setLength(0);
            if (!TextUtils.isEmpty(title)) {
                titleValue.append(title);
            }
            return this;
        }

        public Builder resetData(List<T> list) {
            // Appends to the existing list instead of replacing it. Calling this twice, or using a
            // preset after adding items, therefore shows both sets. Null or empty lists are
            // ignored.
            if (null != list && list.size() > 0) {
                mList.addAll(list);
            }
            return this;
        }

        public Builder setOnChooseItemListener(OnChooseItemListener onChooseItemListener) {
            this.onChooseItemListener = onChooseItemListener;
            return this;
        }

        public ChooseItemDialog show() {
            if (dialog == null) {
                dialog = create();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        /**
         * With simple true this delegates to the three-entry preset; otherwise it shows only the
         * photograph and album strings. The Strings are cast to T unchecked, so the adapter
         * renders them through its String branch and listeners receive String objects at runtime.
         */
        public ChooseItemDialog showCheckPhoto(boolean simple) {
            if (simple) {
                return showCheckPhoto();
            } else {
                List<T> list = new ArrayList<>();
                String takePhone = context.getResources().getString(R.string.view_photograph);
                String selectAlbum = context.getResources().getString(R.string.view_album_check);
                list.add((T) takePhone);
                list.add((T) selectAlbum);
                resetData(list);
                return show();
            }
        }

        /**
         * Adds three entries in order (photograph, album, avatar preview), so callers match on
         * positions 0, 1 and 2. No listener is set here; the caller supplies one.
         */
        public ChooseItemDialog showCheckPhoto() {
            List<T> list = new ArrayList<>();
            String takePhone = context.getResources().getString(R.string.view_photograph);
            String selectAlbum = context.getResources().getString(R.string.view_album_check);
            String showAvatar = context.getResources().getString(R.string.view_pre_icon_item);
            list.add((T) takePhone);
            list.add((T) selectAlbum);
            list.add((T) showAvatar);
            resetData(list);
            return show();
        }

        /**
         * Does nothing when either coordinate is empty. Otherwise it adds three map entries and
         * replaces any listener with one that dismisses the dialog, then turns the tapped position
         * into a navigation URI built from the raw coordinate strings.
         */
        public void showLocationNavigation(String latitude, String longitude) {
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                String googleMap = context.getResources().getString(R.string.view_map_google);
                String gaoDeMap = context.getResources().getString(R.string.view_map_gaode);
                String baiDuMap = context.getResources().getString(R.string.view_map_baidu);
                List<T> itemList = new ArrayList<>();
                itemList.add((T) googleMap);
                itemList.add((T) gaoDeMap);
                itemList.add((T) baiDuMap);
                resetData(itemList);
                setOnChooseItemListener((position, entity, dia) -> {
                    dia.dismiss();
                    // Each position must match the order in which entries were added above;
                    // reordering the list changes which URI each item opens.
                    if (0 == position) {
                        //谷歌地图选择
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            try {
                                StringBuffer strUrl = new StringBuffer();
                                strUrl.append("google.navigation:q=");
                                strUrl.append(latitude);
                                strUrl.append(",");
                                strUrl.append(longitude);
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl.toString()));
                                // If no installed app handles the URI, startActivity throws, and
                                // the catch shows the navigation-failure toast instead of letting
                                // the exception propagate.
                                ActivityManager.getInstance().getTopActivity().startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.showShort(R.string.view_map_navigation_fail_tip);
                            }
                        }
                    } else if (1 == position) {
                        //高德地图选择
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            try {
                                StringBuffer strUrl = new StringBuffer();
                                // The coordinates are appended as given, without encoding or
                                // validation.
                                strUrl.append("androidamap://navi?sourceApplication=");
                                strUrl.append("appname");
                                strUrl.append("&lat=");
                                strUrl.append(latitude);
                                strUrl.append("&lon=");
                                strUrl.append(longitude);
                                strUrl.append("&dev=");
                                strUrl.append(1);
                                strUrl.append("&style=");
                                strUrl.append(0);
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl.toString()));
                                ActivityManager.getInstance().getTopActivity().startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.showShort(R.string.view_map_navigation_fail_tip);
                            }
                        }
                    } else if (2 == position) {
                        //百度地图选择
                        try {
                            StringBuffer strUrl = new StringBuffer();
                            strUrl.append("baidumap://map/navi?location=");
                            strUrl.append(latitude);
                            strUrl.append(",");
                            strUrl.append(longitude);
                            strUrl.append("&type=");
                            strUrl.append("TIME");
                            Uri uri = Uri.parse(strUrl.toString());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            ActivityManager.getInstance().getTopActivity().startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showShort(R.string.view_map_navigation_fail_tip);
                        }
                    }
                });
                show();
            }
        }
    }

    /**
     * The dialog is passed as a DialogInterface so a listener can dismiss it; the map preset's
     * listener dismisses before launching.
     */
    public interface OnChooseItemListener<T> {
         void checkItemEntity(int position, T entity, DialogInterface dia);
    }

    /**
     * Lets list items supply display text through chooseItemValue. This adapter ignores
     * chooseItemKey, which ChooseItemIconDialog uses to match the current selection.
     */
    public interface ItemChooseEntity {
        String chooseItemValue();

        String chooseItemKey();
    }


    /**
     * Non-static inner class, so each adapter holds a reference to its enclosing dialog.
     */
    public class ItemAdapter<T> extends BaseRecyclerAdapter<T, BaseViewHolder> {

        public ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindVH(BaseViewHolder holder, int position) {
            T entity = getItem(position);
            TextView tv_content = holder.getView(R.id.tv_content);
            if (entity instanceof ItemChooseEntity) {
                ItemChooseEntity chooseEntity = (ItemChooseEntity) entity;
                tv_content.setText(chooseEntity.chooseItemValue());
            } else if (entity instanceof String) {
                tv_content.setText((String) entity);
            } else {
                // String.valueOf renders a null entry as the text null; the catch covers a
                // toString that throws and leaves the row blank.
                try {
                    tv_content.setText(String.valueOf(entity));
                } catch (Exception e) {
                    tv_content.setText("");
                }
            }
        }

        @Override
        public BaseViewHolder onCreateVH( ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_choose_item_comm, parent, false));
        }
    }

}
