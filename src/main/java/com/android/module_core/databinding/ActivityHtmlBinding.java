/*
 * Binds the activity_html layout to a BaseViewModel held in one bindable variable, and exposes its
 * back icon, title bar, progress bar, title text and WebView as final fields for direct use. The
 * static inflate and bind factories all end in ViewDataBinding's inflateInternal or bind with the
 * activity_html layout id, which return the binding for that layout. The subclass implements
 * setHtmlViewModel and pushes model values into the views.
 */
package com.android.module_core.databinding;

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

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;

public abstract class ActivityHtmlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ProgressBar progressNumber;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final WebView webView;

  @Bindable
  protected BaseViewModel mHtmlViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the HTML binding
   * implementation passes 1, for the title field.
   */
  public ActivityHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleBack, RelativeLayout layoutTitle, ProgressBar progressNumber,
      TextView tvLayoutTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBack = ivTitleBack;
    this.layoutTitle = layoutTitle;
    this.progressNumber = progressNumber;
    this.tvLayoutTitle = tvLayoutTitle;
    this.webView = webView;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind rather than updating views
   * at once.
   */
  public abstract void setHtmlViewModel(@Nullable BaseViewModel htmlViewModel);

  @Nullable
  public BaseViewModel getHtmlViewModel() {
    return mHtmlViewModel;
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component returned here is not kept; the call continues with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtmlBinding>inflateInternal(inflater, R.layout.activity_html, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtmlBinding>inflateInternal(inflater, R.layout.activity_html, null, false, component);
  }

  /**
   * Use on a view already inflated from activity_html; bind looks up the binding for that layout
   * id and the result is cast to this type.
   */
  public static ActivityHtmlBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtmlBinding)bind(component, view, R.layout.activity_html);
  }
}
