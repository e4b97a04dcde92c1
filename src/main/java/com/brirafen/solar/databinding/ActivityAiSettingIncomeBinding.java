/*
 * Exposes the views of the activity_ai_setting_income layout as typed final fields. They cover a
 * calendar button view, a chart view, a pie chart layout, a tab frame, two RecyclerViews, a
 * SmartRefreshLayout, and text views for on and off income, their units, the chart unit and a
 * proportion. The binding also holds an AiSettingVM under the variable name aiSettingPriceVM,
 * which a subclass writes through setAiSettingPriceVM. Instances come from the static inflate and
 * bind factories, all tied to R.layout.activity_ai_setting_income. The constructor stores the
 * located views once.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HFrameLayout;
import com.brirafen.lamp.custom.pie.PieChartLayoutView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.chart.api.CustomCalendarButtonView;
import com.brirafen.solar.ui.rescue.custom.chart.CommBasicAAChartView;
import com.brirafen.solar.ui.rescue.vm.AiSettingVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAiSettingIncomeBinding extends ViewDataBinding {
  public final CustomCalendarButtonView calendarView;

  public final CommBasicAAChartView commChartView;

  public final HFrameLayout fragmentTab;

  public final PieChartLayoutView pieChartView;

  public final RecyclerView recyclerTabView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView tvChartUnit;

  public final TextView tvOffIncome;

  public final TextView tvOffIncomeUnit;

  public final TextView tvOnIncome;

  public final TextView tvOnIncomeUnit;

  public final TextView tvProportion;

  /**
   * Same type as the home screen's view model but exposed under a different variable name; null
   * until the subclass's setter runs.
   */
  protected AiSettingVM mAiSettingPriceVM;

  public ActivityAiSettingIncomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCalendarButtonView calendarView,
      CommBasicAAChartView commChartView, HFrameLayout fragmentTab, PieChartLayoutView pieChartView,
      RecyclerView recyclerTabView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView tvChartUnit, TextView tvOffIncome, TextView tvOffIncomeUnit, TextView tvOnIncome,
      TextView tvOnIncomeUnit, TextView tvProportion) {
    // The base class takes the component, the root and the count of observable fields; the
    // thirteen views are stored afterwards in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.commChartView = commChartView;
    this.fragmentTab = fragmentTab;
    this.pieChartView = pieChartView;
    this.recyclerTabView = recyclerTabView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvChartUnit = tvChartUnit;
    this.tvOffIncome = tvOffIncome;
    this.tvOffIncomeUnit = tvOffIncomeUnit;
    this.tvOnIncome = tvOnIncome;
    this.tvOnIncomeUnit = tvOnIncomeUnit;
    this.tvProportion = tvProportion;
  }

  /**
   * The subclass stores the value in mAiSettingPriceVM, which getAiSettingPriceVM then returns.
   */
  public abstract void setAiSettingPriceVM(AiSettingVM aiSettingPriceVM);

  public AiSettingVM getAiSettingPriceVM() {
    return mAiSettingPriceVM;
  }

  public static ActivityAiSettingIncomeBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Null routes to the component overload, giving a tree with no parent that is not attached.
    return inflate(inflater, null);
  }

  public static ActivityAiSettingIncomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root and attachToRoot pass through; when attachToRoot is false, root still supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityAiSettingIncomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_setting_income, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAiSettingIncomeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_setting_income, null, false, component);
  }

  public static ActivityAiSettingIncomeBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAiSettingIncomeBinding bind(View view, Object component) {
    // The cast holds only when the view is the root of an activity_ai_setting_income layout.
    return (ActivityAiSettingIncomeBinding)bind(component, view, R.layout.activity_ai_setting_income);
  }
}
