/*
 * Declares typed references to ten views of the activity_module_home layout, including a
 * FlowProgressPageLayout, and a BaseViewModel slot, plus static factories that inflate or bind
 * that layout and return it as this type. A subclass supplies the views through the constructor
 * and implements setModuleHomeVM. The inflate and bind overloads that take no component forward to
 * the ones that do, passing null, and each casts the result of ViewDataBinding's inflateInternal
 * or bind to this type.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.flow.FlowProgressPageLayout;

public abstract class ActivityModuleHomeBinding extends ViewDataBinding {
  @NonNull
  public final FlowProgressPageLayout flowProgressPageLayout;

  @NonNull
  public final ImageView ivConnType;

  @NonNull
  public final ImageView ivWlanIcon;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final HTextView tvNext;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTypeLabel;

  @NonNull
  public final HTextView tvWifiSetting;

  /**
   * Set only by the subclass setter. getModuleHomeVM returns it unchanged, so it is null until a
   * model is given.
   */
  protected BaseViewModel mModuleHomeVM;

  /**
   * Each view argument is stored in the public final field of the same name, and _localFieldCount
   * goes to ViewDataBinding untouched.
   */
  public ActivityModuleHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowProgressPageLayout flowProgressPageLayout, ImageView ivConnType, ImageView ivWlanIcon,
      TextView tvLabel, TextView tvMove, HTextView tvNext, TextView tvSsid, TextView tvStatus,
      TextView tvTypeLabel, HTextView tvWifiSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowProgressPageLayout = flowProgressPageLayout;
    this.ivConnType = ivConnType;
    this.ivWlanIcon = ivWlanIcon;
    this.tvLabel = tvLabel;
    this.tvMove = tvMove;
    this.tvNext = tvNext;
    this.tvSsid = tvSsid;
    this.tvStatus = tvStatus;
    this.tvTypeLabel = tvTypeLabel;
    this.tvWifiSetting = tvWifiSetting;
  }

  public abstract void setModuleHomeVM(@Nullable BaseViewModel moduleHomeVM);

  @Nullable
  public BaseViewModel getModuleHomeVM() {
    return mModuleHomeVM;
  }

  @NonNull
  public static ActivityModuleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned component is ignored, and the four-argument overload is called with null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The result is cast to this type for R.layout.activity_module_home. The new root is added to
    // parent only when attachToParent is true.
    return (ActivityModuleHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_module_home, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, leaving the caller to place the root view.
    return (ActivityModuleHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_module_home, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityModuleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Routes to the deprecated two-argument overload with a null component.
    return inflate(inflater, null);
  }

  @Nullable
  @Deprecated
  public static ActivityModuleHomeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already-inflated view of this layout. The return is marked nullable.
    return (ActivityModuleHomeBinding)bind(bindingComponent, view, R.layout.activity_module_home);
  }

  @Nullable
  public static ActivityModuleHomeBinding bind(@NonNull View view) {
    // Ignores the default component and binds with null, in the same way as the inflate overloads.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
}
