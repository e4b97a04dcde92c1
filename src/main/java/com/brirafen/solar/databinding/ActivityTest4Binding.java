/*
 * Abstract binding for the activity_test4 layout. It exposes two EditTexts and a set of HButton
 * and HTextView views as final fields, and it holds one bindable slot typed as BaseViewModel. The
 * included title layout gets no public field here. The inflate overloads that take no component
 * pass a null component to the deprecated overloads, which inflate R.layout.activity_test4 through
 * ViewDataBinding.inflateInternal, while bind wraps a view that has already been inflated.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HButton;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;

public abstract class ActivityTest4Binding extends ViewDataBinding {

  /**
   * Each view field is assigned once in the constructor and is never reassigned, because every
   * field is final.
   */
  @NonNull
  public final EditText evPassword;

  @NonNull
  public final EditText evSsid;

  @NonNull
  public final HButton tvCheck;

  @NonNull
  public final HTextView tvCount;

  @NonNull
  public final HButton tvData;

  @NonNull
  public final HButton tvDev;

  @NonNull
  public final HTextView tvHex;

  @NonNull
  public final HButton tvKey;

  @NonNull
  public final HButton tvMode;

  @NonNull
  public final HButton tvModeCancel;

  @NonNull
  public final HButton tvParameter;

  @NonNull
  public final HButton tvRefresh1;

  @NonNull
  public final HTextView tvReq;

  @NonNull
  public final HTextView tvResponse;

  @NonNull
  public final HButton tvSelf;

  @NonNull
  public final HButton tvSelfResult;

  @NonNull
  public final HButton tvSend;

  /**
   * Because the slot is typed as BaseViewModel, any subclass of that model can be stored. It stays
   * null until setTestViewModel runs.
   */
  @Bindable
  protected BaseViewModel mTestViewModel;

  /**
   * Parameters follow the alphabetical order of the fields, not the layout order. Many
   * neighbouring parameters share a type, so passing two of them in the wrong order still compiles
   * but binds the wrong views.
   */
  public ActivityTest4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText evPassword, EditText evSsid, HButton tvCheck, HTextView tvCount, HButton tvData,
      HButton tvDev, HTextView tvHex, HButton tvKey, HButton tvMode, HButton tvModeCancel,
      HButton tvParameter, HButton tvRefresh1, HTextView tvReq, HTextView tvResponse, HButton tvSelf,
      HButton tvSelfResult, HButton tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evPassword = evPassword;
    this.evSsid = evSsid;
    this.tvCheck = tvCheck;
    this.tvCount = tvCount;
    this.tvData = tvData;
    this.tvDev = tvDev;
    this.tvHex = tvHex;
    this.tvKey = tvKey;
    this.tvMode = tvMode;
    this.tvModeCancel = tvModeCancel;
    this.tvParameter = tvParameter;
    this.tvRefresh1 = tvRefresh1;
    this.tvReq = tvReq;
    this.tvResponse = tvResponse;
    this.tvSelf = tvSelf;
    this.tvSelfResult = tvSelfResult;
    this.tvSend = tvSend;
  }

  /**
   * Subclasses implement this method. Calling it should also schedule a rebind, because the title
   * include's model is pushed only during a binding pass.
   */
  public abstract void setTestViewModel(@Nullable BaseViewModel testViewModel);

  @Nullable
  public BaseViewModel getTestViewModel() {
    return mTestViewModel;
  }

  @NonNull
  public static ActivityTest4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTest4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated root is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTest4Binding>inflateInternal(inflater, R.layout.activity_test4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTest4Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTest4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityTest4Binding>inflateInternal(inflater, R.layout.activity_test4, null, false, component);
  }

  public static ActivityTest4Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTest4Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the given view, and the result is cast to
    // this type.
    return (ActivityTest4Binding)bind(component, view, R.layout.activity_test4);
  }
}
