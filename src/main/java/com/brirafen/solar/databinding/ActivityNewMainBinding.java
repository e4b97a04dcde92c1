/*
 * Holds the views of the activity_new_main layout in public final fields and keeps the bound
 * MainNewVM in a protected field. Static inflate overloads build a binding from the layout
 * resource, and the bind overloads wrap a root view that is already inflated. The subclass
 * supplies the setter that stores the view model, and getMainNewVM only reads back what that
 * setter left.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.custom.AlphaTabCustomView;
import com.brirafen.solar.custom.CustomMoveView;
import com.brirafen.solar.ui.rescue.view.NavSwitchTabView;
import com.brirafen.solar.ui.rescue.vm.MainNewVM;

public abstract class ActivityNewMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final AlphaTabCustomView navAnalyze;

  @NonNull
  public final AlphaTabCustomView navDiscover;

  @NonNull
  public final AlphaTabCustomView navHome;

  @NonNull
  public final NavSwitchTabView tabView;

  @NonNull
  public final CustomMoveView tvCustomer;

  /**
   * Starts null and stays null until the subclass setter runs; getMainNewVM returns it unchanged.
   */
  @Bindable
  protected MainNewVM mMainNewVM;

  /**
   * Each view arrives already resolved, so each field is set once here and never reassigned.
   * _localFieldCount goes to the superclass, which sizes its table of observed fields from it.
   */
  public ActivityNewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContent, AlphaTabCustomView navAnalyze, AlphaTabCustomView navDiscover,
      AlphaTabCustomView navHome, NavSwitchTabView tabView, CustomMoveView tvCustomer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContent = fragmentContent;
    this.navAnalyze = navAnalyze;
    this.navDiscover = navDiscover;
    this.navHome = navHome;
    this.tabView = tabView;
    this.tvCustomer = tvCustomer;
  }

  public abstract void setMainNewVM(@Nullable MainNewVM mainNewVM);

  @Nullable
  public MainNewVM getMainNewVM() {
    return mMainNewVM;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and not kept; the four-argument overload is called with
    // null as its component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_new_main with root as the parent; when attachToRoot is true, the
    // new layout is added to root as a child.
    return ViewDataBinding.<ActivityNewMainBinding>inflateInternal(inflater, R.layout.activity_new_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent nothing is attached, and the root element's layout_ attributes have no
    // parent to turn them into layout parameters.
    return ViewDataBinding.<ActivityNewMainBinding>inflateInternal(inflater, R.layout.activity_new_main, null, false, component);
  }

  public static ActivityNewMainBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityNewMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID is fixed, so view is expected to be the root of a hierarchy inflated from
    // activity_new_main.
    return (ActivityNewMainBinding)bind(component, view, R.layout.activity_new_main);
  }
}
