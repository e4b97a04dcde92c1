/*
 * Declares the binding type for the activity_check_lang layout. It holds final references to a
 * frame layout, a RecyclerView and a SmartRefreshLayout, and keeps the CheckLangVM that a subclass
 * sets. Its static inflate overloads end in inflateInternal with that layout resource, passing a
 * null component when none is given. Its bind overloads end in the base bind with the same
 * resource.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HFrameLayout;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.CheckLangVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCheckLangBinding extends ViewDataBinding {
  @NonNull
  public final HFrameLayout layoutLang;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written by the subclass setter and read through getCheckLangViewModel; it stays null until a
   * view model is assigned.
   */
  @Bindable
  protected CheckLangVM mCheckLangViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the three views
   * are stored as passed in.
   */
  public ActivityCheckLangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HFrameLayout layoutLang, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLang = layoutLang;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implementations store the view model and request a rebind so the layout picks it up.
   */
  public abstract void setCheckLangViewModel(@Nullable CheckLangVM checkLangViewModel);

  @Nullable
  public CheckLangVM getCheckLangViewModel() {
    return mCheckLangViewModel;
  }

  @NonNull
  public static ActivityCheckLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityCheckLangBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated view is not added to root, though root still
    // supplies its layout params.
    return ViewDataBinding.<ActivityCheckLangBinding>inflateInternal(inflater, R.layout.activity_check_lang, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityCheckLangBinding>inflateInternal(inflater, R.layout.activity_check_lang, null, false, component);
  }

  public static ActivityCheckLangBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCheckLangBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an activity_check_lang layout.
    return (ActivityCheckLangBinding)bind(component, view, R.layout.activity_check_lang);
  }
}
