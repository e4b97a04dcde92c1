/*
 * Base for the remote upper log list binding. It keeps a BleManagerVM variable and final
 * references to the recycler view and refresh layout of activity_remote_upper_log_list. Static
 * inflate and bind methods create or attach an instance through ViewDataBinding, and a subclass
 * provides setBleManagerVM.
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
import com.brirafen.solar.vm.BleManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRemoteUpperLogListBinding extends ViewDataBinding {

    /**
     * Stays null until setBleManagerVM stores a view model.
     */
    protected BleManagerVM mBleManagerVM;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Views come from the subclass after it has mapped the layout.
     */
    public ActivityRemoteUpperLogListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Implementations must store the value in mBleManagerVM so getBleManagerVM can return it.
     */
    public abstract void setBleManagerVM(@Nullable BleManagerVM bleManagerVM);
    @Nullable
    public BleManagerVM getBleManagerVM() {
        return mBleManagerVM;
    }
    @NonNull
    public static ActivityRemoteUpperLogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static ActivityRemoteUpperLogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_remote_upper_log_list under root, attaching only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityRemoteUpperLogListBinding>inflateInternal(inflater, R.layout.activity_remote_upper_log_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRemoteUpperLogListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ActivityRemoteUpperLogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated layout is not attached.
        return ViewDataBinding.<ActivityRemoteUpperLogListBinding>inflateInternal(inflater, R.layout.activity_remote_upper_log_list, null, false, component);
    }
    public static ActivityRemoteUpperLogListBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityRemoteUpperLogListBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of activity_remote_upper_log_list; the looked-up binding is cast
        // to this type.
        return (ActivityRemoteUpperLogListBinding)bind(component, view, R.layout.activity_remote_upper_log_list);
    }
}
