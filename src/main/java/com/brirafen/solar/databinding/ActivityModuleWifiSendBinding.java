/*
 * Gives typed access to six views of the activity_module_wifi_send layout and holds one
 * BaseViewModel variable, wifiNetSendVM. The views are two MultiEditTextView inputs, a
 * FlowProgressPageLayout, an ImageView and two HTextView widgets. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which creates the concrete binding; that subclass
 * calls this constructor with the views and implements the setter.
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
import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.flow.FlowProgressPageLayout;

public abstract class ActivityModuleWifiSendBinding extends ViewDataBinding {
  /**
   * The fields are final and assigned once by the constructor. Several are custom widget types, so
   * the layout must declare exactly these classes for the subclass's casts to succeed.
   */
  @NonNull
  public final MultiEditTextView evPassword;

  @NonNull
  public final MultiEditTextView evRouter;

  @NonNull
  public final FlowProgressPageLayout flowProgressPageLayout;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final HTextView tvCheck;

  @NonNull
  public final HTextView tvNext;

  /**
   * Stays null until a subclass's setWifiNetSendVM stores a model; getWifiNetSendVM reads it back.
   */
  protected BaseViewModel mWifiNetSendVM;

  /**
   * Views are taken by position, so two parameters of the same type, such as evPassword and
   * evRouter, can be swapped without any compile error.
   */
  public ActivityModuleWifiSendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiEditTextView evPassword, MultiEditTextView evRouter,
      FlowProgressPageLayout flowProgressPageLayout, ImageView ivPassword, HTextView tvCheck,
      HTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evPassword = evPassword;
    this.evRouter = evRouter;
    this.flowProgressPageLayout = flowProgressPageLayout;
    this.ivPassword = ivPassword;
    this.tvCheck = tvCheck;
    this.tvNext = tvNext;
  }

  /**
   * Null is accepted; implementations store the value and schedule a rebind.
   */
  public abstract void setWifiNetSendVM(@Nullable BaseViewModel wifiNetSendVM);

  @Nullable
  public BaseViewModel getWifiNetSendVM() {
    return mWifiNetSendVM;
  }

  @NonNull
  public static ActivityModuleWifiSendBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the two-argument overload, which inflates the layout with
    // no parent and without attaching it.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityModuleWifiSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleWifiSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, with R.layout.activity_module_wifi_send.
    return ViewDataBinding.<ActivityModuleWifiSendBinding>inflateInternal(inflater, R.layout.activity_module_wifi_send, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleWifiSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModuleWifiSendBinding>inflateInternal(inflater, R.layout.activity_module_wifi_send, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout, going through bind(view, null)
   * and then ViewDataBinding.bind with the layout id.
   */
  public static ActivityModuleWifiSendBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityModuleWifiSendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityModuleWifiSendBinding)bind(component, view, R.layout.activity_module_wifi_send);
  }
}
