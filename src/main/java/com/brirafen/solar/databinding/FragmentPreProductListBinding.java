/*
 * Base type for the pre-product list layout, exposing its RecyclerView and SmartRefreshLayout as
 * non-null fields and holding a SourceVM under the variable name preProductVM. Callers get one
 * through the static inflate and bind methods; the shorter overloads pass a null component, and
 * the deprecated ones call ViewDataBinding with the fragment_pre_product_list layout id.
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
import com.brirafen.solar.ui.rescue.vm.SourceVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPreProductListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Declared as SourceVM, the same type the product video binding keeps as videoVM; set by
     * setPreProductVM in a subclass and null until then.
     */
    protected SourceVM mPreProductVM;

    /**
     * Stores the views as given; the subclass must find them in the layout before calling this.
     */
    public FragmentPreProductListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each concrete binding decides how the model is kept; getPreProductVM reads the field it
     * writes.
     */
    public abstract void setPreProductVM(@Nullable SourceVM preProductVM);

    @Nullable
    public SourceVM getPreProductVM() {
        return mPreProductVM;
    }

    @NonNull
    public static FragmentPreProductListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component, the same as calling the deprecated overload with component
        // null.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentPreProductListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // No parent and no attaching; the caller adds the returned root to a container itself.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentPreProductListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        return ViewDataBinding.<FragmentPreProductListBinding>inflateInternal(inflater, R.layout.fragment_pre_product_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentPreProductListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {

        // Fixed to a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentPreProductListBinding>inflateInternal(inflater, R.layout.fragment_pre_product_list, null, false, component);
    }

    @NonNull
    public static FragmentPreProductListBinding bind(@NonNull View view) {
        // Wraps an existing view from fragment_pre_product_list rather than inflating.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static FragmentPreProductListBinding bind(@NonNull View view,
        @Nullable Object component) {

        // The cast depends on the layout id passed here matching the view's layout.
        return (FragmentPreProductListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_pre_product_list);
    }
}
