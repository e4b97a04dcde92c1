/*
 * Declares the binding for the activity_work_order_list layout: five views taken from that layout
 * plus a bindable ReportVM. The views are a tag flow layout, a custom reset-top view, a recycler
 * view, a smart refresh layout and a custom search bar. Each view field is final and set once by
 * the constructor. The static helpers inflate or bind by that layout id, and the subclass defines
 * what setting the view model does.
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
import com.brirafen.solar.ui.rescue.vm.ReportVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityWorkOrderListBinding extends ViewDataBinding {
  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final LayoutResetTopView layoutResetTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolSwitchView searchBar;

  /**
   * Filled by the subclass setter and returned unchanged by getReportVM, so it is null until set.
   */
  @Bindable
  protected ReportVM mReportVM;

  /**
   * The views must be passed in this parameter order. Swapping two arguments of the same type
   * would silently store them in the wrong fields.
   */
  public ActivityWorkOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout flowLayout, LayoutResetTopView layoutResetTop, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.layoutResetTop = layoutResetTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
  }

  public abstract void setReportVM(@Nullable ReportVM reportVM);

  @Nullable
  public ReportVM getReportVM() {
    return mReportVM;
  }

  @NonNull
  public static ActivityWorkOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // A null component is passed on to the deprecated overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWorkOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_work_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the root view is returned detached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWorkOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller has to add the returned root to its
    // container.
    return ViewDataBinding.<ActivityWorkOrderListBinding>inflateInternal(inflater, R.layout.activity_work_order_list, null, false, component);
  }

  public static ActivityWorkOrderListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityWorkOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_work_order_list; the layout id decides which binding class
    // the cast receives.
    return (ActivityWorkOrderListBinding)bind(component, view, R.layout.activity_work_order_list);
  }
}
