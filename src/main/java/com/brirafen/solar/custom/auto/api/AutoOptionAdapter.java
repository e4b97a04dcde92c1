/*
 * Backs the autocomplete dropdown with a list that is replaced whole through resetData. Its filter
 * never narrows the list, so the search behind resetData alone decides which rows appear. String
 * items render as plain text, and IAutoEntity items render as their choose text, prefixed by a
 * small coloured dot when a status is set. Row taps go to the listener given to
 * setOnItemClickListener.
 */
package com.brirafen.solar.custom.auto.api;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.module_core.base.BaseRecyclerAdapter;
import com.brirafen.solar.R;

import java.util.ArrayList;
import java.util.List;

public class AutoOptionAdapter<T> extends BaseAdapter implements Filterable {
    private List<T> mList = new ArrayList<>();
    private Context context;

    public AutoOptionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // The constraint is ignored and the whole current list is reported, so typing
                // never hides rows here.
                filterResults.count = mList.size();
                filterResults.values = mList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // With zero rows the adapter signals invalidation instead of a change.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and a new one is inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_support_simple_spinner_dropdown_item, parent, false);
        }
        T data = getItem(position);
        TextView tvNextValue = convertView.findViewById(R.id.tv_content);
        // Items that are neither String nor IAutoEntity leave a recycled row showing its previous
        // text.
        if (data instanceof String) {
            tvNextValue.setText((String) data);
        } else if (data instanceof IAutoEntity) {
            IAutoEntity autoEntity = (IAutoEntity) data;
            String chooseText = autoEntity.getChooseText();
            String chooseStatus = autoEntity.getChooseStatus();
            if (!TextUtils.isEmpty(chooseStatus)) {
                // The span range 0 to 1 covers only the dot, which is sized 10dp. For example,
                // status FT with text X gives "● X" with a red dot.
                SpannableString spannableString = new SpannableString("●" + " " + chooseText);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(getStatusColor(chooseStatus))), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNextValue.setText(spannableString);
            } else {
                tvNextValue.setText(chooseText);
            }
        }
        // The listener field is read at tap time, so a listener set after the row was built still
        // receives the click.
        convertView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItem) {
        onItemClickListener = onItem;
    }

    /**
     * Null or empty input leaves the list empty, and elements are copied in, so later changes to
     * the caller's list are not seen.
     */
    public void resetData(List<T> data) {
        mList.clear();
        if (data != null && data.size() > 0) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Any status code not listed here, including null, falls through to grey.
     */
    private String getStatusColor(String status) {
        if ("ONLINE".equals(status) || "NM".equals(status) || "AL".equals(status)) {
            return "#85D150";
        } else if ("FT".equals(status)) {
            return "#EC0000";
        } else {
            return "#C6C6C6";
        }
    }
}
