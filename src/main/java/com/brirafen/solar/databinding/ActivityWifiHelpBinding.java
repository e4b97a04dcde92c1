/*
 * Declares the binding for the activity_wifi_help layout: it holds that layout's photo view and a
 * bindable view model, and a subclass decides what setting the model does. Every static inflate
 * and bind helper ends at the activity_wifi_help layout id, so each one yields a binding tied to
 * that layout.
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
import com.luck.picture.lib.photoview.PhotoView;

public abstract class ActivityWifiHelpBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivPhoto;

  /**
   * Written by the subclass setter and returned unchanged by the getter, so it is null until a
   * model is set.
   */
  @Bindable
  protected BaseViewModel mHelpViewModel;

  public ActivityWifiHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here; the field is final, so the photo view cannot be swapped after
    // construction.
    this.ivPhoto = ivPhoto;
  }

  public abstract void setHelpViewModel(@Nullable BaseViewModel helpViewModel);

  @Nullable
  public BaseViewModel getHelpViewModel() {
    return mHelpViewModel;
  }

  @NonNull
  public static ActivityWifiHelpBinding inflate(@NonNull LayoutInflater inflater, @NonNull
      ViewGroup root, boolean attachToRoot) {
    // A null component is passed on to the four-argument form, which hands the layout id to
    // inflateInternal.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_wifi_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Goes through the two-argument form with a null component, so the view is inflated with no
    // parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached, and the
    // caller must add it to a container.
    return ViewDataBinding.<ActivityWifiHelpBinding>inflateInternal(inflater, R.layout.activity_wifi_help, null, false, component);
  }

  public static ActivityWifiHelpBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityWifiHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already have been inflated from activity_wifi_help. The layout id picks the
    // binding type that is built, and the cast relies on that.
    return (ActivityWifiHelpBinding)bind(component, view, R.layout.activity_wifi_help);
  }
}
