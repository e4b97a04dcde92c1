/*
 * Binds the activity_scan layout to a BaseViewModel in one bindable variable and exposes the
 * layoutLight LinearLayout and the NBScanView as final fields. The inflate and bind factories
 * resolve the binding through ViewDataBinding with the activity_scan layout id, and the subclass
 * implements setScanViewModel.
 */
package com.android.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.NBScanView;

public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLight;

  @NonNull
  public final NBScanView scanView;

  @Bindable
  protected BaseViewModel mScanViewModel;

  /**
   * The scan binding implementation passes 0 for the local field count because it watches no
   * observable fields itself.
   */
  public ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLight, NBScanView scanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLight = layoutLight;
    this.scanView = scanView;
  }

  public abstract void setScanViewModel(@Nullable BaseViewModel scanViewModel);

  @Nullable
  public BaseViewModel getScanViewModel() {
    return mScanViewModel;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As in the other factories, the default component lookup result is dropped and a null
    // component is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; with a null root, no
    // layout params come from a parent.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  /**
   * For a view already inflated from activity_scan; the looked-up binding is cast to this type.
   */
  public static ActivityScanBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }
}
