/*
 * Declares the authorize screen binding: it exposes an image view, a copy button and a caption
 * text view, plus a bindable BaseViewModel field. The static inflate and bind entry points all
 * target activity_authorize. The non-deprecated overloads fetch the default component but pass
 * null onward. setAuthorizeVM is abstract, leaving storage of the model and the rebind to a
 * subclass.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;

public abstract class ActivityAuthorizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final HTextView tvCopy;

  @NonNull
  public final TextView tvIvCode;

  @Bindable
  protected BaseViewModel mAuthorizeVM;

  /**
   * Stores the three view references a subclass finds in the inflated layout; they are final and
   * never replaced afterwards.
   */
  public ActivityAuthorizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCode, HTextView tvCopy, TextView tvIvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCode = ivCode;
    this.tvCopy = tvCopy;
    this.tvIvCode = tvIvCode;
  }

  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched but not used; the call chain continues with a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so no parent layout params are applied to the root.
    return ViewDataBinding.<ActivityAuthorizeBinding>inflateInternal(inflater, R.layout.activity_authorize, null, false, component);
  }

  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthorizeBinding>inflateInternal(inflater, R.layout.activity_authorize, root, attachToRoot, component);
  }

  public static ActivityAuthorizeBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAuthorizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast is valid only for a view inflated from
    // activity_authorize.
    return (ActivityAuthorizeBinding)bind(component, view, R.layout.activity_authorize);
  }

  public abstract void setAuthorizeVM(@Nullable BaseViewModel authorizeVM);

  @Nullable
  public BaseViewModel getAuthorizeVM() {
    return mAuthorizeVM;
  }
}
