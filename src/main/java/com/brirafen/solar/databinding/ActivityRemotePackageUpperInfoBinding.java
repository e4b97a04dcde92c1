/*
 * Declares the view reference and bindable view model for the remote package upper-info layout.
 * Static factories inflate that layout, or bind an already inflated view, and return the concrete
 * binding. The layout exposes one view with an ID, a RecyclerView, and one variable typed as the
 * shared BaseViewModel. Subclasses must implement setBleManagerVM to store that variable and
 * schedule a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public abstract class ActivityRemotePackageUpperInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected BaseViewModel mBleManagerVM;

  public ActivityRemotePackageUpperInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setBleManagerVM(@Nullable BaseViewModel bleManagerVM);

  @Nullable
  public BaseViewModel getBleManagerVM() {
    return mBleManagerVM;
  }

  @NonNull
  public static ActivityRemotePackageUpperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRemotePackageUpperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityRemotePackageUpperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_remote_package_upper_info. With attachToRoot true the view is added to
    // root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityRemotePackageUpperInfoBinding>inflateInternal(inflater, R.layout.activity_remote_package_upper_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRemotePackageUpperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<ActivityRemotePackageUpperInfoBinding>inflateInternal(inflater, R.layout.activity_remote_package_upper_info, null, false, component);
  }

  public static ActivityRemotePackageUpperInfoBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument bind with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityRemotePackageUpperInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Takes a view already inflated from activity_remote_package_upper_info and casts its binding
    // to this type.
    return (ActivityRemotePackageUpperInfoBinding)bind(component, view, R.layout.activity_remote_package_upper_info);
  }
}
