/*
 * Typed handle to the message-detail layout: six view fields, a protected MessageListVM slot, and
 * static inflate and bind factories. The non-deprecated factories pick up DataBindingUtil's
 * default component and delegate to deprecated overloads that supply
 * R.layout.activity_message_detail to ViewDataBinding. The subclass fills the model slot through
 * setMessageViewModel and decides how the model reaches the views.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.MessageListVM;

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ProgressBar progressNumber;

  @NonNull
  public final HTextView tvButton;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final WebView webView;

  @Bindable
  protected MessageListVM mMessageViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register.
   */
  public ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleBack, RelativeLayout layoutTitle, ProgressBar progressNumber,
      HTextView tvButton, TextView tvLayoutTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBack = ivTitleBack;
    this.layoutTitle = layoutTitle;
    this.progressNumber = progressNumber;
    this.tvButton = tvButton;
    this.tvLayoutTitle = tvLayoutTitle;
    this.webView = webView;
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setMessageViewModel(@Nullable MessageListVM messageViewModel);

  @Nullable
  public MessageListVM getMessageViewModel() {
    return mMessageViewModel;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight through; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_message_detail layout for the cast to hold.
    return (ActivityMessageDetailBinding)bind(component, view, R.layout.activity_message_detail);
  }
}
