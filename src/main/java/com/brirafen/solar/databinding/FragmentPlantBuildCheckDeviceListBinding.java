/*
 * Binds the views of the fragment_plant_build_check_device_list layout to typed fields and holds a
 * PlantManagerVM reference for that layout. The static inflate and bind methods are the entry
 * points. The short overloads fall through to the deprecated overloads with a null component, and
 * those hand the layout id to ViewDataBinding, which returns the concrete subclass. That subclass
 * passes in the views and implements the setter, and the getter here reads back the field the
 * setter writes.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.user.vm.PlantManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPlantBuildCheckDeviceListBinding extends ViewDataBinding {
  public final HLinearLayout layoutCheckUser;

  public final RecyclerView recyclerCheckView;

  public final SmartRefreshLayout refreshLayout;

  public final HTextView tvAppend;

  public final TextView tvAppendLabel;

  public final HTextView tvEnter;

  /**
   * Written by the subclass's setPlantCheckDeviceVM and returned unchanged by
   * getPlantCheckDeviceVM; it stays null until a setter call.
   */
  protected PlantManagerVM mPlantCheckDeviceVM;

  public FragmentPlantBuildCheckDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HLinearLayout layoutCheckUser, RecyclerView recyclerCheckView,
      SmartRefreshLayout refreshLayout, HTextView tvAppend, TextView tvAppendLabel,
      HTextView tvEnter) {
    // The superclass gets the component, the root view and the count of observed local fields
    // before the six view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCheckUser = layoutCheckUser;
    this.recyclerCheckView = recyclerCheckView;
    this.refreshLayout = refreshLayout;
    this.tvAppend = tvAppend;
    this.tvAppendLabel = tvAppendLabel;
    this.tvEnter = tvEnter;
  }

  public abstract void setPlantCheckDeviceVM(PlantManagerVM plantCheckDeviceVM);

  public PlantManagerVM getPlantCheckDeviceVM() {
    return mPlantCheckDeviceVM;
  }

  public static FragmentPlantBuildCheckDeviceListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The result of getDefaultComponent is discarded, and a null component goes to the
    // four-argument overload; attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentPlantBuildCheckDeviceListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPlantBuildCheckDeviceListBinding>inflateInternal(inflater, R.layout.fragment_plant_build_check_device_list, root, attachToRoot, component);
  }

  public static FragmentPlantBuildCheckDeviceListBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and attachToRoot false, so the returned root view is not in any
    // container until the caller adds it.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentPlantBuildCheckDeviceListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentPlantBuildCheckDeviceListBinding>inflateInternal(inflater, R.layout.fragment_plant_build_check_device_list, null, false, component);
  }

  public static FragmentPlantBuildCheckDeviceListBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPlantBuildCheckDeviceListBinding bind(View view,
      Object component) {
    // Gets the binding for a view already inflated from this layout, then casts it to this type.
    return (FragmentPlantBuildCheckDeviceListBinding)bind(component, view, R.layout.fragment_plant_build_check_device_list);
  }
}
