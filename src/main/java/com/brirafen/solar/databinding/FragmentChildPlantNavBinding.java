/*
 * Typed handle for the child plant navigation layout. It holds seven final view references, among
 * them an HTextView, plus a NavElectricityVM slot that only the subclass can set. Callers reach it
 * through the static inflate and bind methods, which forward a null component to the library
 * helpers for R.layout.fragment_child_plant_nav. The library builds the concrete binding, and the
 * cast narrows it to this type. Because the fields are final and non-null, they can be read as
 * soon as inflate returns.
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

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.NavElectricityVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentChildPlantNavBinding extends ViewDataBinding {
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
  public final HTextView tvAppend;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Null until setNavChildPlantVM is called on the subclass; getNavChildPlantVM returns whatever
   * was stored, including null.
   */
  protected NavElectricityVM mNavChildPlantVM;

  /**
   * The seven views follow alphabetical field order; the subclass pulls each from its bindings
   * slot, so a cast there fails if the view at that id has a different type.
   */
  public FragmentChildPlantNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutResetTopView layoutResetTop, LinearLayout llNoDataShow, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar, HTextView tvAppend,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResetTop = layoutResetTop;
    this.llNoDataShow = llNoDataShow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvAppend = tvAppend;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setNavChildPlantVM(@Nullable NavElectricityVM navChildPlantVM);

  @Nullable
  public NavElectricityVM getNavChildPlantVM() {
    return mNavChildPlantVM;
  }

  @NonNull
  public static FragmentChildPlantNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The null component reaches inflateInternal unchanged; with attachToRoot true, the new view
    // is added to root as a child.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentChildPlantNavBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the root view has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentChildPlantNavBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds a view that was inflated elsewhere; the library uses this layout's id to build the
    // matching binding.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static FragmentChildPlantNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding inflateInternal builds; the generic type only
    // narrows the return value.
    return ViewDataBinding.<FragmentChildPlantNavBinding>inflateInternal(inflater, R.layout.fragment_child_plant_nav, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildPlantNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<FragmentChildPlantNavBinding>inflateInternal(inflater, R.layout.fragment_child_plant_nav, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildPlantNavBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-type result of the library's bind to this class.
    return (FragmentChildPlantNavBinding)bind(component, view, R.layout.fragment_child_plant_nav);
  }
}
