/*
 * Gives typed access to the views of the activity_module_net_status layout and holds one
 * BaseViewModel variable for data binding. The static inflate and bind methods pass the layout id
 * to ViewDataBinding, which builds the concrete binding, ActivityModuleNetStatusBindingImpl. That
 * subclass casts each located view out of its mapped bindings array and passes it into this
 * class's constructor, which stores it in a public final field. The view model sits in a protected
 * field that the subclass's setWifiNetStatusVM writes and getWifiNetStatusVM reads back.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public abstract class ActivityModuleNetStatusBinding extends ViewDataBinding {
  /**
   * Every public view field is final and assigned exactly once, by the constructor, from an
   * argument the subclass casts out of its bindings array; the field names follow the layout's
   * view ids as written.
   */
  @NonNull
  public final ImageView ivGifCenter;

  @NonNull
  public final ImageView ivGifLeft;

  @NonNull
  public final ImageView ivGifRight;

  @NonNull
  public final ImageView ivInverter;

  @NonNull
  public final ImageView ivInverterStatus;

  @NonNull
  public final ImageView ivLeftIng;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final ImageView ivMobileIng;

  @NonNull
  public final ImageView ivMobileStatus;

  @NonNull
  public final ImageView ivNetDown;

  @NonNull
  public final ImageView ivNetRefresh;

  @NonNull
  public final ImageView ivRightIng;

  @NonNull
  public final ImageView ivRouter;

  @NonNull
  public final ImageView ivRouterStatus;

  @NonNull
  public final ImageView ivServer;

  @NonNull
  public final ImageView ivServerIng;

  @NonNull
  public final ImageView ivServerStatus;

  @NonNull
  public final ImageView ivUdp;

  @NonNull
  public final LinearLayout layoutInvDevice;

  @NonNull
  public final LinearLayout layoutInverterStatus;

  @NonNull
  public final LinearLayout layoutNetIcon;

  @NonNull
  public final RelativeLayout layoutNetStatus;

  @NonNull
  public final LinearLayout layoutRouterStatues;

  @NonNull
  public final RelativeLayout layoutWifiModule;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMobileSsid;

  @NonNull
  public final TextView tvNetDown;

  @NonNull
  public final TextView tvWifiLabel;

  @NonNull
  public final TextView tvWifiSsid;

  /**
   * Null until setWifiNetStatusVM stores a model; the subclass's executeBindings reads it, and
   * while it is null the title bar is handed null.
   */
  protected BaseViewModel mWifiNetStatusVM;

  /**
   * Views arrive by position, so the subclass's casts must follow this exact parameter order;
   * swapping two parameters of the same type, such as two ImageViews, would still compile but wire
   * the wrong views. _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityModuleNetStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGifCenter, ImageView ivGifLeft, ImageView ivGifRight,
      ImageView ivInverter, ImageView ivInverterStatus, ImageView ivLeftIng, ImageView ivMobile,
      ImageView ivMobileIng, ImageView ivMobileStatus, ImageView ivNetDown, ImageView ivNetRefresh,
      ImageView ivRightIng, ImageView ivRouter, ImageView ivRouterStatus, ImageView ivServer,
      ImageView ivServerIng, ImageView ivServerStatus, ImageView ivUdp,
      LinearLayout layoutInvDevice, LinearLayout layoutInverterStatus, LinearLayout layoutNetIcon,
      RelativeLayout layoutNetStatus, LinearLayout layoutRouterStatues,
      RelativeLayout layoutWifiModule, RecyclerView recyclerView, TextView tvMobileSsid,
      TextView tvNetDown, TextView tvWifiLabel, TextView tvWifiSsid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGifCenter = ivGifCenter;
    this.ivGifLeft = ivGifLeft;
    this.ivGifRight = ivGifRight;
    this.ivInverter = ivInverter;
    this.ivInverterStatus = ivInverterStatus;
    this.ivLeftIng = ivLeftIng;
    this.ivMobile = ivMobile;
    this.ivMobileIng = ivMobileIng;
    this.ivMobileStatus = ivMobileStatus;
    this.ivNetDown = ivNetDown;
    this.ivNetRefresh = ivNetRefresh;
    this.ivRightIng = ivRightIng;
    this.ivRouter = ivRouter;
    this.ivRouterStatus = ivRouterStatus;
    this.ivServer = ivServer;
    this.ivServerIng = ivServerIng;
    this.ivServerStatus = ivServerStatus;
    this.ivUdp = ivUdp;
    this.layoutInvDevice = layoutInvDevice;
    this.layoutInverterStatus = layoutInverterStatus;
    this.layoutNetIcon = layoutNetIcon;
    this.layoutNetStatus = layoutNetStatus;
    this.layoutRouterStatues = layoutRouterStatues;
    this.layoutWifiModule = layoutWifiModule;
    this.recyclerView = recyclerView;
    this.tvMobileSsid = tvMobileSsid;
    this.tvNetDown = tvNetDown;
    this.tvWifiLabel = tvWifiLabel;
    this.tvWifiSsid = tvWifiSsid;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind; null is accepted.
   */
  public abstract void setWifiNetStatusVM(@Nullable BaseViewModel wifiNetStatusVM);

  @Nullable
  public BaseViewModel getWifiNetStatusVM() {
    return mWifiNetStatusVM;
  }

  /**
   * Calls the two-argument overload with a null component, which inflates the layout with no
   * parent and without attaching it.
   */
  @NonNull
  public static ActivityModuleNetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Use this overload when the view needs a parent's layout params; with attachToRoot true, the
   * inflated layout is also added to root.
   */
  @NonNull
  public static ActivityModuleNetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleNetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, passing R.layout.activity_module_net_status so
    // ViewDataBinding can create the matching binding.
    return ViewDataBinding.<ActivityModuleNetStatusBinding>inflateInternal(inflater, R.layout.activity_module_net_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityModuleNetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModuleNetStatusBinding>inflateInternal(inflater, R.layout.activity_module_net_status, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout; it goes through bind(view,
   * null) and then ViewDataBinding.bind with the layout id.
   */
  public static ActivityModuleNetStatusBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityModuleNetStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the binding built for this layout id is a subclass of this class.
    return (ActivityModuleNetStatusBinding)bind(component, view, R.layout.activity_module_net_status);
  }
}
