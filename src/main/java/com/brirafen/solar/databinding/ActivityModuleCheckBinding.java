/*
 * Declares typed references to five views of the activity_module_check layout and a BaseViewModel
 * slot, plus static factories that inflate or bind that layout and return it as this type. A
 * subclass fills the final view fields through the constructor and implements the setter. The
 * overloads that take no component call the ones that do, passing null.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;

public abstract class ActivityModuleCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheckBluetooth;

  @NonNull
  public final ImageView ivCheckWifi;

  @NonNull
  public final HLinearLayout tvCheckBluetooth;

  @NonNull
  public final HLinearLayout tvCheckWifi;

  @NonNull
  public final HTextView tvNext;

  /**
   * Written only by the subclass setter. The getter returns it as it is, which may be null before
   * any model is set.
   */
  protected BaseViewModel mModuleCheckVM;

  /**
   * The views must already be resolved from the layout. _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  public ActivityModuleCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckBluetooth, ImageView ivCheckWifi, HLinearLayout tvCheckBluetooth,
      HLinearLayout tvCheckWifi, HTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckBluetooth = ivCheckBluetooth;
    this.ivCheckWifi = ivCheckWifi;
    this.tvCheckBluetooth = tvCheckBluetooth;
    this.tvCheckWifi = tvCheckWifi;
    this.tvNext = tvNext;
  }

  public abstract void setModuleCheckVM(@Nullable BaseViewModel moduleCheckVM);

  @Nullable
  public BaseViewModel getModuleCheckVM() {
    return mModuleCheckVM;
  }

  @NonNull
  public static ActivityModuleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The return value is discarded; inflation then proceeds with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Casts whatever inflateInternal builds for R.layout.activity_module_check. attachToParent
    // decides whether the new root is added to parent.
    return (ActivityModuleCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_module_check, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return (ActivityModuleCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_module_check, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityModuleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Nullable
  @Deprecated
  public static ActivityModuleCheckBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that has already been inflated from this layout. The result is marked nullable.
    return (ActivityModuleCheckBinding)bind(bindingComponent, view, R.layout.activity_module_check);
  }

  @Nullable
  public static ActivityModuleCheckBinding bind(@NonNull View view) {
    // Discards the default component and binds with a null one, the same pattern the inflate
    // overloads use.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
}
