/*
 * Declares the search bar, refresh layout, list, empty-state text and reset-top view for the
 * activity_ble_upper_user_list layout, together with its BleManagerVM variable. The static inflate
 * and bind factories all end in ViewDataBinding calls keyed by that layout id. The non-deprecated
 * ones first call DataBindingUtil.getDefaultComponent() and then pass a null component. A subclass
 * implements setBleManagerVM and the binding updates.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.BleManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityBleUpperUserListBinding extends ViewDataBinding {
  public final LayoutResetTopView layoutResetTop;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final SearchToolSwitchView searchBar;

  public final TextView tvNone;

  /**
   * Protected so a subclass's setBleManagerVM can store it; getBleManagerVM only returns it.
   */
  protected BleManagerVM mBleManagerVM;

  /**
   * Only stores the views it is given, which the caller has already taken from the inflated tree;
   * _localFieldCount is passed on to size the set of observed fields.
   */
  public ActivityBleUpperUserListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutResetTopView layoutResetTop, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar, TextView tvNone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResetTop = layoutResetTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvNone = tvNone;
  }

  public abstract void setBleManagerVM(BleManagerVM bleManagerVM);

  public BleManagerVM getBleManagerVM() {
    return mBleManagerVM;
  }

  public static ActivityBleUpperUserListBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Goes to the Object-component overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  public static ActivityBleUpperUserListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityBleUpperUserListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With root and attachToRoot true, the inflated tree is added to root; otherwise it is
    // returned unattached.
    return ViewDataBinding.<ActivityBleUpperUserListBinding>inflateInternal(inflater, R.layout.activity_ble_upper_user_list, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityBleUpperUserListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityBleUpperUserListBinding>inflateInternal(inflater, R.layout.activity_ble_upper_user_list, null, false, component);
  }

  public static ActivityBleUpperUserListBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // The two-argument bind uses the layout id to choose which binding class wraps view.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityBleUpperUserListBinding bind(View view, Object component) {
    return (ActivityBleUpperUserListBinding)bind(component, view, R.layout.activity_ble_upper_user_list);
  }
}
