/*
 * Declares the binding for the activity_wifi_label layout. It exposes no views of its own, only a
 * bindable view model slot, and a subclass defines what setting that slot does. Every inflate and
 * bind helper passes that layout id to the base library.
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

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public abstract class ActivityWifiLabelBinding extends ViewDataBinding {
  /**
   * Filled by the subclass setter and returned as is by the getter, so it is null until set.
   */
  @Bindable
  protected BaseViewModel mWifiLabelViewModel;

  public ActivityWifiLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No view fields are passed, because this layout exposes none to callers.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setWifiLabelViewModel(@Nullable BaseViewModel wifiLabelViewModel);

  @Nullable
  public BaseViewModel getWifiLabelViewModel() {
    return mWifiLabelViewModel;
  }

  @NonNull
  public static ActivityWifiLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component on to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWifiLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_wifi_label, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiLabelBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the root view is returned unattached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWifiLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ActivityWifiLabelBinding>inflateInternal(inflater, R.layout.activity_wifi_label, null, false, component);
  }

  public static ActivityWifiLabelBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityWifiLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_wifi_label, whose layout id selects the binding class
    // the cast assumes.
    return (ActivityWifiLabelBinding)bind(component, view, R.layout.activity_wifi_label);
  }
}
