/*
 * Declares the five view fields and the BleManagerVM variable of the
 * activity_check_ble_package_list layout, along with static inflate and bind factories. A subclass
 * finds the views, passes them into the constructor and implements setBleManagerVM. Each factory
 * either takes a binding component or falls back to DataBindingUtil's default before casting to
 * this type.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCheckBlePackageListBinding extends ViewDataBinding {

    @NonNull
    public final com.brirafen.solar.custom.LayoutResetTopView layoutResetTop;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.brirafen.solar.custom.SearchToolSwitchView searchBar;
    /**
     * Unlike the other views this one is an HTextView from module_core.
     */
    @NonNull
    public final com.android.module_core.custom.shape.HTextView tvNext;
    @Bindable
    protected com.brirafen.solar.vm.BleManagerVM mBleManagerVM;

    /**
     * The views come already found; the local field count goes straight to ViewDataBinding.
     */
    public ActivityCheckBlePackageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brirafen.solar.custom.LayoutResetTopView layoutResetTop
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.brirafen.solar.custom.SearchToolSwitchView searchBar
        , com.android.module_core.custom.shape.HTextView tvNext
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutResetTop = layoutResetTop;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
        this.tvNext = tvNext;
    }

    public abstract void setBleManagerVM(@Nullable com.brirafen.solar.vm.BleManagerVM BleManagerVM);

    @Nullable
    public com.brirafen.solar.vm.BleManagerVM getBleManagerVM() {
        return mBleManagerVM;
    }

    @NonNull
    public static ActivityCheckBlePackageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated root becomes a
        // child of root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCheckBlePackageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_check_ble_package_list, and the cast needs that
        // layout's binding to extend this class.
        return (ActivityCheckBlePackageListBinding)inflateInternal(inflater, com.brirafen.solar.R.layout.activity_check_ble_package_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCheckBlePackageListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCheckBlePackageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so layout parameters from a parent are not applied and the
        // caller adds the view.
        return (ActivityCheckBlePackageListBinding)inflateInternal(inflater, com.brirafen.solar.R.layout.activity_check_ble_package_list, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCheckBlePackageListBinding bind(@NonNull android.view.View view) {
        // Binds to a view already inflated from this layout instead of creating new views.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCheckBlePackageListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The deprecated overload passes the layout id with the caller's component, so bind looks
        // up this layout's binding.
        return (ActivityCheckBlePackageListBinding)bind(bindingComponent, view, com.brirafen.solar.R.layout.activity_check_ble_package_list);
    }
}
