/*
 * Exposes typed handles to the views of the activity_self_test layout and a ResultVM slot, with
 * static factories that inflate that layout or attach to a view already inflated from it. Both
 * paths go through the ViewDataBinding base, which creates the concrete subclass.
 * setResultDeviceModel is left abstract for that subclass. Within this class mResultDeviceModel is
 * only read back by the getter.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.ResultVM;

public abstract class ActivitySelfTestBinding extends ViewDataBinding {
  /**
   * Typed as ImageView, so image methods can be called on it directly.
   */
  @NonNull
  public final ImageView ivSearchIng;

  /**
   * Typed as HTextView from the core shape package, unlike the plain TextViews that follow.
   */
  @NonNull
  public final HTextView tvBegin;

  @NonNull
  public final TextView tvResultLabel;

  @NonNull
  public final TextView tvSelfIng;

  @NonNull
  public final TextView tvSelfResult;

  @NonNull
  public final TextView tvSelfResultLabel;

  @NonNull
  public final TextView tvStandLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  /**
   * Each binding keeps its own field, so setting a ResultVM on another binding does not set it
   * here.
   */
  protected ResultVM mResultDeviceModel;

  /**
   * Stores each view handle once, and the handles stay fixed because the fields are final.
   */
  public ActivitySelfTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearchIng, HTextView tvBegin, TextView tvResultLabel, TextView tvSelfIng,
      TextView tvSelfResult, TextView tvSelfResultLabel, TextView tvStandLabel, TextView tvTime,
      TextView tvTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchIng = ivSearchIng;
    this.tvBegin = tvBegin;
    this.tvResultLabel = tvResultLabel;
    this.tvSelfIng = tvSelfIng;
    this.tvSelfResult = tvSelfResult;
    this.tvSelfResultLabel = tvSelfResultLabel;
    this.tvStandLabel = tvStandLabel;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
  }

  /**
   * Declared here for the subclass to implement. This class itself never assigns
   * mResultDeviceModel.
   */
  public abstract void setResultDeviceModel(@Nullable ResultVM resultDeviceModel);

  @Nullable
  public ResultVM getResultDeviceModel() {
    return mResultDeviceModel;
  }

  @NonNull
  public static ActivitySelfTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySelfTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_self_test under root. When attachToRoot is false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivitySelfTestBinding>inflateInternal(inflater, R.layout.activity_self_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelfTestBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySelfTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back unattached and without container layout
    // params.
    return ViewDataBinding.<ActivitySelfTestBinding>inflateInternal(inflater, R.layout.activity_self_test, null, false, component);
  }

  public static ActivitySelfTestBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivitySelfTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_self_test.
    return (ActivitySelfTestBinding)bind(component, view, R.layout.activity_self_test);
  }
}
