/*
 * Typed handle for the alarm layout. It holds six final view references, two of them
 * RecyclerViews, together with a DeviceBuildViewModel slot whose setter is left to a subclass.
 * Static inflate and bind methods forward a null component to the library's inflateInternal and
 * bind helpers with R.layout.fragment_comm_alarm. The library builds the concrete binding for that
 * layout, and the cast narrows it to this type. Because each view field is final and non-null, it
 * can be read right after inflate returns.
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
import com.brirafen.solar.custom.CustomMoveView;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.DeviceBuildViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCommAlarmBinding extends ViewDataBinding {
  @NonNull
  public final LayoutResetTopView layoutResetTop;

  @NonNull
  public final RecyclerView recyclerSearchView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolSwitchView searchBar;

  @NonNull
  public final CustomMoveView tvCustomer;

  /**
   * Holds whatever the subclass setter stored; getDevViewModel returns null before any value is
   * set.
   */
  protected DeviceBuildViewModel mDevViewModel;

  /**
   * The six views are passed in alphabetical field order, not layout order; the subclass takes
   * each from its bindings slot and casts it before this call.
   */
  public FragmentCommAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutResetTopView layoutResetTop, RecyclerView recyclerSearchView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar, CustomMoveView tvCustomer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResetTop = layoutResetTop;
    this.recyclerSearchView = recyclerSearchView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvCustomer = tvCustomer;
  }

  /**
   * Left abstract so the concrete binding decides how storing the model affects its views.
   */
  public abstract void setDevViewModel(@Nullable DeviceBuildViewModel devViewModel);

  @Nullable
  public DeviceBuildViewModel getDevViewModel() {
    return mDevViewModel;
  }

  @NonNull
  public static FragmentCommAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // A null component is forwarded to inflateInternal; with attachToRoot true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCommAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates without a parent, so the root view gets no container layout params until the caller
    // adds it.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentCommAlarmBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds a view inflated elsewhere, passing a null component to the two-argument overload.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static FragmentCommAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding the library built for it, so
    // the layout id decides the concrete class.
    return ViewDataBinding.<FragmentCommAlarmBinding>inflateInternal(inflater, R.layout.fragment_comm_alarm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCommAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentCommAlarmBinding>inflateInternal(inflater, R.layout.fragment_comm_alarm, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCommAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can build the matching binding for view; the cast
    // narrows its base-type result.
    return (FragmentCommAlarmBinding)bind(component, view, R.layout.fragment_comm_alarm);
  }
}
