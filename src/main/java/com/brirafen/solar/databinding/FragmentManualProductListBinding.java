/*
 * Declares the binding type for the manual product list fragment layout. It exposes a RecyclerView
 * and a SmartRefreshLayout as final fields and holds a bindable SourceVM named preProductVM that a
 * subclass sets. Its static inflate and bind overloads all resolve to
 * R.layout.fragment_manual_product_list, and DataBindingUtil.getDefaultComponent() is filled in
 * when no component is given.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.SourceVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentManualProductListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Remains null until setPreProductVM stores a model; getPreProductVM returns it unchanged.
   */
  @Bindable
  protected SourceVM mPreProductVM;

  public FragmentManualProductListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // The views arrive already found, so the two final fields below are fixed once assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setPreProductVM(@Nullable SourceVM preProductVM);

  @Nullable
  public SourceVM getPreProductVM() {
    return mPreProductVM;
  }

  @NonNull
  public static FragmentManualProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManualProductListBinding>inflateInternal(inflater, R.layout.fragment_manual_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManualProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the caller
    // must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManualProductListBinding>inflateInternal(inflater, R.layout.fragment_manual_product_list, null, false, component);
  }

  public static FragmentManualProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManualProductListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for a view that is already inflated by this layout's resource id and casts
    // it to this type.
    return (FragmentManualProductListBinding)bind(component, view, R.layout.fragment_manual_product_list);
  }
}
