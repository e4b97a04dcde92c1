/*
 * Declares the collect-list screen's binding type: it exposes the layout's views as final fields
 * and holds a bindable CollectListViewModel. Subclasses must implement setCollectViewModel. The
 * static inflate and bind overloads all resolve to R.layout.activity_collect_list and cast the
 * result back to this type.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.vm.CollectListViewModel;

public abstract class ActivityCollectListBinding extends ViewDataBinding {

    @NonNull
    public final com.brirafen.solar.custom.LayoutResetTopView layoutResetTop;

    @NonNull
    public final LinearLayout llNoDataShow;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final com.brirafen.solar.custom.SearchToolSwitchView searchBar;

    @Bindable
    protected CollectListViewModel mCollectViewModel;

    public ActivityCollectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.brirafen.solar.custom.LayoutResetTopView layoutResetTop, LinearLayout llNoDataShow,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
        com.brirafen.solar.custom.SearchToolSwitchView searchBar) {
        // The local field count says how many observable fields the subclass tracks for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutResetTop = layoutResetTop;
        this.llNoDataShow = llNoDataShow;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
    }

    /**
     * Implementations are expected to store the value, mark the binding dirty and schedule a
     * rebind.
     */
    public abstract void setCollectViewModel(@Nullable CollectListViewModel collectViewModel);

    public CollectListViewModel getCollectViewModel() {
        return mCollectViewModel;
    }

    /**
     * Delegates to the four-argument overload with a null component.
     */
    @NonNull
    public static ActivityCollectListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityCollectListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    @Deprecated
    public static ActivityCollectListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflating this layout id produces a binding of this class.
        return (ActivityCollectListBinding)inflateInternal(inflater, R.layout.activity_collect_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCollectListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityCollectListBinding)inflateInternal(inflater, R.layout.activity_collect_list, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_collect_list layout, since binding is
     * resolved against that layout id.
     */
    public static ActivityCollectListBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityCollectListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the given view and layout id, then casts it to this
        // type.
        return (ActivityCollectListBinding)bind(component, view, R.layout.activity_collect_list);
    }
}
