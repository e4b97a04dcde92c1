/*
 * Holds the views of the activity_operation_edit layout in public final fields, among them an
 * included title layout kept as a nested binding, and keeps the bound OperationListVM in a
 * protected field. Callers create it through the inflate overloads or attach it to an inflated
 * root with bind. The subclass implements setOperationVM, and getOperationVM reads back what that
 * setter stored. No view field changes after construction, so the references stay valid for as
 * long as the binding is used.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.drawer.edit.ModelAutoCompleteTextView;
import com.brirafen.solar.ui.rescue.custom.drawer.edit.SaleAutoCompleteTextView;
import com.brirafen.solar.ui.rescue.custom.drawer.edit.SnAutoCompleteTextView;
import com.brirafen.solar.ui.rescue.vm.OperationListVM;

public abstract class ActivityOperationEditBinding extends ViewDataBinding {
  @NonNull
  public final MultiEditTextView evInsurance1;

  @NonNull
  public final MultiEditTextView evProductModel;

  @NonNull
  public final ImageView ivPlateScan;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivScan2;

  @NonNull
  public final FrameLayout layoutComplaint;

  @NonNull
  public final FrameLayout layoutReport;

  /**
   * This is a nested binding for the included title layout rather than a View; its own views sit
   * behind it, and its root view comes from getRoot().
   */
  @NonNull
  public final LayoutTitleBinding layoutTitleGroup;

  /**
   * Typed as NestedScrollView, so the content placed inside it scrolls within this container.
   */
  @NonNull
  public final NestedScrollView operationLayout;

  @NonNull
  public final HTextView tvCalendar1;

  @NonNull
  public final MultiEditTextView tvChargeAmount;

  @NonNull
  public final HTextView tvCountry1;

  @NonNull
  public final HTextView tvCountry2;

  @NonNull
  public final MultiEditTextView tvCustomerName;

  @NonNull
  public final MultiEditTextView tvCustomerPhone;

  /**
   * A plain EditText; its current text is read through getText(), which returns an Editable.
   */
  @NonNull
  public final EditText tvDesc1;

  @NonNull
  public final TextView tvDesc1Count;

  @NonNull
  public final EditText tvDesc2;

  @NonNull
  public final TextView tvDesc2Count;

  @NonNull
  public final SnAutoCompleteTextView tvDevSn1;

  @NonNull
  public final SnAutoCompleteTextView tvDevSn2;

  @NonNull
  public final ModelAutoCompleteTextView tvDeviceModel2;

  @NonNull
  public final HTextView tvDeviceType1;

  @NonNull
  public final MultiEditTextView tvElement1;

  @NonNull
  public final MultiEditTextView tvElement2;

  @NonNull
  public final TextView tvInsurance1;

  @NonNull
  public final HTextView tvMeasure1;

  @NonNull
  public final MultiEditTextView tvMosIgbtModel;

  @NonNull
  public final TextView tvMosIgbtModelCheck;

  @NonNull
  public final EditText tvNote1;

  @NonNull
  public final TextView tvNote1Count;

  @NonNull
  public final EditText tvNote2;

  @NonNull
  public final TextView tvNote2Count;

  @NonNull
  public final MultiEditTextView tvNumber2;

  @NonNull
  public final HTextView tvPeriod1;

  @NonNull
  public final EditText tvPlate1;

  @NonNull
  public final MultiEditTextView tvPlate2;

  @NonNull
  public final TextView tvProductModel1;

  @NonNull
  public final SaleAutoCompleteTextView tvRepairEngineer;

  @NonNull
  public final MultiEditTextView tvRepairNo;

  /**
   * These have no widget subtype, so any use of them goes through the base View API, such as
   * visibility or layout parameters.
   */
  @NonNull
  public final View viewHeight1;

  @NonNull
  public final View viewHeight2;

  /**
   * Null until setOperationVM runs; getOperationVM hands back this same reference.
   */
  @Bindable
  protected OperationListVM mOperationVM;

  /**
   * Every view is passed by position, and many neighbouring parameters share a type. Swapping two
   * MultiEditTextView, HTextView or EditText arguments still compiles but connects each field to
   * the other's view.
   */
  public ActivityOperationEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiEditTextView evInsurance1, MultiEditTextView evProductModel, ImageView ivPlateScan,
      ImageView ivScan, ImageView ivScan2, FrameLayout layoutComplaint, FrameLayout layoutReport,
      LayoutTitleBinding layoutTitleGroup, NestedScrollView operationLayout, HTextView tvCalendar1,
      MultiEditTextView tvChargeAmount, HTextView tvCountry1, HTextView tvCountry2,
      MultiEditTextView tvCustomerName, MultiEditTextView tvCustomerPhone, EditText tvDesc1,
      TextView tvDesc1Count, EditText tvDesc2, TextView tvDesc2Count,
      SnAutoCompleteTextView tvDevSn1, SnAutoCompleteTextView tvDevSn2,
      ModelAutoCompleteTextView tvDeviceModel2, HTextView tvDeviceType1,
      MultiEditTextView tvElement1, MultiEditTextView tvElement2, TextView tvInsurance1,
      HTextView tvMeasure1, MultiEditTextView tvMosIgbtModel, TextView tvMosIgbtModelCheck,
      EditText tvNote1, TextView tvNote1Count, EditText tvNote2, TextView tvNote2Count,
      MultiEditTextView tvNumber2, HTextView tvPeriod1, EditText tvPlate1,
      MultiEditTextView tvPlate2, TextView tvProductModel1, SaleAutoCompleteTextView tvRepairEngineer,
      MultiEditTextView tvRepairNo, View viewHeight1, View viewHeight2) {
    // The superclass stores the root view and the local field count before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.evInsurance1 = evInsurance1;
    this.evProductModel = evProductModel;
    this.ivPlateScan = ivPlateScan;
    this.ivScan = ivScan;
    this.ivScan2 = ivScan2;
    this.layoutComplaint = layoutComplaint;
    this.layoutReport = layoutReport;
    this.layoutTitleGroup = layoutTitleGroup;
    this.operationLayout = operationLayout;
    this.tvCalendar1 = tvCalendar1;
    this.tvChargeAmount = tvChargeAmount;
    this.tvCountry1 = tvCountry1;
    this.tvCountry2 = tvCountry2;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvDesc1 = tvDesc1;
    this.tvDesc1Count = tvDesc1Count;
    this.tvDesc2 = tvDesc2;
    this.tvDesc2Count = tvDesc2Count;
    this.tvDevSn1 = tvDevSn1;
    this.tvDevSn2 = tvDevSn2;
    this.tvDeviceModel2 = tvDeviceModel2;
    this.tvDeviceType1 = tvDeviceType1;
    this.tvElement1 = tvElement1;
    this.tvElement2 = tvElement2;
    this.tvInsurance1 = tvInsurance1;
    this.tvMeasure1 = tvMeasure1;
    this.tvMosIgbtModel = tvMosIgbtModel;
    this.tvMosIgbtModelCheck = tvMosIgbtModelCheck;
    this.tvNote1 = tvNote1;
    this.tvNote1Count = tvNote1Count;
    this.tvNote2 = tvNote2;
    this.tvNote2Count = tvNote2Count;
    this.tvNumber2 = tvNumber2;
    this.tvPeriod1 = tvPeriod1;
    this.tvPlate1 = tvPlate1;
    this.tvPlate2 = tvPlate2;
    this.tvProductModel1 = tvProductModel1;
    this.tvRepairEngineer = tvRepairEngineer;
    this.tvRepairNo = tvRepairNo;
    this.viewHeight1 = viewHeight1;
    this.viewHeight2 = viewHeight2;
  }

  public abstract void setOperationVM(@Nullable OperationListVM operationVM);

  @Nullable
  public OperationListVM getOperationVM() {
    // Returns null if no view model has been set yet.
    return mOperationVM;
  }

  @NonNull
  public static ActivityOperationEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The result of getDefaultComponent is discarded; the next overload receives null as the
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOperationEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_operation_edit; root supplies the layout parameters and, when
    // attachToRoot is true, also becomes the parent.
    return ViewDataBinding.<ActivityOperationEditBinding>inflateInternal(inflater, R.layout.activity_operation_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOperationEditBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument overload with a null component, which inflates without any
    // parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOperationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the new tree is not attached anywhere; adding getRoot() to a container or
    // setting it as content is left to the caller.
    return ViewDataBinding.<ActivityOperationEditBinding>inflateInternal(inflater, R.layout.activity_operation_edit, null, false, component);
  }

  public static ActivityOperationEditBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Passes the same null component as the other wrapper methods do.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityOperationEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the superclass bind; because the layout ID is fixed, view is expected to
    // be the root of an activity_operation_edit hierarchy.
    return (ActivityOperationEditBinding)bind(component, view, R.layout.activity_operation_edit);
  }
}
