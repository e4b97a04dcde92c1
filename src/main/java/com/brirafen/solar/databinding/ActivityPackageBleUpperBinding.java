/*
 * Declares the binding for activity_package_ble_upper. It exposes the layout's MagicIndicator and
 * ViewPager as final fields and holds a bindable BleManagerVM that a subclass applies through
 * setBleManagerVM. The static inflate and bind overloads route to ViewDataBinding.inflateInternal
 * or bind with that layout id, passing a null component when none is given.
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
import androidx.viewpager.widget.ViewPager;

import com.brirafen.solar.R;
import com.brirafen.solar.vm.BleManagerVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityPackageBleUpperBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written only through the subclass's setBleManagerVM; getBleManagerVM returns it, null until
   * set.
   */
  @Bindable
  protected BleManagerVM mBleManagerVM;

  /**
   * Stores views already cast by the subclass; nothing is looked up here.
   */
  public ActivityPackageBleUpperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  public abstract void setBleManagerVM(@Nullable BleManagerVM BleManagerVM);

  @Nullable
  public BleManagerVM getBleManagerVM() {
    return mBleManagerVM;
  }

  @NonNull
  public static ActivityPackageBleUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and discarded; the overload below receives a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPackageBleUpperBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPackageBleUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityPackageBleUpperBinding>inflateInternal(inflater, R.layout.activity_package_ble_upper, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPackageBleUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPackageBleUpperBinding>inflateInternal(inflater, R.layout.activity_package_ble_upper, null, false, component);
  }

  public static ActivityPackageBleUpperBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityPackageBleUpperBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_package_ble_upper instead of inflating a new
    // one.
    return (ActivityPackageBleUpperBinding)bind(component, view, R.layout.activity_package_ble_upper);
  }
}
