/*
 * Holds typed references to twelve views of the activity_parameter_group_setting layout, among
 * them an indicator with a view pager, a refresh layout and a recycler view, plus a
 * ParameterSettingVM slot. The constructor only stores the views it is given, and a subclass
 * supplies setParameterSettingVM and any binding logic. The static inflate and bind overloads all
 * resolve to inflateInternal or bind with this layout id, and the ones without a component pass
 * null after fetching and dropping the default component.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.ParameterSettingVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityParameterGroupSettingBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleRight;

  /**
   * Typed only as View, so code that needs a specific widget from it must cast.
   */
  @NonNull
  public final View layoutParameterNone;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTitleRight;

  @NonNull
  public final LinearLayout popWindow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written by the subclass setter and read back through getParameterSettingVM, which returns null
   * until it is set.
   */
  protected ParameterSettingVM mParameterSettingVM;

  /**
   * Argument order must match the subclass's super call, because several parameters share a type
   * (three ImageViews, two LinearLayouts), and a swap would compile but assign the wrong views.
   */
  public ActivityParameterGroupSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator indicator, ImageView ivOpen, ImageView ivTitleBack,
      ImageView ivTitleRight, View layoutParameterNone, RelativeLayout layoutTitle,
      LinearLayout layoutTitleRight, LinearLayout popWindow, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView tvLayoutTitle, ViewPager viewPager) {
    // _localFieldCount goes to the base class unchanged; the views are stored only after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.ivOpen = ivOpen;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleRight = ivTitleRight;
    this.layoutParameterNone = layoutParameterNone;
    this.layoutTitle = layoutTitle;
    this.layoutTitleRight = layoutTitleRight;
    this.popWindow = popWindow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLayoutTitle = tvLayoutTitle;
    this.viewPager = viewPager;
  }

  public abstract void setParameterSettingVM(@Nullable ParameterSettingVM parameterSettingVM);

  @Nullable
  public ParameterSettingVM getParameterSettingVM() {
    return mParameterSettingVM;
  }

  @NonNull
  public static ActivityParameterGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component's value is not used; the call below forwards null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityParameterGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id, so every inflate overload produces a binding for
    // activity_parameter_group_setting cast to this type.
    return ViewDataBinding.<ActivityParameterGroupSettingBinding>inflateInternal(inflater, R.layout.activity_parameter_group_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParameterGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Reaches inflateInternal with no parent and attachToRoot false, so the caller must attach the
    // root view.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityParameterGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityParameterGroupSettingBinding>inflateInternal(inflater, R.layout.activity_parameter_group_setting, null, false, component);
  }

  /**
   * Used for a view already inflated from this layout; like the inflate overloads, it forwards a
   * null component.
   */
  public static ActivityParameterGroupSettingBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityParameterGroupSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view under this layout id and casts it to this abstract type.
    return (ActivityParameterGroupSettingBinding)bind(component, view, R.layout.activity_parameter_group_setting);
  }
}
