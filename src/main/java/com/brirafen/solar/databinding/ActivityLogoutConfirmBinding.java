/*
 * Declares typed handles for the views of the activity_logout_confirm layout and a SettingVM slot
 * named mLogoutConfirmVM. The inflate overloads with no component argument pass null to the
 * deprecated ones, which call ViewDataBinding.inflateInternal with
 * R.layout.activity_logout_confirm. The bind overloads call ViewDataBinding.bind with the same id.
 * What each caller receives is the subclass the library maps to that layout, and that subclass
 * moves the model into the views.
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

import com.android.module_core.custom.shape.HEditText;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.MsgCodeView;
import com.brirafen.solar.vm.SettingVM;

public abstract class ActivityLogoutConfirmBinding extends ViewDataBinding {
  @NonNull
  public final HEditText evCode;

  @NonNull
  public final HLinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMobile;

  @NonNull
  public final MsgCodeView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final HTextView tvLogout;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Holds the model last given to setLogoutConfirmVM; it is null until the first call, and
   * getLogoutConfirmVM returns it as is.
   */
  @Bindable
  protected SettingVM mLogoutConfirmVM;

  /**
   * Each view is located by the caller before construction and assigned once; the fields are final
   * and never change afterwards.
   */
  public ActivityLogoutConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HEditText evCode, HLinearLayout layoutContent,
      LinearLayout layoutMobile, MsgCodeView tvCode, TextView tvContent, HTextView tvLogout,
      TextView tvTypeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evCode = evCode;
    this.layoutContent = layoutContent;
    this.layoutMobile = layoutMobile;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvLogout = tvLogout;
    this.tvTypeLabel = tvTypeLabel;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind; a null argument is
   * allowed by the annotation.
   */
  public abstract void setLogoutConfirmVM(@Nullable SettingVM logoutConfirmVM);

  @Nullable
  public SettingVM getLogoutConfirmVM() {
    return mLogoutConfirmVM;
  }

  @NonNull
  public static ActivityLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, so the library's default binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent view, so the returned root is not attached to any container.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutConfirmBinding>inflateInternal(inflater, R.layout.activity_logout_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutConfirmBinding>inflateInternal(inflater, R.layout.activity_logout_confirm, null, false, component);
  }

  public static ActivityLogoutConfirmBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityLogoutConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_logout_confirm view tree; the cast relies on that layout
    // id resolving to a subclass of this type.
    return (ActivityLogoutConfirmBinding)bind(component, view, R.layout.activity_logout_confirm);
  }
}
