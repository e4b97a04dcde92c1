/*
 * Base for the remote upper list screen binding. It holds the RemoteUpperVM variable and final
 * references to the recycler, refresh layout and search bar views of the
 * activity_remote_upper_list layout. Callers get an instance through the static inflate or bind
 * methods, which go through ViewDataBinding with that layout id, while a subclass supplies
 * setRemoteUpperVM.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.RemoteUpperVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRemoteUpperListBinding extends ViewDataBinding {

    /**
     * Holds the last value passed to setRemoteUpperVM and stays null until a view model is set.
     */
    protected RemoteUpperVM mRemoteUpperVM;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SearchToolSwitchView searchBar;
    /**
     * Receives views the subclass has already located; _localFieldCount is passed straight to
     * ViewDataBinding.
     */
    public ActivityRemoteUpperListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , SearchToolSwitchView searchBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
    }
    /**
     * Implementations must store the view model in mRemoteUpperVM so that getRemoteUpperVM returns
     * it.
     */
    public abstract void setRemoteUpperVM(@Nullable RemoteUpperVM remoteUpperVM);
    @Nullable
    public RemoteUpperVM getRemoteUpperVM() {
        return mRemoteUpperVM;
    }
    @NonNull
    public static ActivityRemoteUpperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static ActivityRemoteUpperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_remote_upper_list; attachToRoot decides whether the new root view is
        // added to root.
        return ViewDataBinding.<ActivityRemoteUpperListBinding>inflateInternal(inflater, R.layout.activity_remote_upper_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRemoteUpperListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ActivityRemoteUpperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the resulting layout is attached nowhere.
        return ViewDataBinding.<ActivityRemoteUpperListBinding>inflateInternal(inflater, R.layout.activity_remote_upper_list, null, false, component);
    }
    public static ActivityRemoteUpperListBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityRemoteUpperListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_remote_upper_list layout, and the result is
        // cast to this type.
        return (ActivityRemoteUpperListBinding)bind(component, view, R.layout.activity_remote_upper_list);
    }
}
