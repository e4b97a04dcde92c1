/*
 * Declares the binding type for the history device fragment. It exposes the content LinearLayout
 * and the root SmartRefreshLayout as final fields and holds a bindable DeviceNewVM that a subclass
 * sets. Static inflate overloads inflate R.layout.fragment_history_device through
 * ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from that layout.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHistoryDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stays null until setDevNewVM stores a model; getDevNewVM returns it as is.
   */
  @Bindable
  protected DeviceNewVM mDevNewVM;

  public FragmentHistoryDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragmentContent, SmartRefreshLayout refreshLayout) {
    // The views arrive already found, and being final they stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContent = fragmentContent;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setDevNewVM(@Nullable DeviceNewVM devNewVM);

  @Nullable
  public DeviceNewVM getDevNewVM() {
    return mDevNewVM;
  }

  @NonNull
  public static FragmentHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryDeviceBinding>inflateInternal(inflater, R.layout.fragment_history_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryDeviceBinding>inflateInternal(inflater, R.layout.fragment_history_device, null, false, component);
  }

  public static FragmentHistoryDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses this layout's resource id to find the binding for a view that is already inflated, then
    // casts it to this type.
    return (FragmentHistoryDeviceBinding)bind(component, view, R.layout.fragment_history_device);
  }
}
