/*
 * Declares the binding for the BLE package-send screen: it holds references to the list, cache
 * list, refresh layout, search bar, dialog, bottom bar and several text views, together with a
 * bindable BleManagerVM field. The static inflate and bind entry points all target
 * activity_ble_package_send. The non-deprecated overloads fetch the default component and then
 * pass null onward. setBleManagerVM is abstract, so a subclass decides how the view model is
 * stored and when views refresh.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.BleManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityBlePackageSendBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutCache;

  @NonNull
  public final HLinearLayout layoutDialog;

  /**
   * Unlike the other fields, this holds the included title layout's own binding object, not a
   * view, so callers reach title views through it.
   */
  @NonNull
  public final LayoutTitleBinding layoutGroupTitle;

  @NonNull
  public final RecyclerView recyclerCacheView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolSwitchView searchBar;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final HTextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNone;

  /**
   * Set only through the abstract setter and read back through getBleManagerVM; it is null until a
   * model is set.
   */
  @Bindable
  protected BleManagerVM mBleManagerVM;

  /**
   * Stores each view reference once; all are final, so they stay fixed for this binding's life.
   */
  public ActivityBlePackageSendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutBottom, RelativeLayout layoutCache,
      HLinearLayout layoutDialog, LayoutTitleBinding layoutGroupTitle,
      RecyclerView recyclerCacheView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      SearchToolSwitchView searchBar, TextView tvCheckAll, HTextView tvConfirm, TextView tvCount,
      TextView tvNone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBottom = layoutBottom;
    this.layoutCache = layoutCache;
    this.layoutDialog = layoutDialog;
    this.layoutGroupTitle = layoutGroupTitle;
    this.recyclerCacheView = recyclerCacheView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvCheckAll = tvCheckAll;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvNone = tvNone;
  }

  @NonNull
  public static ActivityBlePackageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched and discarded; inflation continues with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityBlePackageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is detached and gets no parent
    // layout params.
    return ViewDataBinding.<ActivityBlePackageSendBinding>inflateInternal(inflater, R.layout.activity_ble_package_send, null, false, component);
  }

  @NonNull
  public static ActivityBlePackageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityBlePackageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlePackageSendBinding>inflateInternal(inflater, R.layout.activity_ble_package_send, root, attachToRoot, component);
  }

  public static ActivityBlePackageSendBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityBlePackageSendBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast holds only for a view inflated from
    // activity_ble_package_send.
    return (ActivityBlePackageSendBinding)bind(component, view, R.layout.activity_ble_package_send);
  }

  /**
   * A subclass must implement this to store the model; the getter only returns the field.
   */
  public abstract void setBleManagerVM(@Nullable BleManagerVM bleManagerVM);

  @Nullable
  public BleManagerVM getBleManagerVM() {
    return mBleManagerVM;
  }
}
