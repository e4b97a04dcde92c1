/*
 * Declares the typed handle to the logout-next layout: two TextView fields, a protected SettingVM
 * slot that subclasses fill, and static factories that inflate or bind the layout. The short
 * overloads supply the default DataBindingComponent and delegate to the deprecated overloads,
 * which pass the fixed layout id to ViewDataBinding.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.vm.SettingVM;

public abstract class ActivityLogoutNextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLogout;

  @Bindable
  protected SettingVM mLogoutNextVM;

  /**
   * The views arrive already resolved from the layout, so the fields are final and set only once.
   */
  public ActivityLogoutNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabel, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
    this.tvLogout = tvLogout;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setLogoutNextVM(@Nullable SettingVM logoutNextVM);

  @Nullable
  public SettingVM getLogoutNextVM() {
    return mLogoutNextVM;
  }

  @NonNull
  public static ActivityLogoutNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogoutNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogoutNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogoutNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ActivityLogoutNextBinding>inflateInternal(inflater, R.layout.activity_logout_next, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLogoutNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutNextBinding>inflateInternal(inflater, R.layout.activity_logout_next, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLogoutNextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_logout_next layout.
    return (ActivityLogoutNextBinding)bind(component, view, R.layout.activity_logout_next);
  }
}
