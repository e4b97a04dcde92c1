/*
 * Declares the typed view handles and the MsgPasswordVM slot for the activity_msg_password layout,
 * which holds separate mobile and email sections, each with an input, a code field, a code view, a
 * next button and its own included top-title binding. The constructor stores each handle once in a
 * final field, and the view-model setter is left abstract for the concrete binding. The static
 * inflate and bind factories all end in ViewDataBinding.inflateInternal or bind with this layout
 * id, with the library choosing the concrete instance.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HEditText;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.MsgCodeView;
import com.brirafen.solar.vm.MsgPasswordVM;

public abstract class ActivityMsgPasswordBinding extends ViewDataBinding {
  public final MultiEditTextView evEmail;

  public final HEditText evEmailCode;

  public final MultiEditTextView evMobile;

  public final EditText evMobileCode;

  public final HEditText evNation;

  public final LinearLayout layoutEmail;

  /**
   * A nested binding for an included layout rather than a view; the concrete binding tracks it as
   * an observable local field.
   */
  public final LayoutActionTopTitleBinding layoutEmailTopTitle;

  public final LinearLayout layoutMobile;

  public final LinearLayout layoutMobileCurrent;

  public final LayoutActionTopTitleBinding layoutMobileTopTitle;

  public final MsgCodeView tvEmailCode;

  public final HTextView tvEmailNext;

  public final MsgCodeView tvMobileCode;

  public final HTextView tvMobileNext;

  public final TextView tvNation;

  /**
   * Protected so the concrete setter can store it; the getter only returns this field and performs
   * no rebind.
   */
  protected MsgPasswordVM mMsgPwdViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the concrete class passes 2.
   */
  public ActivityMsgPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiEditTextView evEmail, HEditText evEmailCode, MultiEditTextView evMobile,
      EditText evMobileCode, HEditText evNation, LinearLayout layoutEmail,
      LayoutActionTopTitleBinding layoutEmailTopTitle, LinearLayout layoutMobile,
      LinearLayout layoutMobileCurrent, LayoutActionTopTitleBinding layoutMobileTopTitle,
      MsgCodeView tvEmailCode, HTextView tvEmailNext, MsgCodeView tvMobileCode,
      HTextView tvMobileNext, TextView tvNation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evEmail = evEmail;
    this.evEmailCode = evEmailCode;
    this.evMobile = evMobile;
    this.evMobileCode = evMobileCode;
    this.evNation = evNation;
    this.layoutEmail = layoutEmail;
    this.layoutEmailTopTitle = layoutEmailTopTitle;
    this.layoutMobile = layoutMobile;
    this.layoutMobileCurrent = layoutMobileCurrent;
    this.layoutMobileTopTitle = layoutMobileTopTitle;
    this.tvEmailCode = tvEmailCode;
    this.tvEmailNext = tvEmailNext;
    this.tvMobileCode = tvMobileCode;
    this.tvMobileNext = tvMobileNext;
    this.tvNation = tvNation;
  }

  public abstract void setMsgPwdViewModel(MsgPasswordVM msgPwdViewModel);

  public MsgPasswordVM getMsgPwdViewModel() {
    return mMsgPwdViewModel;
  }

  public static ActivityMsgPasswordBinding inflate(LayoutInflater inflater) {
    // The default component is looked up but discarded; null is passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * When attachToRoot is true the inflated layout is added to root as a child.
   */
  public static ActivityMsgPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityMsgPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMsgPasswordBinding>inflateInternal(inflater, R.layout.activity_msg_password, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityMsgPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityMsgPasswordBinding>inflateInternal(inflater, R.layout.activity_msg_password, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_msg_password instead of inflating a new one.
   */
  public static ActivityMsgPasswordBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityMsgPasswordBinding bind(View view,
      Object component) {
    return (ActivityMsgPasswordBinding)bind(component, view, R.layout.activity_msg_password);
  }
}
