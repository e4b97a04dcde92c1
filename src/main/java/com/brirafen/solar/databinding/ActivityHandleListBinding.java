/*
 * Declares the binding for the activity_handle_list layout. It holds the layout's RecyclerView and
 * SmartRefreshLayout as final references that are fixed in the constructor, and a RepairListVM
 * slot that a concrete subclass fills through setHandleListVM. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_handle_list, so callers get a binding whose view fields are already resolved.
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
import com.brirafen.solar.vm.RepairListVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityHandleListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * getHandleListVM reads this field. Only the subclass setter assigns it, so it stays null until
   * a view model is set.
   */
  protected RepairListVM mHandleListVM;

  public ActivityHandleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setHandleListVM(@Nullable RepairListVM handleListVM);

  @Nullable
  public RepairListVM getHandleListVM() {
    return mHandleListVM;
  }

  @NonNull
  public static ActivityHandleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, so the four-argument overload inflates without a custom binding
    // component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityHandleListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the (inflater, component) overload, which inflates with no parent and
    // attachToRoot false. The caller must attach the returned root view itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityHandleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHandleListBinding>inflateInternal(inflater, R.layout.activity_handle_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHandleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHandleListBinding>inflateInternal(inflater, R.layout.activity_handle_list, null, false, component);
  }

  public static ActivityHandleListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityHandleListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree of activity_handle_list that is already inflated, instead of inflating a
    // new one.
    return (ActivityHandleListBinding)bind(component, view, R.layout.activity_handle_list);
  }
}
