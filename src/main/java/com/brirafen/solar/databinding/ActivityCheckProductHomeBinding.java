/*
 * Declares the typed view handles of the check-product home layout (a MagicIndicator and a
 * ViewPager) and the SourceVM slot. It also provides the static ways to inflate or bind that
 * layout. The setter is abstract and is filled in by the subclass that does the binding. inflate
 * and bind go through the ViewDataBinding helpers with R.layout.activity_check_product_home.
 * Overloads without a component argument pass null.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.SourceVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityCheckProductHomeBinding extends ViewDataBinding {
  public final MagicIndicator indicator;

  public final ViewPager viewPager;

  /**
   * Written only by the subclass's setProductVM. It is null until then, and getProductVM returns
   * it unchanged.
   */
  protected SourceVM mProductVM;

  /**
   * _localFieldCount is the number of observed-field slots the subclass will register.
   */
  public ActivityCheckProductHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  public abstract void setProductVM(SourceVM ProductVM);

  public SourceVM getProductVM() {
    return mProductVM;
  }

  public static ActivityCheckProductHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityCheckProductHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ActivityCheckProductHomeBinding.inflateInternal(inflater, R.layout.activity_check_product_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the component overload below with a
   * null component.
   */
  public static ActivityCheckProductHomeBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityCheckProductHomeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ActivityCheckProductHomeBinding.inflateInternal(inflater, R.layout.activity_check_product_home, null, false, component);
  }

  public static ActivityCheckProductHomeBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCheckProductHomeBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ActivityCheckProductHomeBinding)bind(component, view, R.layout.activity_check_product_home);
  }
}
