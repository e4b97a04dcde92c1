/*
 * Declares the view references and bindable RemoteUpperVM for the remote upper build form. The
 * form has serial and model inputs built on custom edit views, two scan images, HTextView fields
 * for choices such as package type, mode, name, version and device type, their TextView labels,
 * and confirm and upper actions. Each public field is final and assigned once in the constructor.
 * Static factories inflate activity_remote_upper_build or bind an existing view. Subclasses must
 * implement setRemoteUpperVM.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.drawer.edit.ModelAutoCompleteTextView;
import com.brirafen.solar.ui.rescue.custom.drawer.edit.SnAutoCompleteTextView;
import com.brirafen.solar.vm.RemoteUpperVM;

public abstract class ActivityRemoteUpperBuildBinding extends ViewDataBinding {
  /**
   * Typed as the core module's MultiEditTextView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final MultiEditTextView evControllerSn;

  /**
   * Both inputs are exposed as the app's custom auto-complete types rather than plain EditText.
   */
  @NonNull
  public final SnAutoCompleteTextView evDevSn;

  @NonNull
  public final ModelAutoCompleteTextView evModel;

  /**
   * ivCoScan and ivScan are separate image views, one next to the controller serial input and one
   * next to the device inputs, judging by their names.
   */
  @NonNull
  public final ImageView ivCoScan;

  @NonNull
  public final ImageView ivScan;

  /**
   * These containers are exposed as LinearLayout, so their visibility or children can be changed
   * as a unit.
   */
  @NonNull
  public final LinearLayout layoutControllerSn;

  @NonNull
  public final LinearLayout layoutModId;

  /**
   * The value and action fields use the core module's HTextView type; each has a plain TextView
   * label field where one exists.
   */
  @NonNull
  public final HTextView tvChoose;

  @NonNull
  public final HTextView tvConfirm;

  /**
   * Label fields are plain TextView and are paired with a value field, for example tvVersionLabel
   * with tvVersion.
   */
  @NonNull
  public final TextView tvConnectionLabel;

  @NonNull
  public final HTextView tvDeviceType;

  @NonNull
  public final TextView tvDeviceTypeLabel;

  @NonNull
  public final HTextView tvModId;

  @NonNull
  public final TextView tvModIdLabel;

  @NonNull
  public final TextView tvModeLabel;

  @NonNull
  public final HTextView tvPackageMode;

  @NonNull
  public final TextView tvPackageModeLabel;

  @NonNull
  public final HTextView tvPackageName;

  @NonNull
  public final TextView tvPackageNameLabel;

  @NonNull
  public final HTextView tvPackageType;

  @NonNull
  public final TextView tvPackageTypeLabel;

  @NonNull
  public final HTextView tvUpper;

  @NonNull
  public final HTextView tvVersion;

  @NonNull
  public final TextView tvVersionLabel;

  @Bindable
  protected RemoteUpperVM mRemoteUpperVM;

  /**
   * Parameters are in alphabetical field order. A concrete subclass must pass views in exactly
   * this order, and a mismatch between two views of the same declared type would not be caught at
   * compile time.
   */
  public ActivityRemoteUpperBuildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiEditTextView evControllerSn, SnAutoCompleteTextView evDevSn,
      ModelAutoCompleteTextView evModel, ImageView ivCoScan, ImageView ivScan,
      LinearLayout layoutControllerSn, LinearLayout layoutModId, HTextView tvChoose,
      HTextView tvConfirm, TextView tvConnectionLabel, HTextView tvDeviceType,
      TextView tvDeviceTypeLabel, HTextView tvModId, TextView tvModIdLabel, TextView tvModeLabel,
      HTextView tvPackageMode, TextView tvPackageModeLabel, HTextView tvPackageName,
      TextView tvPackageNameLabel, HTextView tvPackageType, TextView tvPackageTypeLabel,
      HTextView tvUpper, HTextView tvVersion, TextView tvVersionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evControllerSn = evControllerSn;
    this.evDevSn = evDevSn;
    this.evModel = evModel;
    this.ivCoScan = ivCoScan;
    this.ivScan = ivScan;
    this.layoutControllerSn = layoutControllerSn;
    this.layoutModId = layoutModId;
    this.tvChoose = tvChoose;
    this.tvConfirm = tvConfirm;
    this.tvConnectionLabel = tvConnectionLabel;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceTypeLabel = tvDeviceTypeLabel;
    this.tvModId = tvModId;
    this.tvModIdLabel = tvModIdLabel;
    this.tvModeLabel = tvModeLabel;
    this.tvPackageMode = tvPackageMode;
    this.tvPackageModeLabel = tvPackageModeLabel;
    this.tvPackageName = tvPackageName;
    this.tvPackageNameLabel = tvPackageNameLabel;
    this.tvPackageType = tvPackageType;
    this.tvPackageTypeLabel = tvPackageTypeLabel;
    this.tvUpper = tvUpper;
    this.tvVersion = tvVersion;
    this.tvVersionLabel = tvVersionLabel;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setRemoteUpperVM(@Nullable RemoteUpperVM remoteUpperVM);

  @Nullable
  public RemoteUpperVM getRemoteUpperVM() {
    return mRemoteUpperVM;
  }

  @NonNull
  public static ActivityRemoteUpperBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRemoteUpperBuildBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteUpperBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_remote_upper_build. root is used for layout parameters, and it also
    // becomes the parent when attachToRoot is true.
    return ViewDataBinding.<ActivityRemoteUpperBuildBinding>inflateInternal(inflater, R.layout.activity_remote_upper_build, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteUpperBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityRemoteUpperBuildBinding>inflateInternal(inflater, R.layout.activity_remote_upper_build, null, false, component);
  }

  public static ActivityRemoteUpperBuildBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument bind with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityRemoteUpperBuildBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for a view that was inflated from activity_remote_upper_build.
    return (ActivityRemoteUpperBuildBinding)bind(component, view, R.layout.activity_remote_upper_build);
  }
}
