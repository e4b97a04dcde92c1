/*
 * Gives typed access to seven views of the activity_module_wifi_comm layout and holds one
 * BaseViewModel variable, wifiNetCommVM. Every static inflate and bind path hands that layout id
 * to ViewDataBinding. ActivityModuleWifiCommBindingImpl supplies the constructor arguments from
 * its mapped bindings array and implements the setter.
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
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;

public abstract class ActivityModuleWifiCommBinding extends ViewDataBinding {
  /**
   * The views are final and are set only by the constructor, from arguments the subclass casts out
   * of its bindings array.
   */
  @NonNull
  public final ImageView ivRefresh1;

  @NonNull
  public final ImageView ivRefresh2;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final HTextView tvIndex1;

  @NonNull
  public final HTextView tvIndex2;

  @NonNull
  public final HTextView tvIndex3;

  /**
   * Null until the subclass's setWifiNetCommVM stores a model; getWifiNetCommVM reads it back.
   */
  protected BaseViewModel mWifiNetCommVM;

  /**
   * Views are taken by position, so swapping two parameters of the same type, for example ivStep1
   * and ivStep2, would compile but wire the wrong views.
   */
  public ActivityModuleWifiCommBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRefresh1, ImageView ivRefresh2, ImageView ivStep1,
      ImageView ivStep2, HTextView tvIndex1, HTextView tvIndex2, HTextView tvIndex3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefresh1 = ivRefresh1;
    this.ivRefresh2 = ivRefresh2;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.tvIndex1 = tvIndex1;
    this.tvIndex2 = tvIndex2;
    this.tvIndex3 = tvIndex3;
  }

  public abstract void setWifiNetCommVM(@Nullable BaseViewModel wifiNetCommVM);

  @Nullable
  public BaseViewModel getWifiNetCommVM() {
    return mWifiNetCommVM;
  }

  @NonNull
  public static ActivityModuleWifiCommBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Reaches the two-argument overload with a null component, which inflates the layout with no
    // parent and without attaching it.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityModuleWifiCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleWifiCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, with R.layout.activity_module_wifi_comm.
    return ViewDataBinding.<ActivityModuleWifiCommBinding>inflateInternal(inflater, R.layout.activity_module_wifi_comm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleWifiCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModuleWifiCommBinding>inflateInternal(inflater, R.layout.activity_module_wifi_comm, null, false, component);
  }

  public static ActivityModuleWifiCommBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // A bind call ends in ViewDataBinding.bind with this layout id, and the result is cast to this
    // type.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityModuleWifiCommBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityModuleWifiCommBinding)bind(component, view, R.layout.activity_module_wifi_comm);
  }
}
