/*
 * Binds the layout_title bar layout to one BaseViewModel variable, avtBarModel, and exposes its
 * back icon, right-side icons, right text, title text and containers as final fields.
 * ActivityScanBindingImpl includes this layout, passes it the scan model's title bar model through
 * setAvtBarModel, and runs its bindings within its own pass. The factories resolve the binding
 * through ViewDataBinding with the layout_title layout id.
 */
package com.android.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;

public abstract class LayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final ImageView ivTitleRightSpare;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTitleRight;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final TextView tvTitleRight;

  @Bindable
  protected BaseViewModel mAvtBarModel;

  /**
   * Each view argument must be the matching view from layout_title; the fields are final, so they
   * are set once here and never replaced.
   */
  public LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleBack, ImageView ivTitleRight, ImageView ivTitleRightSpare,
      RelativeLayout layoutTitle, LinearLayout layoutTitleRight, TextView tvLayoutTitle,
      TextView tvTitleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBack = ivTitleBack;
    this.ivTitleRight = ivTitleRight;
    this.ivTitleRightSpare = ivTitleRightSpare;
    this.layoutTitle = layoutTitle;
    this.layoutTitleRight = layoutTitleRight;
    this.tvLayoutTitle = tvLayoutTitle;
    this.tvTitleRight = tvTitleRight;
  }

  /**
   * The scan binding calls this on each pass where its scan model changed or it was invalidated;
   * null is accepted and passed when that model is null.
   */
  public abstract void setAvtBarModel(@Nullable BaseViewModel avtBarModel);

  @Nullable
  public BaseViewModel getAvtBarModel() {
    return mAvtBarModel;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is handed to ViewDataBinding unchanged; the overloads without it pass null.
    return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, null, false, component);
  }

  /**
   * Attaches to a view already inflated from layout_title and casts the looked-up binding to this
   * type.
   */
  public static LayoutTitleBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitleBinding)bind(component, view, R.layout.layout_title);
  }
}
