/*
 * Declares the binding for the fragment_associated_list layout: a recycler view, a smart refresh
 * layout and a bindable NavDeviceVM slot. The slot is filled through an abstract setter, so a
 * subclass decides what setting it does. The views are final and assigned once in the constructor.
 * The static inflate and bind helpers all pass the fragment_associated_list layout id to the base
 * library, so each yields a binding tied to that layout.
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
import com.brirafen.solar.vm.NavDeviceVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAssociatedListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The field is named mNavChildDeviceVM while its type is NavDeviceVM. getNavChildDeviceVM
   * returns it unchanged, so it is null until the setter runs.
   */
  @Bindable
  protected NavDeviceVM mNavChildDeviceVM;

  /**
   * The recycler view is taken before the refresh layout. Callers must keep that order, because
   * each argument is stored directly in its final field.
   */
  public FragmentAssociatedListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setNavChildDeviceVM(@Nullable NavDeviceVM navChildDeviceVM);

  @Nullable
  public NavDeviceVM getNavChildDeviceVM() {
    return mNavChildDeviceVM;
  }

  @NonNull
  public static FragmentAssociatedListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // A null component is passed on to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentAssociatedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_associated_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssociatedListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentAssociatedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller is responsible for adding the returned
    // root to a container.
    return ViewDataBinding.<FragmentAssociatedListBinding>inflateInternal(inflater, R.layout.fragment_associated_list, null, false, component);
  }

  public static FragmentAssociatedListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAssociatedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_associated_list; the layout id decides which
    // binding class the cast receives.
    return (FragmentAssociatedListBinding)bind(component, view, R.layout.fragment_associated_list);
  }
}
