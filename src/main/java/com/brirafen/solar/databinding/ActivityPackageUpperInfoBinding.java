/*
 * Defines the typed handle for the activity_package_upper_info layout, with public fields for a
 * recycler view and an HTextView, a BleManagerVM slot written only by subclasses, and static
 * factories. Each overload without a component fetches the default component, drops it, and calls
 * the overload taking a component with null. That overload reaches inflateInternal for this layout
 * id, while bind does the same for a view that is already inflated and casts the result.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.BleManagerVM;

public abstract class ActivityPackageUpperInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HTextView tvDelete;

  /**
   * Set only through the subclass's setBleManagerVM; getBleManagerVM returns null until then.
   */
  protected BleManagerVM mBleManagerVM;

  public ActivityPackageUpperInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, HTextView tvDelete) {
    // _localFieldCount is passed straight to the base class; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvDelete = tvDelete;
  }

  public abstract void setBleManagerVM(@Nullable BleManagerVM bleManagerVM);

  @Nullable
  public BleManagerVM getBleManagerVM() {
    return mBleManagerVM;
  }

  @NonNull
  public static ActivityPackageUpperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is not used; null is what gets passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPackageUpperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path yields a binding for
    // activity_package_upper_info, cast to this abstract type.
    return ViewDataBinding.<ActivityPackageUpperInfoBinding>inflateInternal(inflater, R.layout.activity_package_upper_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPackageUpperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Ends in inflateInternal with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPackageUpperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPackageUpperInfoBinding>inflateInternal(inflater, R.layout.activity_package_upper_info, null, false, component);
  }

  public static ActivityPackageUpperInfoBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityPackageUpperInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view against this layout id and narrows it to this type.
    return (ActivityPackageUpperInfoBinding)bind(component, view, R.layout.activity_package_upper_info);
  }
}
