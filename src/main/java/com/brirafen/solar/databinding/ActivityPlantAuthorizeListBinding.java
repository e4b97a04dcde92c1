/*
 * Abstract binding for the activity_plant_authorize_list layout. It exposes a top reset view, a
 * RecyclerView, a SmartRefreshLayout and a search bar, plus a TerminalListVM variable whose setter
 * is left to a subclass. All inflate and bind overloads route to inflateInternal or bind with
 * R.layout.activity_plant_authorize_list, passing a null component unless one is given.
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

public abstract class ActivityPlantAuthorizeListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutResetTopView layoutResetTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolSwitchView searchBar;

  /**
   * Backing value returned by getTerminalListViewModel; it is assigned by the concrete subclass.
   */
  protected TerminalListVM mTerminalListViewModel;

  public ActivityPlantAuthorizeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutResetTopView layoutResetTop, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResetTop = layoutResetTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
  }

  /**
   * Callers set the model through the base type; the concrete subclass decides what it binds and
   * when it rebinds.
   */
  public abstract void setTerminalListViewModel(@Nullable TerminalListVM terminalListViewModel);

  @Nullable
  public TerminalListVM getTerminalListViewModel() {
    return mTerminalListViewModel;
  }

  @NonNull
  public static ActivityPlantAuthorizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component result is unused; a null component is passed on to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPlantAuthorizeListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and unattached, through the component overload.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPlantAuthorizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag are passed through unchanged to inflateInternal.
    return ViewDataBinding.<ActivityPlantAuthorizeListBinding>inflateInternal(inflater, R.layout.activity_plant_authorize_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPlantAuthorizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlantAuthorizeListBinding>inflateInternal(inflater, R.layout.activity_plant_authorize_list, null, false, component);
  }

  public static ActivityPlantAuthorizeListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Uses a null component, matching the inflate overloads.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityPlantAuthorizeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from activity_plant_authorize_list.
    return (ActivityPlantAuthorizeListBinding)bind(component, view, R.layout.activity_plant_authorize_list);
  }
}
