/*
 * Declares the binding for the activity_operation_home layout. It holds the five views with ids as
 * public final fields set once in the constructor, and keeps a bindable NavToolVM that subclasses
 * apply. Its static inflate and bind factories all end in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_operation_home, so the data binding library chooses the concrete class
 * for that layout.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HRelativeLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.NavToolVM;

public abstract class ActivityOperationHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final HRelativeLayout layoutOrder;

  @NonNull
  public final HTextView tvComplaint;

  @NonNull
  public final HTextView tvMaintenance;

  @NonNull
  public final HTextView tvPoint;

  /**
   * Written only by the subclass's setOperationVM; getOperationVM just returns it, null until set.
   */
  @Bindable
  protected NavToolVM mOperationVM;

  /**
   * Stores views the subclass has already cast from its mapped bindings array; no view lookup
   * happens here.
   */
  public ActivityOperationHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNext, HRelativeLayout layoutOrder, HTextView tvComplaint,
      HTextView tvMaintenance, HTextView tvPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.layoutOrder = layoutOrder;
    this.tvComplaint = tvComplaint;
    this.tvMaintenance = tvMaintenance;
    this.tvPoint = tvPoint;
  }

  /**
   * Abstract so the subclass can set its dirty bit and schedule a rebind as well as store the
   * value.
   */
  public abstract void setOperationVM(@Nullable NavToolVM OperationVM);

  @Nullable
  public NavToolVM getOperationVM() {
    return mOperationVM;
  }

  @NonNull
  public static ActivityOperationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and discarded; the overload below is then called with a
    // null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityOperationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOperationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityOperationHomeBinding>inflateInternal(inflater, R.layout.activity_operation_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOperationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityOperationHomeBinding>inflateInternal(inflater, R.layout.activity_operation_home, null, false, component);
  }

  public static ActivityOperationHomeBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityOperationHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_operation_home instead of inflating a new one.
    return (ActivityOperationHomeBinding)bind(component, view, R.layout.activity_operation_home);
  }
}
