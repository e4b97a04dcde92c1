/*
 * Declares the typed handle for the child device navigation layout. The constructor fills six
 * final view references once, and a NavDeviceVM slot is set only by the subclass's setter. The
 * static inflate and bind methods pass a null component through overloads to the library's
 * inflateInternal and bind helpers, together with R.layout.fragment_child_device_nav. The library
 * builds the concrete binding, and the cast narrows it to this type. Because the views are final
 * and non-null, they can be read right after inflate returns but can never be replaced.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.NavDeviceVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentChildDeviceNavBinding extends ViewDataBinding {
  @NonNull
  public final LayoutResetTopView layoutResetTop;

  @NonNull
  public final LinearLayout llNoDataShow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolSwitchView searchBar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Stays null until the subclass setter stores a value; getNavChildDeviceVM returns whatever was
   * stored, including null.
   */
  protected NavDeviceVM mNavChildDeviceVM;

  /**
   * The views arrive in alphabetical field order, not layout order; the subclass takes each one
   * from its bindings slot and casts it before this call.
   */
  public FragmentChildDeviceNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutResetTopView layoutResetTop, LinearLayout llNoDataShow, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResetTop = layoutResetTop;
    this.llNoDataShow = llNoDataShow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setNavChildDeviceVM(@Nullable NavDeviceVM navChildDeviceVM);

  @Nullable
  public NavDeviceVM getNavChildDeviceVM() {
    return mNavChildDeviceVM;
  }

  @NonNull
  public static FragmentChildDeviceNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, which the four-argument overload forwards to inflateInternal; when
    // attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentChildDeviceNavBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentChildDeviceNavBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static FragmentChildDeviceNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library built for it, so the
    // layout id, not this class, decides the concrete type.
    return ViewDataBinding.<FragmentChildDeviceNavBinding>inflateInternal(inflater, R.layout.fragment_child_device_nav, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildDeviceNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChildDeviceNavBinding>inflateInternal(inflater, R.layout.fragment_child_device_nav, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildDeviceNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to the library so it can build the matching binding for a view that was
    // inflated elsewhere; the cast only narrows the return type.
    return (FragmentChildDeviceNavBinding)bind(component, view, R.layout.fragment_child_device_nav);
  }
}
