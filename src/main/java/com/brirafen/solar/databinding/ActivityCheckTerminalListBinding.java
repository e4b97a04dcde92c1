/*
 * Declares the typed handles of the terminal list check layout and a TerminalListVM slot. The
 * handles are a LayoutResetTopView at the top, a SearchToolSwitchView search bar, a
 * SmartRefreshLayout wrapping a RecyclerView, and a next button of type HTextView. It also offers
 * static helpers that inflate or bind R.layout.activity_check_terminal_list. Setting the view
 * model is abstract and is filled in by the subclass that does the binding. Overloads without a
 * component argument pass null.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.TerminalListVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCheckTerminalListBinding extends ViewDataBinding {
  public final LayoutResetTopView layoutResetTop;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final SearchToolSwitchView searchBar;

  public final HTextView tvNext;

  /**
   * Written only by the subclass's setter and null until then. getTerminalListViewModel returns it
   * unchanged.
   */
  protected TerminalListVM mTerminalListViewModel;

  /**
   * The five views are passed in a fixed order that any caller must match: reset top, list,
   * refresh layout, search bar, next button.
   */
  public ActivityCheckTerminalListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutResetTopView layoutResetTop, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar, HTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResetTop = layoutResetTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvNext = tvNext;
  }

  public abstract void setTerminalListViewModel(TerminalListVM TerminalListViewModel);

  public TerminalListVM getTerminalListViewModel() {
    return mTerminalListViewModel;
  }

  /**
   * Delegates to the component overload with a null component. The result is attached to root only
   * when attachToRoot is true.
   */
  public static ActivityCheckTerminalListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityCheckTerminalListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ActivityCheckTerminalListBinding.inflateInternal(inflater, R.layout.activity_check_terminal_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the component overload below.
   */
  public static ActivityCheckTerminalListBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityCheckTerminalListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ActivityCheckTerminalListBinding.inflateInternal(inflater, R.layout.activity_check_terminal_list, null, false, component);
  }

  /**
   * Binds an already inflated view by passing a null component to the overload below.
   */
  public static ActivityCheckTerminalListBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCheckTerminalListBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ActivityCheckTerminalListBinding)bind(component, view, R.layout.activity_check_terminal_list);
  }
}
