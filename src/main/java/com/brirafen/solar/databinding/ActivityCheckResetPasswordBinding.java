/*
 * Declares the typed handles of the reset-password check layout, which are two TextViews and a
 * next button of type HTextView, plus a BaseViewModel slot. It also offers static helpers that
 * inflate or bind R.layout.activity_check_reset_password. Setting the view model is left abstract
 * for the subclass that does the binding. Overloads without a component argument pass null. The
 * inflate that takes only an inflater uses no parent and does not attach.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;

public abstract class ActivityCheckResetPasswordBinding extends ViewDataBinding {
  public final TextView tvCheckMessage;

  public final TextView tvCheckMobile;

  public final HTextView tvNext;

  /**
   * Stays null until the subclass runs setCheckPwdViewModel. The getter returns it unchanged.
   */
  protected BaseViewModel mCheckPwdViewModel;

  /**
   * Views arrive in parameter order, not layout order, so callers must keep message, mobile and
   * then next.
   */
  public ActivityCheckResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCheckMessage, TextView tvCheckMobile, HTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCheckMessage = tvCheckMessage;
    this.tvCheckMobile = tvCheckMobile;
    this.tvNext = tvNext;
  }

  public abstract void setCheckPwdViewModel(BaseViewModel CheckPwdViewModel);

  public BaseViewModel getCheckPwdViewModel() {
    return mCheckPwdViewModel;
  }

  public static ActivityCheckResetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityCheckResetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ActivityCheckResetPasswordBinding.inflateInternal(inflater, R.layout.activity_check_reset_password, root, attachToRoot, component);
  }

  /**
   * Same as the component overload below, with a null component, no parent and no attach.
   */
  public static ActivityCheckResetPasswordBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityCheckResetPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    return ActivityCheckResetPasswordBinding.inflateInternal(inflater, R.layout.activity_check_reset_password, null, false, component);
  }

  public static ActivityCheckResetPasswordBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCheckResetPasswordBinding bind(View view, Object component) {
    return (ActivityCheckResetPasswordBinding)bind(component, view, R.layout.activity_check_reset_password);
  }
}
