/*
 * Declares typed handles to the price-setting layout's views and the AiSettingVM variable bound to
 * it, plus static factories that inflate or bind activity_ai_setting_price. A concrete subclass
 * maps the view tree and passes each view to the constructor, which stores it once in a final
 * field. setAiSettingPriceVM is abstract so that subclass can pair the assignment with its own
 * dirty-flag and rebind steps, while the getter only reads the stored field. The overloads without
 * a component pass null and delegate, so every path ends in inflateInternal or the library's bind
 * with the same layout id.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HEditText;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.chart.api.CustomCalendarButtonView;
import com.brirafen.solar.ui.rescue.custom.chart.CommBasicAAChartView;
import com.brirafen.solar.ui.rescue.vm.AiSettingVM;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAiSettingPriceBinding extends ViewDataBinding {
  @NonNull
  public final CustomCalendarButtonView calenderView;

  @NonNull
  public final CommBasicAAChartView chartView;

  @NonNull
  public final HEditText evRate;

  @NonNull
  public final HEditText evVat;

  @NonNull
  public final LinearLayout layoutPriceUnit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwitchMaterial switchIncluded;

  @NonNull
  public final TextView tvChartUnit;

  @NonNull
  public final TextView tvPriceCompany;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final HTextView tvSetting;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvVatLabel;

  @Bindable
  protected AiSettingVM mAiSettingPriceVM;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments
   * must arrive in exactly this order, because the subclass constructor's casts are written to
   * match it.
   */
  public ActivityAiSettingPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCalendarButtonView calenderView, CommBasicAAChartView chartView, HEditText evRate,
      HEditText evVat, LinearLayout layoutPriceUnit, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SwitchMaterial switchIncluded, TextView tvChartUnit,
      TextView tvPriceCompany, TextView tvRateLabel, HTextView tvSetting, TextView tvSource,
      TextView tvTimeLabel, TextView tvVatLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderView = calenderView;
    this.chartView = chartView;
    this.evRate = evRate;
    this.evVat = evVat;
    this.layoutPriceUnit = layoutPriceUnit;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.switchIncluded = switchIncluded;
    this.tvChartUnit = tvChartUnit;
    this.tvPriceCompany = tvPriceCompany;
    this.tvRateLabel = tvRateLabel;
    this.tvSetting = tvSetting;
    this.tvSource = tvSource;
    this.tvTimeLabel = tvTimeLabel;
    this.tvVatLabel = tvVatLabel;
  }

  /**
   * Implementations store the value in mAiSettingPriceVM, mark it dirty and request a rebind; the
   * getter below reads that same field.
   */
  public abstract void setAiSettingPriceVM(@Nullable AiSettingVM aiSettingPriceVM);

  @Nullable
  public AiSettingVM getAiSettingPriceVM() {
    return mAiSettingPriceVM;
  }

  @NonNull
  public static ActivityAiSettingPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component to the four-argument overload. With attachToRoot true the
    // inflated view is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAiSettingPriceBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the root view is neither attached anywhere nor given layout
    // parameters from a container.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityAiSettingPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, typed
    // as this class.
    return ViewDataBinding.<ActivityAiSettingPriceBinding>inflateInternal(inflater, R.layout.activity_ai_setting_price, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAiSettingPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAiSettingPriceBinding>inflateInternal(inflater, R.layout.activity_ai_setting_price, null, false, component);
  }

  public static ActivityAiSettingPriceBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // The view must be the root of an already inflated activity_ai_setting_price layout for a
    // binding of this type to come back.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAiSettingPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that the library looks up for this layout id being of this
    // type.
    return (ActivityAiSettingPriceBinding)bind(component, view, R.layout.activity_ai_setting_price);
  }
}
