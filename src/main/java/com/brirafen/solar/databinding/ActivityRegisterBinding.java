/*
 * Exposes the views of the registration layout as public final fields and holds one bindable
 * RegisterVM. Static factories either inflate R.layout.activity_register or attach to a view that
 * was already inflated. Each factory without a component argument forwards to its overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to ViewDataBinding,
 * which builds the concrete subclass and passes the looked-up views into the constructor. The view
 * model setter is abstract so the subclass can mark its bindings dirty and schedule a rebind,
 * while the getter only reads the stored field.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HEditText;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.MsgCodeView;
import com.brirafen.solar.custom.PasswordEditTextView;
import com.brirafen.solar.vm.RegisterVM;

/**
 * Callers obtain an instance only through the static inflate or bind methods, because the class is
 * abstract and the concrete subclass supplies the setter and the binding logic.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final MultiEditTextView evEmail;

  @NonNull
  public final HEditText evEmailCode;

  @NonNull
  public final MultiEditTextView evInstallName;

  @NonNull
  public final MultiEditTextView evMobile;

  @NonNull
  public final EditText evMobileCode;

  @NonNull
  public final HEditText evMobileNationCurrent;

  @NonNull
  public final MultiEditTextView evName;

  @NonNull
  public final PasswordEditTextView evPassword;

  @NonNull
  public final ImageView ivCheckProtocol;

  @NonNull
  public final ImageView ivEmailMsgTip;

  @NonNull
  public final ImageView ivMobileMsgTip;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutInstallName;

  @NonNull
  public final LinearLayout layoutMobile;

  @NonNull
  public final LinearLayout layoutMobileCurrent;

  @NonNull
  public final TextView tvCheckProtocol;

  @NonNull
  public final TextView tvCodeLabel;

  @NonNull
  public final HTextView tvEmail;

  @NonNull
  public final MsgCodeView tvEmailCode;

  @NonNull
  public final HTextView tvMobile;

  @NonNull
  public final MsgCodeView tvMobileCode;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvOrgType;

  @NonNull
  public final HTextView tvRegister;

  /**
   * Written only by the subclass setter. It stays null until setRegisterViewModel is called, and
   * the getter returns it unchanged, null included.
   */
  @Bindable
  protected RegisterVM mRegisterViewModel;

  /**
   * The subclass passes the views by position, so changing the parameter order without changing
   * its argument order would silently swap views of the same type, such as the several
   * MultiEditTextView or ImageView fields.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiEditTextView evEmail, HEditText evEmailCode, MultiEditTextView evInstallName,
      MultiEditTextView evMobile, EditText evMobileCode, HEditText evMobileNationCurrent,
      MultiEditTextView evName, PasswordEditTextView evPassword, ImageView ivCheckProtocol,
      ImageView ivEmailMsgTip, ImageView ivMobileMsgTip, ImageView ivScan, ImageView ivTip,
      LinearLayout layoutEmail, LinearLayout layoutInstallName, LinearLayout layoutMobile,
      LinearLayout layoutMobileCurrent, TextView tvCheckProtocol, TextView tvCodeLabel,
      HTextView tvEmail, MsgCodeView tvEmailCode, HTextView tvMobile, MsgCodeView tvMobileCode,
      TextView tvNation, TextView tvOrgType, HTextView tvRegister) {
    // The local field count sizes the base class's table of observed fields. The subclass passes 0
    // here, so nothing is observed through it.
    super(_bindingComponent, _root, _localFieldCount);
    this.evEmail = evEmail;
    this.evEmailCode = evEmailCode;
    this.evInstallName = evInstallName;
    this.evMobile = evMobile;
    this.evMobileCode = evMobileCode;
    this.evMobileNationCurrent = evMobileNationCurrent;
    this.evName = evName;
    this.evPassword = evPassword;
    this.ivCheckProtocol = ivCheckProtocol;
    this.ivEmailMsgTip = ivEmailMsgTip;
    this.ivMobileMsgTip = ivMobileMsgTip;
    this.ivScan = ivScan;
    this.ivTip = ivTip;
    this.layoutEmail = layoutEmail;
    this.layoutInstallName = layoutInstallName;
    this.layoutMobile = layoutMobile;
    this.layoutMobileCurrent = layoutMobileCurrent;
    this.tvCheckProtocol = tvCheckProtocol;
    this.tvCodeLabel = tvCodeLabel;
    this.tvEmail = tvEmail;
    this.tvEmailCode = tvEmailCode;
    this.tvMobile = tvMobile;
    this.tvMobileCode = tvMobileCode;
    this.tvNation = tvNation;
    this.tvOrgType = tvOrgType;
    this.tvRegister = tvRegister;
  }

  /**
   * Abstract so the subclass can record the change in its dirty flags and request a rebind,
   * instead of only assigning mRegisterViewModel.
   */
  public abstract void setRegisterViewModel(@Nullable RegisterVM registerViewModel);

  @Nullable
  public RegisterVM getRegisterViewModel() {
    return mRegisterViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root, which may be
   * null, only supplies layout parameters.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed through the
    // explicit type argument.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null parent and attachToRoot false, so no parent layout
   * parameters are applied.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_register, because the layout id
   * is passed along for the lookup.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an ActivityRegisterBinding.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
