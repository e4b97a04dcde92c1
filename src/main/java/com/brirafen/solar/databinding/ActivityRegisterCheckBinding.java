/*
 * Holds the registration check screen's included top-title binding, two text views and a next
 * button, plus one bindable BaseViewModel. Static factories inflate
 * R.layout.activity_register_check or bind an existing view, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The setter is abstract, and the subclass stores the
 * model and schedules a rebind.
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

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;

public abstract class ActivityRegisterCheckBinding extends ViewDataBinding {
  /**
   * This field is a binding for an included layout, not a view. The subclass registers it as a
   * contained binding and invalidates it together with this one.
   */
  @NonNull
  public final LayoutActionTopTitleBinding layoutTopTitle;

  @NonNull
  public final TextView tvCheckMessage;

  @NonNull
  public final TextView tvCheckMobile;

  @NonNull
  public final HTextView tvNext;

  /**
   * Null until setRegisterCheckViewModel is called. The getter returns it unchanged.
   */
  @Bindable
  protected BaseViewModel mRegisterCheckViewModel;

  /**
   * The subclass passes the arguments by position, so the order of the parameters and of its
   * arguments must match. The two TextViews can be swapped without any type error.
   */
  public ActivityRegisterCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutActionTopTitleBinding layoutTopTitle, TextView tvCheckMessage,
      TextView tvCheckMobile, HTextView tvNext) {
    // The subclass passes 1, reserving one observed-field slot, which is the one handled in its
    // onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTopTitle = layoutTopTitle;
    this.tvCheckMessage = tvCheckMessage;
    this.tvCheckMobile = tvCheckMobile;
    this.tvNext = tvNext;
  }

  public abstract void setRegisterCheckViewModel(@Nullable BaseViewModel registerCheckViewModel);

  @Nullable
  public BaseViewModel getRegisterCheckViewModel() {
    return mRegisterCheckViewModel;
  }

  @NonNull
  public static ActivityRegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_register_check and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<ActivityRegisterCheckBinding>inflateInternal(inflater, R.layout.activity_register_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterCheckBinding>inflateInternal(inflater, R.layout.activity_register_check, null, false, component);
  }

  @NonNull
  public static ActivityRegisterCheckBinding bind(@NonNull View view) {
    // The view must be the root of a layout inflated from activity_register_check.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an ActivityRegisterCheckBinding.
    return (ActivityRegisterCheckBinding)bind(component, view, R.layout.activity_register_check);
  }
}
