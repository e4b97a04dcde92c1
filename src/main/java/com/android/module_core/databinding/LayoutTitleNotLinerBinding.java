/*
 * Declares the binding type for the layout_title_not_liner layout: seven views held in final
 * fields and the BaseViewModel they show. Static inflate and bind methods create instances through
 * the ViewDataBinding routines using that layout id. A subclass supplies setAvtBarModel, which has
 * to store the model and rebind.
 */
package com.android.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;

public abstract class LayoutTitleNotLinerBinding extends ViewDataBinding {
  public final ImageView ivTitleBack;

  public final ImageView ivTitleRight;

  public final ImageView ivTitleRightSpare;

  public final RelativeLayout layoutTitle;

  public final LinearLayout layoutTitleRight;

  public final TextView tvLayoutTitle;

  public final TextView tvTitleRight;

  /**
   * Stays null until setAvtBarModel stores a model; the getter returns it as is.
   */
  protected BaseViewModel mAvtBarModel;

  public LayoutTitleNotLinerBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * A subclass implementation should store the value in mAvtBarModel so that getAvtBarModel
   * returns it.
   */
  public abstract void setAvtBarModel(BaseViewModel avtBarModel);

  public BaseViewModel getAvtBarModel() {
    return mAvtBarModel;
  }

  public static LayoutTitleNotLinerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTitleNotLinerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent's layout params are applied to
    // the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleNotLinerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutTitleNotLinerBinding>inflateInternal(inflater, R.layout.layout_title_not_liner, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutTitleNotLinerBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutTitleNotLinerBinding>inflateInternal(inflater, R.layout.layout_title_not_liner, null, false, component);
  }

  public static LayoutTitleNotLinerBinding bind(View view) {
    // view must be the root of a layout_title_not_liner layout; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleNotLinerBinding bind(View view, Object component) {
    return (LayoutTitleNotLinerBinding)bind(component, view, R.layout.layout_title_not_liner);
  }
}
