/*
 * Abstract binding for the activity_test3 layout. It exposes the layout's indicator, its recycler
 * view and the binding of its included title layout as final fields, and it holds one bindable
 * TestVM slot whose setter a subclass must supply. The inflate overloads that take no component
 * pass a null component to the deprecated overloads. Those overloads hand R.layout.activity_test3
 * to ViewDataBinding.inflateInternal, while bind wraps a view that has already been inflated.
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

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.TestVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityTest3Binding extends ViewDataBinding {

  @NonNull
  public final MagicIndicator indicator;

  /**
   * This is a binding of the included title layout rather than a plain view, so callers reach the
   * title's own views and variables through this object.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitleGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * getParameterSettingVM returns this value as stored, and it stays null until a model is set. In
   * the subclass, the setter stores the model, marks it dirty and schedules a rebind.
   */
  @Bindable
  protected TestVM mParameterSettingVM;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
   * The view arguments are stored unchanged, so the subclass must pass them in this order.
   */
  public ActivityTest3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, LayoutTitleBinding layoutTitleGroup, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.layoutTitleGroup = layoutTitleGroup;
    this.recyclerView = recyclerView;
  }

  /**
   * Subclasses implement this method. Storing the field alone does not update the views, because
   * only the setter requests a rebind.
   */
  public abstract void setParameterSettingVM(@Nullable TestVM parameterSettingVM);

  @Nullable
  public TestVM getParameterSettingVM() {
    return mParameterSettingVM;
  }

  @NonNull
  public static ActivityTest3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTest3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated root is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTest3Binding>inflateInternal(inflater, R.layout.activity_test3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTest3Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTest3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<ActivityTest3Binding>inflateInternal(inflater, R.layout.activity_test3, null, false, component);
  }

  public static ActivityTest3Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTest3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (ActivityTest3Binding)bind(component, view, R.layout.activity_test3);
  }
}
