/*
 * Declares typed handles for the views of the activity_login layout and a slot for the login view
 * model. It also offers static inflate and bind entry points that turn that layout, or a view tree
 * already built from it, into a binding object. The four inflate overloads funnel into
 * ViewDataBinding.inflateInternal with R.layout.activity_login, and the two bind overloads into
 * ViewDataBinding.bind with the same layout id. Callers therefore receive whatever concrete
 * subclass the library maps to that layout. The view fields are set once in the constructor, and
 * only mLoginViewModel changes afterwards, through the abstract setter.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.LoginVM;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText evPassword;

  @NonNull
  public final AutoCompleteTextView evUser;

  @NonNull
  public final ImageView ivChooseOption;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final HTextView tvCheckApi;

  @NonNull
  public final TextView tvChooseLang;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final HTextView tvLogin;

  @NonNull
  public final HTextView tvRegister;

  @NonNull
  public final TextView tvReset;

  /**
   * Holds the model last passed to setLoginViewModel; it stays null until then, and
   * getLoginViewModel returns it as is.
   */
  @Bindable
  protected LoginVM mLoginViewModel;

  /**
   * Receives every view already located by the caller; _localFieldCount tells the base class how
   * many observable slots the subclass may register for change tracking.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText evPassword, AutoCompleteTextView evUser, ImageView ivChooseOption,
      ImageView ivClear, ImageView ivPassword, TextView tvAuto, HTextView tvCheckApi,
      TextView tvChooseLang, TextView tvDemo, HTextView tvLogin, HTextView tvRegister,
      TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evPassword = evPassword;
    this.evUser = evUser;
    this.ivChooseOption = ivChooseOption;
    this.ivClear = ivClear;
    this.ivPassword = ivPassword;
    this.tvAuto = tvAuto;
    this.tvCheckApi = tvCheckApi;
    this.tvChooseLang = tvChooseLang;
    this.tvDemo = tvDemo;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvReset = tvReset;
  }

  /**
   * Implementations store the model, mark the binding dirty and schedule a rebind; null is
   * accepted.
   */
  public abstract void setLoginViewModel(@Nullable LoginVM loginViewModel);

  @Nullable
  public LoginVM getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, so the library's default binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent view, so the root is inflated unattached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_login view tree instead of inflating a new one; the cast
    // relies on the layout id resolving to a subclass of this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
