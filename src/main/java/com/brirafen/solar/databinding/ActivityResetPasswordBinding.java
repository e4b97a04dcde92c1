/*
 * Declares the typed view handles and the model slot for the activity_reset_password layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Both paths end in the ViewDataBinding base, which builds the concrete subclass. That
 * subclass implements setResetPasswordViewModel and stores the model in mResetPasswordViewModel;
 * the getter only reads that field back.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.PasswordEditTextView;
import com.brirafen.solar.vm.ResetPasswordVM;

public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final PasswordEditTextView evEnterPassword;

  @NonNull
  public final PasswordEditTextView evNewPassword;

  /**
   * Holds the binding of an included layout rather than a plain view, so it has its own views and
   * its own pending-binding state.
   */
  @NonNull
  public final LayoutActionTopTitleBinding layoutTopTitle;

  @NonNull
  public final HTextView tvEnter;

  /**
   * Stays null until the subclass setter assigns it, and it may be set back to null.
   */
  protected ResetPasswordVM mResetPasswordViewModel;

  public ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PasswordEditTextView evEnterPassword, PasswordEditTextView evNewPassword,
      LayoutActionTopTitleBinding layoutTopTitle, HTextView tvEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evEnterPassword = evEnterPassword;
    this.evNewPassword = evNewPassword;
    this.layoutTopTitle = layoutTopTitle;
    this.tvEnter = tvEnter;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind, so the new model reaches
   * the title bar on the next pass.
   */
  public abstract void setResetPasswordViewModel(@Nullable ResetPasswordVM resetPasswordViewModel);

  @Nullable
  public ResetPasswordVM getResetPasswordViewModel() {
    return mResetPasswordViewModel;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_reset_password under root. When attachToRoot is false, root only supplies
    // layout params and the returned view is not added to it.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container and comes
    // back unattached.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, null, false, component);
  }

  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from activity_reset_password. The cast holds only if
    // that layout id yields this binding type.
    return (ActivityResetPasswordBinding)bind(component, view, R.layout.activity_reset_password);
  }
}
