/*
 * Holds typed handles for the fragment_plant_device layout, a RecyclerView inside a
 * SmartRefreshLayout, plus a PlantEditVM slot that subclasses fill. The static inflate and bind
 * overloads all pass R.layout.fragment_plant_device to ViewDataBinding and cast the result to this
 * type. The non-deprecated overloads forward with a null binding component.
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
import com.brirafen.solar.ui.rescue.vm.PlantEditVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPlantDeviceBinding extends ViewDataBinding {


    // variables
  protected PlantEditVM mPlantEditVM;

    // views
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    // variables
  public abstract void setPlantEditVM(@Nullable PlantEditVM PlantEditVM);
  /**
   * Returns the last model a subclass stored, or null.
   */
  public PlantEditVM getPlantEditVM() { return mPlantEditVM; }

      /**
       * The list view is assigned first and the refresh layout second, in parameter order.
       */
      public FragmentPlantDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
          super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
  }

  /**
   * Delegates with a null component; the root is attached to the parent only when attachToRoot is
   * true.
   */
  public static FragmentPlantDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentPlantDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentPlantDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_device, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, leaving attachment to the caller.
   */
  public static FragmentPlantDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentPlantDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentPlantDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_device, null, false, bindingComponent);
  }

  /**
   * Binds an existing view that must have been inflated from fragment_plant_device, or the cast
   * fails.
   */
  public static FragmentPlantDeviceBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Looks up the binding with the given component and this layout id, then casts it.
   */
  @Deprecated
  public static FragmentPlantDeviceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentPlantDeviceBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_plant_device);
  }
}
