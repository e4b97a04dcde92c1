/*
 * Extends the list adapter with an empty-state row. The constructor wraps the view_empty layout in
 * a FrameLayout. Once resetData has run, an empty list reports one row of type EMPTY_TYPE, which
 * onCreateViewHolder builds from that FrameLayout and onBindViewHolder leaves unbound. Before the
 * first resetData, an empty list shows no rows at all. The setEmptyView overloads swap the content
 * of the same FrameLayout, so a new empty view takes effect without recreating the adapter.
 */
package com.android.module_core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.R;

import java.util.List;

/**
 * 自定义 RecyclerView 适配器的基类
 */
public abstract class BaseRecyclerPagerAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    /**
     * False until the first resetData and never cleared again, so the empty row stays possible for
     * the adapter's lifetime.
     */
    protected boolean firstFlag;
    private FrameLayout mEmptyLayout;//EmptyView
    /**
     * A negative value kept apart from the 0 that getItemViewType returns for every data row.
     */
    public static final int EMPTY_TYPE = -10086;//空布局的Type
    public BaseRecyclerPagerAdapter(Context context) {
        super(context);
        initEmptyView();
    }
    public T getItem(int pos){
        return mList.get(pos);
    }
    public void initEmptyView() {
        // Called from the constructor, so a subclass overriding this runs before its own field
        // initialisers.
        setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty, null));
    }

    @Override
    public void addAllData(List<T> list) {
        super.addAllData(list);
    }


    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }
    @Override
    public int getItemViewType(int position) {
        // Example: after resetData with an empty list, position 0 gets EMPTY_TYPE; with any items,
        // every position gets 0, so onCreateVH always receives viewType 0.
        if (isEmpty()&&firstFlag) {
            return EMPTY_TYPE;
        } else {
            return 0;
        }
    }
    @Override
    public void resetData(List<T> list) {
        firstFlag = true;
        super.resetData(list);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (EMPTY_TYPE == viewType) {
            // Unchecked cast: code given this holder as a VH must not use members beyond
            // RecyclerView.ViewHolder.
            return (VH)new EmptyViewHolder(mEmptyLayout);
        }
        return onCreateVH(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // With the flag set, no items gives 1 and three items give 3; with the flag unset, no
        // items gives 0.
        if (mList.size() == 0&&firstFlag) {
            return 1;
        } else {
            return mList.size();
        }
    }


    @Override
    public abstract void onBindVH(VH vh, final int pos);

    @Override
    public abstract VH onCreateVH(ViewGroup parent, int viewType) ;
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The empty row gets no onBindVH call and no click handler.
        if (EMPTY_TYPE != getItemViewType(position)) {
            onBindVH(holder,position);
            onItemClickFlag = true;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickFlag) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                    onItemClickFlag = false;
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClickFlag = true;
                        }
                    }, 300);
                }
            });
        }
    }
    public void setEmptyView(@LayoutRes int layout) {
        setEmptyView(LayoutInflater.from(context).inflate(layout, null));
    }

    public View findEmptyViewById(@IdRes int id){
        View emptyView=null;
        if (mEmptyLayout!=null){
            emptyView=mEmptyLayout.findViewById(id);
        }
        return emptyView;
    }

    public void setEmptyViewOnclickListener(@IdRes int viewid, View.OnClickListener onClickListener){
        // Id 0 is ignored; this overload only adds a listener inside the current empty view and
        // never replaces it.
        if (viewid==0){
            return;
        }
        if (mEmptyLayout!=null){
            View emptyView=mEmptyLayout.findViewById(viewid);
            if (emptyView!=null){
                emptyView.setOnClickListener(v->{
                    if (onClickListener!=null){
                        onClickListener.onClick(emptyView);
                    }
                });
            }
        }
    }
    public void setEmptyViewWith(int w ) {
        if (mEmptyLayout == null) {
            initEmptyView();
        }
        // Sets the width only; the height keeps whatever setEmptyView assigned.
        ViewGroup.LayoutParams param = mEmptyLayout.getLayoutParams();
        param.width = w;
        mEmptyLayout.setLayoutParams(param);

    }

    public void setEmptyViewOnclickListener(@LayoutRes int layout,@IdRes int viewid, View.OnClickListener onClickListener){
        View emptyView = LayoutInflater.from(context).inflate(layout, null);
        setEmptyViewOnclickListener(emptyView,viewid,onClickListener);
    }
    public void setEmptyViewOnclickListener(View emptyView,@IdRes int viewid, View.OnClickListener onClickListener){
        // The empty view is replaced before the id check, so an id of 0 still swaps the view but
        // adds no listener.
        setEmptyView(emptyView);
        if (viewid==0){
            return;
        }
        View targetView=mEmptyLayout.findViewById(viewid);
        if (targetView!=null){
            targetView.setOnClickListener(v->{
                if (onClickListener!=null){
                    onClickListener.onClick(targetView);
                }
            });
        }
    }

    //空布局的宽高
    public void setEmptyView(View viewRoot) {
        if (viewRoot == null) {
            return;
        }
        // On the first call, the wrapper takes the new view's layout params, or MATCH_PARENT in
        // both directions when it has none, as with a view inflated against a null parent.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(viewRoot.getContext());
            ViewGroup.LayoutParams layoutParams = viewRoot.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mEmptyLayout.setLayoutParams(layoutParams);
        } else {
            // Later calls copy only width and height, and only when the new view has params;
            // otherwise the wrapper keeps its earlier size.
            ViewGroup.LayoutParams layoutParams = viewRoot.getLayoutParams();
            if (layoutParams != null) {
                ViewGroup.LayoutParams emptyLayoutParams = mEmptyLayout.getLayoutParams();
                emptyLayoutParams.width = layoutParams.width;
                emptyLayoutParams.height = layoutParams.height;
                mEmptyLayout.setLayoutParams(emptyLayoutParams);
            }
        }
        // Clearing first leaves one child in the wrapper. Detaching the view from any old parent
        // avoids the exception addView throws for a view that already has a parent.
        mEmptyLayout.removeAllViews();
        if (viewRoot.getParent() != null && (viewRoot.getParent() instanceof ViewGroup)) {
            ViewGroup mParentView = (ViewGroup) viewRoot.getParent();
            // 将之前的emptyview 移除
            mParentView.removeView(viewRoot);
        }
        // Forced visible whatever visibility the caller left it with.
        viewRoot.setVisibility(View.VISIBLE);
        mEmptyLayout.addView(viewRoot);
    }


}
