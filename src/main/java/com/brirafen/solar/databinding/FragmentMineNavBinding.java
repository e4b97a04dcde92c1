/*
 * Declares the binding type for the fragment_mine_nav layout, exposing its image, container and
 * text views and the SmartRefreshLayout as final fields together with a bindable NavMineVM. The
 * constructor takes views that are already found and assigns each to its field, and a subclass
 * supplies setNavMineViewModel. Static inflate overloads inflate R.layout.fragment_mine_nav
 * through ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.vm.NavMineVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineNavBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final FrameLayout layoutAuthorization;

  @NonNull
  public final FrameLayout layoutInstallCode;

  @NonNull
  public final LinearLayout layoutMine;

  @NonNull
  public final FrameLayout layoutOptionAbout;

  @NonNull
  public final FrameLayout layoutOptionCollect;

  @NonNull
  public final LinearLayout layoutOptionMsg;

  @NonNull
  public final FrameLayout layoutOptionSetting;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAuthorization;

  @NonNull
  public final TextView tvInstallCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOptionAbout;

  @NonNull
  public final TextView tvOptionCollect;

  @NonNull
  public final TextView tvOptionMsg;

  @NonNull
  public final TextView tvOptionSetting;

  @NonNull
  public final TextView tvSystem;

  /**
   * Null until a subclass's setNavMineViewModel stores a model; getNavMineViewModel returns it
   * unchanged.
   */
  @Bindable
  protected NavMineVM mNavMineViewModel;

  /**
   * The 17 views come in alphabetical order of field name. A caller must keep exactly this order,
   * since many parameters share a type (eight TextViews, four FrameLayouts), so a swap would still
   * compile but put views in the wrong fields.
   */
  public FragmentMineNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMine, FrameLayout layoutAuthorization, FrameLayout layoutInstallCode,
      LinearLayout layoutMine, FrameLayout layoutOptionAbout, FrameLayout layoutOptionCollect,
      LinearLayout layoutOptionMsg, FrameLayout layoutOptionSetting,
      SmartRefreshLayout refreshLayout, TextView tvAuthorization, TextView tvInstallCode,
      TextView tvName, TextView tvOptionAbout, TextView tvOptionCollect, TextView tvOptionMsg,
      TextView tvOptionSetting, TextView tvSystem) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so once assigned here the views stay fixed for the binding's life.
    this.ivMine = ivMine;
    this.layoutAuthorization = layoutAuthorization;
    this.layoutInstallCode = layoutInstallCode;
    this.layoutMine = layoutMine;
    this.layoutOptionAbout = layoutOptionAbout;
    this.layoutOptionCollect = layoutOptionCollect;
    this.layoutOptionMsg = layoutOptionMsg;
    this.layoutOptionSetting = layoutOptionSetting;
    this.refreshLayout = refreshLayout;
    this.tvAuthorization = tvAuthorization;
    this.tvInstallCode = tvInstallCode;
    this.tvName = tvName;
    this.tvOptionAbout = tvOptionAbout;
    this.tvOptionCollect = tvOptionCollect;
    this.tvOptionMsg = tvOptionMsg;
    this.tvOptionSetting = tvOptionSetting;
    this.tvSystem = tvSystem;
  }

  public abstract void setNavMineViewModel(@Nullable NavMineVM navMineViewModel);

  @Nullable
  public NavMineVM getNavMineViewModel() {
    return mNavMineViewModel;
  }

  @NonNull
  public static FragmentMineNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. With false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object and handed unchanged to inflateInternal with this layout's
    // resource id.
    return ViewDataBinding.<FragmentMineNavBinding>inflateInternal(inflater, R.layout.fragment_mine_nav, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add getRoot() to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineNavBinding>inflateInternal(inflater, R.layout.fragment_mine_nav, null, false, component);
  }

  public static FragmentMineNavBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses fragment_mine_nav's resource id to find the binding for a view that is already
    // inflated, then casts it to this type.
    return (FragmentMineNavBinding)bind(component, view, R.layout.fragment_mine_nav);
  }
}
