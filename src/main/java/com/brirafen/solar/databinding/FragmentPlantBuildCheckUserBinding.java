/*
 * Binds the views of the fragment_plant_build_check_user layout, an input field, an append icon, a
 * list with pull-to-refresh and a next button, to typed fields, and keeps a PlantManagerVM
 * reference. The inflate and bind overloads without a component pass null to their deprecated
 * twins, which give the layout id to ViewDataBinding to get the concrete subclass. That subclass
 * supplies the views in constructor order and implements setPlantCheckUserVM.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.user.vm.PlantManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPlantBuildCheckUserBinding extends ViewDataBinding {
  public final MultiEditTextView evUserValue;

  public final ImageView ivAppend;

  public final HLinearLayout layoutCheckUser;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final HTextView tvNext;

  /**
   * Set through the subclass's setPlantCheckUserVM and read by getPlantCheckUserVM; it is null
   * before the first set.
   */
  protected PlantManagerVM mPlantCheckUserVM;

  public FragmentPlantBuildCheckUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiEditTextView evUserValue, ImageView ivAppend,
      HLinearLayout layoutCheckUser, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      HTextView tvNext) {
    // The superclass takes the component, the root and the count of observed fields first; the six
    // views are stored afterwards in the order given.
    super(_bindingComponent, _root, _localFieldCount);
    this.evUserValue = evUserValue;
    this.ivAppend = ivAppend;
    this.layoutCheckUser = layoutCheckUser;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNext = tvNext;
  }

  public abstract void setPlantCheckUserVM(PlantManagerVM plantCheckUserVM);

  public PlantManagerVM getPlantCheckUserVM() {
    return mPlantCheckUserVM;
  }

  public static FragmentPlantBuildCheckUserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // getDefaultComponent's result is not kept; the call continues with a null component, and root
    // and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentPlantBuildCheckUserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPlantBuildCheckUserBinding>inflateInternal(inflater, R.layout.fragment_plant_build_check_user, root, attachToRoot, component);
  }

  public static FragmentPlantBuildCheckUserBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // With no parent and attachToRoot false, the caller decides where the returned root view goes.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentPlantBuildCheckUserBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentPlantBuildCheckUserBinding>inflateInternal(inflater, R.layout.fragment_plant_build_check_user, null, false, component);
  }

  public static FragmentPlantBuildCheckUserBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPlantBuildCheckUserBinding bind(View view,
      Object component) {
    // Casts the binding found for an already inflated view of this layout to this type.
    return (FragmentPlantBuildCheckUserBinding)bind(component, view, R.layout.fragment_plant_build_check_user);
  }
}
