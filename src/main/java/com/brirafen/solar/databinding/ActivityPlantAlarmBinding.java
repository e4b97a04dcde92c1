/*
 * Abstract binding for the activity_plant_alarm layout, exposing its fragment container and a
 * BaseViewModel variable set through an abstract setter. The static inflate and bind overloads all
 * end in inflateInternal or bind for R.layout.activity_plant_alarm, with a null component unless
 * one is given.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public abstract class ActivityPlantAlarmBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * Backing value for getPlantAlarmVM, assigned by the subclass setter.
   */
  protected BaseViewModel mPlantAlarmVM;

  public ActivityPlantAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
    FrameLayout fragmentContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContent = fragmentContent;
  }

  /**
   * ActivityPlantAlarmBindingImpl implements this by storing the model, setting its dirty bit and
   * requesting a rebind.
   */
  public abstract void setPlantAlarmVM(@Nullable BaseViewModel plantAlarmVM);

  @Nullable
  public BaseViewModel getPlantAlarmVM() {
    return mPlantAlarmVM;
  }

  @NonNull
  public static ActivityPlantAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component returned here is ignored; a null component is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPlantAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and unattached, through the component overload.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPlantAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag are passed through unchanged.
    return ViewDataBinding.<ActivityPlantAlarmBinding>inflateInternal(inflater, R.layout.activity_plant_alarm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPlantAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlantAlarmBinding>inflateInternal(inflater, R.layout.activity_plant_alarm, null, false, component);
  }

  public static ActivityPlantAlarmBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Uses a null component, like the inflate overloads.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityPlantAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from activity_plant_alarm.
    return (ActivityPlantAlarmBinding)bind(component, view, R.layout.activity_plant_alarm);
  }
}
