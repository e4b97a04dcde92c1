/*
 * Declares typed handles for the views of the activity_logout layout, plus a SettingVM slot named
 * mLogoutVM. Its static inflate and bind overloads all route to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_logout. The concrete subclass behind that layout
 * decides how the model reaches the views.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.SettingVM;

public abstract class ActivityLogoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final TextView tvCheckProtocol;

  @NonNull
  public final HTextView tvLogout;

  @NonNull
  public final HTextView tvNickName;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Holds the model last passed to setLogoutVM, or null before the first call; getLogoutVM returns
   * it unchanged.
   */
  @Bindable
  protected SettingVM mLogoutVM;

  /**
   * Views arrive already located by the caller and are stored once; they are never reassigned
   * afterwards.
   */
  public ActivityLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutProtocol, TextView tvCheckProtocol, HTextView tvLogout,
      HTextView tvNickName, TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutProtocol = layoutProtocol;
    this.tvCheckProtocol = tvCheckProtocol;
    this.tvLogout = tvLogout;
    this.tvNickName = tvNickName;
    this.tvProtocol = tvProtocol;
  }

  /**
   * Implementations record the model, mark the binding dirty and schedule a rebind; null is
   * accepted.
   */
  public abstract void setLogoutVM(@Nullable SettingVM logoutVM);

  @Nullable
  public SettingVM getLogoutVM() {
    return mLogoutVM;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent and a null component, so the root is inflated unattached using the
    // default component.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, null, false, component);
  }

  public static ActivityLogoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing activity_logout view tree; the cast relies on that layout id resolving to
    // a subclass of this type.
    return (ActivityLogoutBinding)bind(component, view, R.layout.activity_logout);
  }
}
