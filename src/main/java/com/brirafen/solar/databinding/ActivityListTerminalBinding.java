/*
 * Declares the binding for the activity_list_terminal layout. It holds four views of that layout
 * as final references: the reset-top view, the list, the refresh layout and the search bar. It
 * also keeps a TerminalListVM slot that a concrete subclass fills through
 * setTerminalListViewModel. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for R.layout.activity_list_terminal.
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
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.TerminalListVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityListTerminalBinding extends ViewDataBinding {
  @NonNull
  public final LayoutResetTopView layoutResetTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolSwitchView searchBar;

  /**
   * getTerminalListViewModel reads this field. It stays null until the subclass setter assigns it.
   */
  protected TerminalListVM mTerminalListViewModel;

  /**
   * Stores each view in its matching field. The subclass must pass the views in this order, since
   * each view's type is different and a wrong cast fails at construction.
   */
  public ActivityListTerminalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutResetTopView layoutResetTop, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResetTop = layoutResetTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
  }

  /**
   * The subclass implementation must both store the value in mTerminalListViewModel and trigger a
   * refresh of the views.
   */
  public abstract void setTerminalListViewModel(@Nullable TerminalListVM terminalListViewModel);

  @Nullable
  public TerminalListVM getTerminalListViewModel() {
    return mTerminalListViewModel;
  }

  @NonNull
  public static ActivityListTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards a null component, so the four-argument overload inflates without a custom binding
    // component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityListTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Lands in the (inflater, component) overload, so the view is inflated with no parent and not
    // attached. The caller adds the returned root itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityListTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListTerminalBinding>inflateInternal(inflater, R.layout.activity_list_terminal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityListTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListTerminalBinding>inflateInternal(inflater, R.layout.activity_list_terminal, null, false, component);
  }

  public static ActivityListTerminalBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityListTerminalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree of activity_list_terminal that is already inflated, rather than inflating
    // one, and casts the result to this type.
    return (ActivityListTerminalBinding)bind(component, view, R.layout.activity_list_terminal);
  }
}
