/*
 * Holds direct handles to the edit fields, seek bars, time pickers and labels of the AI
 * value-setting layout, together with the AiSettingVM variable bound to it. It also provides
 * static helpers that inflate or bind activity_ai_setting_value. A concrete subclass maps the view
 * tree and passes every view to the constructor, which stores each one in a final, non-null field.
 * setAiSettingValueVM is abstract so the subclass can combine the assignment with its dirty-flag
 * and rebind logic. The overloads without a component only add null and delegate, so every path
 * ends in inflateInternal or the library's bind with the same layout id.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HEditText;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.AiSettingVM;

public abstract class ActivityAiSettingValueBinding extends ViewDataBinding {
  @NonNull
  public final HEditText evDispatchChargePrice;

  @NonNull
  public final HEditText evDispatchChargeSoc;

  @NonNull
  public final HEditText evDispatchDischargePrice;

  @NonNull
  public final HEditText evDispatchDischargeSoc;

  @NonNull
  public final HEditText evGridPowerMax;

  @NonNull
  public final HEditText evMinSoc;

  @NonNull
  public final AppCompatSeekBar seekChargingSoc;

  @NonNull
  public final AppCompatSeekBar seekDispatchDischargeSoc;

  @NonNull
  public final AppCompatSeekBar seekMinSoc;

  @NonNull
  public final TextView tvDispatchChargePriceLabel;

  @NonNull
  public final TextView tvDispatchChargeSocLabel;

  @NonNull
  public final TextView tvDispatchDischargePriceLabel;

  @NonNull
  public final TextView tvDispatchDischargeSocLabel;

  @NonNull
  public final TextView tvDispatchMinSocLabel;

  @NonNull
  public final TextView tvGridPowerMaxLabel;

  @NonNull
  public final HTextView tvSocTime1End;

  @NonNull
  public final HTextView tvSocTime1Start;

  @NonNull
  public final TextView tvSocTimeLabel;

  @NonNull
  public final TextView tvStart1TimeLabel;

  @NonNull
  public final TextView tvStart2TimeLabel;

  @NonNull
  public final HTextView tvTime1End;

  @NonNull
  public final HTextView tvTime1Start;

  @NonNull
  public final HTextView tvTime2End;

  @NonNull
  public final HTextView tvTime2Start;

  @Bindable
  protected AiSettingVM mAiSettingValueVM;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The subclass must pass
   * the views in exactly this parameter order, since many share a type (six HEditText, three seek
   * bars) and a swapped argument would still compile.
   */
  public ActivityAiSettingValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HEditText evDispatchChargePrice, HEditText evDispatchChargeSoc,
      HEditText evDispatchDischargePrice, HEditText evDispatchDischargeSoc,
      HEditText evGridPowerMax, HEditText evMinSoc, AppCompatSeekBar seekChargingSoc,
      AppCompatSeekBar seekDispatchDischargeSoc, AppCompatSeekBar seekMinSoc,
      TextView tvDispatchChargePriceLabel, TextView tvDispatchChargeSocLabel,
      TextView tvDispatchDischargePriceLabel, TextView tvDispatchDischargeSocLabel,
      TextView tvDispatchMinSocLabel, TextView tvGridPowerMaxLabel, HTextView tvSocTime1End,
      HTextView tvSocTime1Start, TextView tvSocTimeLabel, TextView tvStart1TimeLabel,
      TextView tvStart2TimeLabel, HTextView tvTime1End, HTextView tvTime1Start, HTextView tvTime2End,
      HTextView tvTime2Start) {
    // The parent constructor runs before the view fields are assigned, so it cannot read any of
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.evDispatchChargePrice = evDispatchChargePrice;
    this.evDispatchChargeSoc = evDispatchChargeSoc;
    this.evDispatchDischargePrice = evDispatchDischargePrice;
    this.evDispatchDischargeSoc = evDispatchDischargeSoc;
    this.evGridPowerMax = evGridPowerMax;
    this.evMinSoc = evMinSoc;
    this.seekChargingSoc = seekChargingSoc;
    this.seekDispatchDischargeSoc = seekDispatchDischargeSoc;
    this.seekMinSoc = seekMinSoc;
    this.tvDispatchChargePriceLabel = tvDispatchChargePriceLabel;
    this.tvDispatchChargeSocLabel = tvDispatchChargeSocLabel;
    this.tvDispatchDischargePriceLabel = tvDispatchDischargePriceLabel;
    this.tvDispatchDischargeSocLabel = tvDispatchDischargeSocLabel;
    this.tvDispatchMinSocLabel = tvDispatchMinSocLabel;
    this.tvGridPowerMaxLabel = tvGridPowerMaxLabel;
    this.tvSocTime1End = tvSocTime1End;
    this.tvSocTime1Start = tvSocTime1Start;
    this.tvSocTimeLabel = tvSocTimeLabel;
    this.tvStart1TimeLabel = tvStart1TimeLabel;
    this.tvStart2TimeLabel = tvStart2TimeLabel;
    this.tvTime1End = tvTime1End;
    this.tvTime1Start = tvTime1Start;
    this.tvTime2End = tvTime2End;
    this.tvTime2Start = tvTime2Start;
  }

  /**
   * Implementations write mAiSettingValueVM, flag it dirty and request a rebind; the getter below
   * returns that field unchanged.
   */
  public abstract void setAiSettingValueVM(@Nullable AiSettingVM aiSettingValueVM);

  @Nullable
  public AiSettingVM getAiSettingValueVM() {
    return mAiSettingValueVM;
  }

  @NonNull
  public static ActivityAiSettingValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component on to the four-argument overload. attachToRoot decides whether the
    // new view is added to root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAiSettingValueBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the returned root is detached and has no parent-supplied layout
    // parameters.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityAiSettingValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for it,
    // typed as this class.
    return ViewDataBinding.<ActivityAiSettingValueBinding>inflateInternal(inflater, R.layout.activity_ai_setting_value, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAiSettingValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityAiSettingValueBinding>inflateInternal(inflater, R.layout.activity_ai_setting_value, null, false, component);
  }

  public static ActivityAiSettingValueBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Expects the root of an already inflated activity_ai_setting_value layout, and hands off with
    // a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAiSettingValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning a binding of this type for this layout id.
    return (ActivityAiSettingValueBinding)bind(component, view, R.layout.activity_ai_setting_value);
  }
}
