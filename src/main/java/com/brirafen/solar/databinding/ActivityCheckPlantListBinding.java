/*
 * Declares the binding type for the activity_check_plant_list layout. It exposes six views as
 * final fields and holds the NavElectricityVM that a subclass sets. Static inflate overloads
 * create the tree from that layout through inflateInternal, passing a null component when none is
 * given. Bind overloads wrap a view already inflated from it. The fields are filled once in the
 * constructor and never reassigned, so they point at the same views for the binding's whole life.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.NavElectricityVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCheckPlantListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutResetTopView layoutResetTop;

  /**
   * A LinearLayout kept as its own field so screen code can show or hide it apart from the list.
   */
  @NonNull
  public final LinearLayout llNoDataShow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolSwitchView searchBar;

  @NonNull
  public final HTextView tvNext;

  /**
   * Set by the subclass setter and read by getElectricityViewModel; it stays null until a view
   * model is assigned.
   */
  @Bindable
  protected NavElectricityVM mElectricityViewModel;

  /**
   * The views are stored in the order given; _localFieldCount is the number of observable fields
   * the base class will track.
   */
  public ActivityCheckPlantListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutResetTopView layoutResetTop, LinearLayout llNoDataShow,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar,
      HTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResetTop = layoutResetTop;
    this.llNoDataShow = llNoDataShow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvNext = tvNext;
  }

  /**
   * Implementations store the view model and schedule a rebind so the layout picks it up.
   */
  public abstract void setElectricityViewModel(@Nullable NavElectricityVM electricityViewModel);

  @Nullable
  public NavElectricityVM getElectricityViewModel() {
    return mElectricityViewModel;
  }

  @NonNull
  public static ActivityCheckPlantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityCheckPlantListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckPlantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new view is not added to root, though root still provides
    // layout params.
    return ViewDataBinding.<ActivityCheckPlantListBinding>inflateInternal(inflater, R.layout.activity_check_plant_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckPlantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no container layout params.
    return ViewDataBinding.<ActivityCheckPlantListBinding>inflateInternal(inflater, R.layout.activity_check_plant_list, null, false, component);
  }

  public static ActivityCheckPlantListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCheckPlantListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_check_plant_list layout.
    return (ActivityCheckPlantListBinding)bind(component, view, R.layout.activity_check_plant_list);
  }
}
