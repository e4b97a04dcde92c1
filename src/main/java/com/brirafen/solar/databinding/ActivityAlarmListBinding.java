/*
 * Declares the alarm-list screen binding: it holds the content FrameLayout and a bindable
 * BaseViewModel field, and offers static inflate and bind entry points that all resolve to the
 * activity_alarm_list layout. The non-deprecated overloads fetch the default component, then call
 * the component-taking overloads with null. setAlertListViewModel is abstract, so a subclass
 * decides how the model is stored and when views refresh.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public abstract class ActivityAlarmListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContent;

  @Bindable
  protected BaseViewModel mAlertListViewModel;

  public ActivityAlarmListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContent = frameContent;
  }

  @NonNull
  public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned default component is not used; inflation continues with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ActivityAlarmListBinding>inflateInternal(inflater, R.layout.activity_alarm_list, null, false, component);
  }

  @NonNull
  public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlarmListBinding>inflateInternal(inflater, R.layout.activity_alarm_list, root, attachToRoot, component);
  }

  public static ActivityAlarmListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAlarmListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated; the cast holds only if that view came from
    // activity_alarm_list.
    return (ActivityAlarmListBinding)bind(component, view, R.layout.activity_alarm_list);
  }

  public abstract void setAlertListViewModel(@Nullable BaseViewModel alertListViewModel);

  @Nullable
  public BaseViewModel getAlertListViewModel() {
    return mAlertListViewModel;
  }
}
