/*
 * Declares the view fields and the BleManagerVM variable for the activity_ble_upper layout, with
 * static factories that inflate that layout or attach to an existing view. Each non-deprecated
 * factory calls DataBindingUtil.getDefaultComponent() and then delegates to a deprecated overload
 * with a null component, which passes the layout id to ViewDataBinding.inflateInternal or bind. A
 * subclass supplies setBleManagerVM and the binding logic.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.BleManagerVM;

public abstract class ActivityBleUpperBinding extends ViewDataBinding {
  public final LinearLayout frameContent;

  public final RecyclerView recyclerCoView;

  public final RecyclerView recyclerDeviceView;

  public final HTextView tvUpper;

  /**
   * Only subclasses assign this, through setBleManagerVM; getBleManagerVM just returns it.
   */
  protected BleManagerVM mBleManagerVM;

  public ActivityBleUpperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout frameContent, RecyclerView recyclerCoView, RecyclerView recyclerDeviceView,
      HTextView tvUpper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContent = frameContent;
    this.recyclerCoView = recyclerCoView;
    this.recyclerDeviceView = recyclerDeviceView;
    this.tvUpper = tvUpper;
  }

  public abstract void setBleManagerVM(BleManagerVM bleManagerVM);

  public BleManagerVM getBleManagerVM() {
    return mBleManagerVM;
  }

  public static ActivityBleUpperBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the Object-component overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  public static ActivityBleUpperBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityBleUpperBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id selects which binding class inflateInternal creates for the inflated tree.
    return ViewDataBinding.<ActivityBleUpperBinding>inflateInternal(inflater, R.layout.activity_ble_upper, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityBleUpperBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityBleUpperBinding>inflateInternal(inflater, R.layout.activity_ble_upper, null, false, component);
  }

  public static ActivityBleUpperBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityBleUpperBinding bind(View view, Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to create for view.
    return (ActivityBleUpperBinding)bind(component, view, R.layout.activity_ble_upper);
  }
}
