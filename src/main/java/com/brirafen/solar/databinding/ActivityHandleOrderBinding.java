/*
 * Declares the binding for the activity_handle_order layout. It exposes fourteen views of that
 * layout as final fields, assigned once in the constructor: text inputs, custom edit layouts, the
 * scan image, the list and the submit text. It also keeps a RepairListVM slot that a concrete
 * subclass fills through setHandleVM. The static inflate and bind overloads all lead to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_handle_order.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HEditText;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView;
import com.brirafen.solar.vm.RepairListVM;

public abstract class ActivityHandleOrderBinding extends ViewDataBinding {
  @NonNull
  public final HEditText evDesc;

  /**
   * evDevSn, evMobile and evNation share the MultiEditTextView type, so only the position of their
   * constructor arguments tells them apart.
   */
  @NonNull
  public final MultiEditTextView evDevSn;

  @NonNull
  public final MultiEditTextView evMobile;

  /**
   * evName and tvHandlePlan are both StarEditLayoutView, so a swap between them would compile
   * unnoticed.
   */
  @NonNull
  public final StarEditLayoutView evName;

  @NonNull
  public final MultiEditTextView evNation;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout layoutInvSn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCheckNone;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final StarEditLayoutView tvHandlePlan;

  @NonNull
  public final TextView tvMorning;

  @NonNull
  public final HTextView tvSubmit;

  /**
   * getHandleVM returns this field. It is null until the subclass setter stores a view model.
   */
  protected RepairListVM mHandleVM;

  /**
   * Each argument is stored in the field of the same name. The parameter order must match the
   * casts the subclass passes in; swapping two views of the same type, such as evMobile and
   * evNation, would still compile but expose the wrong view.
   */
  public ActivityHandleOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HEditText evDesc, MultiEditTextView evDevSn, MultiEditTextView evMobile,
      StarEditLayoutView evName, MultiEditTextView evNation, ImageView ivScan,
      LinearLayout layoutInvSn, RecyclerView recyclerView, TextView tvCheck, TextView tvCheckNone,
      TextView tvDay, StarEditLayoutView tvHandlePlan, TextView tvMorning, HTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evDesc = evDesc;
    this.evDevSn = evDevSn;
    this.evMobile = evMobile;
    this.evName = evName;
    this.evNation = evNation;
    this.ivScan = ivScan;
    this.layoutInvSn = layoutInvSn;
    this.recyclerView = recyclerView;
    this.tvCheck = tvCheck;
    this.tvCheckNone = tvCheckNone;
    this.tvDay = tvDay;
    this.tvHandlePlan = tvHandlePlan;
    this.tvMorning = tvMorning;
    this.tvSubmit = tvSubmit;
  }

  /**
   * The subclass must both store the value in mHandleVM and schedule the views to refresh from it.
   */
  public abstract void setHandleVM(@Nullable RepairListVM handleVM);

  @Nullable
  public RepairListVM getHandleVM() {
    return mHandleVM;
  }

  @NonNull
  public static ActivityHandleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so inflation uses no custom binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityHandleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Picks the (inflater, component) overload, so the layout is inflated with no parent and is
    // not attached. The caller must add the root itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityHandleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHandleOrderBinding>inflateInternal(inflater, R.layout.activity_handle_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHandleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHandleOrderBinding>inflateInternal(inflater, R.layout.activity_handle_order, null, false, component);
  }

  public static ActivityHandleOrderBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityHandleOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing activity_handle_order view tree rather than inflating a new one, and casts
    // the result to this type.
    return (ActivityHandleOrderBinding)bind(component, view, R.layout.activity_handle_order);
  }
}
