/*
 * Declares the binding for the activity_operation_list layout. It exposes the reset-top view, the
 * RecyclerView, the SmartRefreshLayout and the search bar as public final fields set once in the
 * constructor, and holds a bindable OperationListVM that a subclass applies. The static inflate
 * and bind overloads all route to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_operation_list, passing a null component when none is given.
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
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.ui.rescue.vm.OperationListVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityOperationListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutResetTopView layoutResetTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolSwitchView searchBar;

  /**
   * Written only by the subclass's setOperationVM; null until a view model is set.
   */
  @Bindable
  protected OperationListVM mOperationVM;

  /**
   * Receives views the subclass has already cast from the mapped bindings array and only stores
   * them.
   */
  public ActivityOperationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutResetTopView layoutResetTop, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResetTop = layoutResetTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
  }

  /**
   * Abstract so the subclass can set its dirty bit and schedule a rebind along with storing the
   * value.
   */
  public abstract void setOperationVM(@Nullable OperationListVM OperationVM);

  @Nullable
  public OperationListVM getOperationVM() {
    return mOperationVM;
  }

  @NonNull
  public static ActivityOperationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and discarded; the overload below receives null as its
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityOperationListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOperationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the list layout; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityOperationListBinding>inflateInternal(inflater, R.layout.activity_operation_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOperationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back unattached.
    return ViewDataBinding.<ActivityOperationListBinding>inflateInternal(inflater, R.layout.activity_operation_list, null, false, component);
  }

  public static ActivityOperationListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityOperationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_operation_list instead of inflating a new one.
    return (ActivityOperationListBinding)bind(component, view, R.layout.activity_operation_list);
  }
}
