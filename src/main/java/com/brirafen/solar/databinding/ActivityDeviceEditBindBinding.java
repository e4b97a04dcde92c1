/*
 * Declares the typed view handles and the view-model slot for the activity_device_edit_bind
 * layout, along with static entry points that produce a concrete binding. Callers get an instance
 * in one of two ways: by inflating the layout through an inflate overload, or by attaching to a
 * view already inflated from it with bind. Both paths hand the layout id to ViewDataBinding, which
 * builds the subclass. Views are fixed at construction, while the DeviceNewVM is replaced later
 * through the abstract setter, which the subclass implements to schedule a rebind.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM;

public abstract class ActivityDeviceEditBindBinding extends ViewDataBinding {
  @NonNull
  public final MultiEditTextView evAlias;

  @NonNull
  public final MultiEditTextView evCheckCode;

  @NonNull
  public final MultiEditTextView evDevSn;

  @NonNull
  public final FrameLayout ivScan;

  @NonNull
  public final ImageView ivScanHelp;

  @NonNull
  public final HLinearLayout layoutCheckCode;

  @NonNull
  public final HLinearLayout layoutNotEdit;

  @NonNull
  public final TextView tvAliasLabel;

  @NonNull
  public final TextView tvAppendLabel;

  @NonNull
  public final TextView tvCodeLabel;

  @NonNull
  public final TextView tvDevLabel;

  @NonNull
  public final HTextView tvEnter;

  @NonNull
  public final TextView tvLabel;

  /**
   * Written by the subclass's setDeviceEditVM and read back by getDeviceEditVM; it stays null
   * until a model is set.
   */
  @Bindable
  protected DeviceNewVM mDeviceEditVM;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount is the number of
   * observable fields the subclass tracks, passed straight to the base class.
   */
  public ActivityDeviceEditBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiEditTextView evAlias, MultiEditTextView evCheckCode, MultiEditTextView evDevSn,
      FrameLayout ivScan, ImageView ivScanHelp, HLinearLayout layoutCheckCode,
      HLinearLayout layoutNotEdit, TextView tvAliasLabel, TextView tvAppendLabel,
      TextView tvCodeLabel, TextView tvDevLabel, HTextView tvEnter, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evAlias = evAlias;
    this.evCheckCode = evCheckCode;
    this.evDevSn = evDevSn;
    this.ivScan = ivScan;
    this.ivScanHelp = ivScanHelp;
    this.layoutCheckCode = layoutCheckCode;
    this.layoutNotEdit = layoutNotEdit;
    this.tvAliasLabel = tvAliasLabel;
    this.tvAppendLabel = tvAppendLabel;
    this.tvCodeLabel = tvCodeLabel;
    this.tvDevLabel = tvDevLabel;
    this.tvEnter = tvEnter;
    this.tvLabel = tvLabel;
  }

  public abstract void setDeviceEditVM(@Nullable DeviceNewVM deviceEditVM);

  @Nullable
  public DeviceNewVM getDeviceEditVM() {
    return mDeviceEditVM;
  }

  /**
   * Uses the process-wide default binding component, so most callers need only this overload;
   * attachToRoot true also adds the inflated tree to root.
   */
  @NonNull
  public static ActivityDeviceEditBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceEditBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceEditBindBinding>inflateInternal(inflater, R.layout.activity_device_edit_bind, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, for callers that install the returned root view
   * themselves.
   */
  @NonNull
  public static ActivityDeviceEditBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceEditBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceEditBindBinding>inflateInternal(inflater, R.layout.activity_device_edit_bind, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from activity_device_edit_bind, because the
   * layout id is what selects the binding class.
   */
  public static ActivityDeviceEditBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceEditBindBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeviceEditBindBinding)bind(component, view, R.layout.activity_device_edit_bind);
  }
}
