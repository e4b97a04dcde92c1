/*
 * Declares the two list views and the view-model variable for the activity_ble_upper_history
 * layout, plus factories that inflate or attach to it. The variable is typed BaseViewModel, so any
 * BaseViewModel can be bound. The non-deprecated inflate and bind calls delegate to the deprecated
 * overloads with a null component, which pass the layout id to ViewDataBinding.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public abstract class ActivityBleUpperHistoryBinding extends ViewDataBinding {
  public final RecyclerView recyclerDeviceView;

  public final RecyclerView recyclerLogView;

  /**
   * Assigned only by subclasses in setBleManagerVM and read through getBleManagerVM.
   */
  protected BaseViewModel mBleManagerVM;

  public ActivityBleUpperHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerDeviceView, RecyclerView recyclerLogView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerDeviceView = recyclerDeviceView;
    this.recyclerLogView = recyclerLogView;
  }

  public abstract void setBleManagerVM(BaseViewModel bleManagerVM);

  public BaseViewModel getBleManagerVM() {
    return mBleManagerVM;
  }

  public static ActivityBleUpperHistoryBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityBleUpperHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards root and attachToRoot unchanged; with attachToRoot true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityBleUpperHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityBleUpperHistoryBinding>inflateInternal(inflater, R.layout.activity_ble_upper_history, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityBleUpperHistoryBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityBleUpperHistoryBinding>inflateInternal(inflater, R.layout.activity_ble_upper_history, null, false, component);
  }

  public static ActivityBleUpperHistoryBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityBleUpperHistoryBinding bind(View view, Object component) {
    // The layout id lets ViewDataBinding.bind pick the binding class for view.
    return (ActivityBleUpperHistoryBinding)bind(component, view, R.layout.activity_ble_upper_history);
  }
}
