/*
 * Declares the typed view holder for the activity_test2 layout: four EditText inputs, three
 * HTextView outputs, an HButton and a nullable BaseViewModel slot. The inflate and bind factories
 * resolve to ViewDataBinding.inflateInternal or bind with this layout id. The concrete subclass
 * implements setTest2ViewModel and hands the model's title bar model to an included title binding
 * that this class does not expose.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HButton;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;

public abstract class ActivityTest2Binding extends ViewDataBinding {
  @NonNull
  public final EditText evKey;

  @NonNull
  public final EditText evPassword;

  @NonNull
  public final EditText evText;

  @NonNull
  public final EditText evTime;

  @NonNull
  public final HTextView tvHexText;

  @NonNull
  public final HTextView tvResponse;

  /**
   * An HButton, despite the tv prefix.
   */
  @NonNull
  public final HButton tvSend;

  @NonNull
  public final HTextView tvText;

  /**
   * Typed as the base view model, so any BaseViewModel subclass can be bound. Set it through
   * setTest2ViewModel so that a rebind is scheduled.
   */
  protected BaseViewModel mTest2ViewModel;

  /**
   * The concrete class passes 0 for _localFieldCount.
   */
  public ActivityTest2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText evKey, EditText evPassword, EditText evText, EditText evTime, HTextView tvHexText,
      HTextView tvResponse, HButton tvSend, HTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evKey = evKey;
    this.evPassword = evPassword;
    this.evText = evText;
    this.evTime = evTime;
    this.tvHexText = tvHexText;
    this.tvResponse = tvResponse;
    this.tvSend = tvSend;
    this.tvText = tvText;
  }

  public abstract void setTest2ViewModel(@Nullable BaseViewModel test2ViewModel);

  @Nullable
  public BaseViewModel getTest2ViewModel() {
    return mTest2ViewModel;
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component is fetched, but null is passed on.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityTest2Binding>inflateInternal(inflater, R.layout.activity_test2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTest2Binding>inflateInternal(inflater, R.layout.activity_test2, null, false, component);
  }

  public static ActivityTest2Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTest2Binding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a root view inflated from activity_test2.
    return (ActivityTest2Binding)bind(component, view, R.layout.activity_test2);
  }
}
