/*
 * Declares the binding type for the package down list layout. It exposes the layout's reset-top
 * view, RecyclerView, refresh layout and search bar as public fields, and holds a BleManagerVM
 * variable whose setter the concrete binding supplies. The static inflate and bind methods are the
 * entry points. The short forms pass a null component to their deprecated overloads, which inflate
 * or bind R.layout.fragment_package_down_list through ViewDataBinding.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.BleManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPackageDownListBinding extends ViewDataBinding {

    public final LayoutResetTopView layoutResetTop;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final SearchToolSwitchView searchBar;

    /**
     * Protected so the concrete setter can store it. getBleUpperVM returns the last value set,
     * which is null before any set.
     */
    protected BleManagerVM mBleUpperVM;

    public FragmentPackageDownListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutResetTopView layoutResetTop, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
        SearchToolSwitchView searchBar) {
        // _localFieldCount is the number of observable fields the subclass watches; the four views
        // are stored as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutResetTop = layoutResetTop;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
    }

    public abstract void setBleUpperVM(BleManagerVM bleUpperVM);

    public BleManagerVM getBleUpperVM() {
        return mBleUpperVM;
    }

    public static FragmentPackageDownListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component; root and attachToRoot are passed through unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentPackageDownListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_package_down_list, root, attachToRoot, component);
    }

    public static FragmentPackageDownListBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates without a parent, so the resulting root view is not attached anywhere.
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentPackageDownListBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_package_down_list, null, false, component);
    }

    public static FragmentPackageDownListBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentPackageDownListBinding bind(View view, Object component) {
        // bind works on a view already inflated from this layout, and the cast assumes the binding
        // found for it is of this type.
        return (FragmentPackageDownListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_package_down_list);
    }
}
