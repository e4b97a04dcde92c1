/*
 * Holds typed handles for the fragment_plant_data layout: a chart container, a content
 * LinearLayout and the SmartRefreshLayout, plus a PlantEditVM slot. Each static inflate overload
 * and bind routes to ViewDataBinding with R.layout.fragment_plant_data and casts the result to
 * this type. The overloads marked deprecated take an explicit binding component, and the others
 * pass null.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HFrameLayout;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.PlantEditVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPlantDataBinding extends ViewDataBinding {


    // variables
  protected PlantEditVM mPlantEditVM;

    // views
    public final HFrameLayout energyChartView;
    public final LinearLayout fragmentContent;
    public final SmartRefreshLayout refreshLayout;

    // variables
  public abstract void setPlantEditVM(@Nullable PlantEditVM PlantEditVM);
  /**
   * Returns the last model stored by the subclass setter, or null if none was stored.
   */
  public PlantEditVM getPlantEditVM() { return mPlantEditVM; }

      /**
       * Views are assigned in parameter order: chart container, content layout, then refresh
       * layout.
       */
      public FragmentPlantDataBinding(Object _bindingComponent, View _root, int _localFieldCount, HFrameLayout energyChartView, LinearLayout fragmentContent, SmartRefreshLayout refreshLayout) {
          super(_bindingComponent, _root, _localFieldCount);
        this.energyChartView = energyChartView;
        this.fragmentContent = fragmentContent;
        this.refreshLayout = refreshLayout;
  }

  /**
   * Delegates with a null component; attachToRoot decides whether the inflated root is added to
   * root.
   */
  public static FragmentPlantDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentPlantDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentPlantDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_data, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the caller attaches the root view.
   */
  public static FragmentPlantDataBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentPlantDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentPlantDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_data, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated view tree, which must come from fragment_plant_data for the cast to
   * succeed.
   */
  public static FragmentPlantDataBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPlantDataBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentPlantDataBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_plant_data);
  }
}
