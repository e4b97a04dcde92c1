/*
 * Abstract binding for the activity_picture_pre layout. It exposes a banner, a back image, a title
 * bar container and a title text, and holds a BaseViewModel variable whose setter is left to a
 * subclass. It also offers static factories: every inflate and bind overload ends in
 * inflateInternal or bind with R.layout.activity_picture_pre, passing a null component unless one
 * is given.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;
import com.youth.banner.Banner;

public abstract class ActivityPicturePreBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvLayoutTitle;

  /**
   * Backing value for getGuideViewModel, assigned by the subclass's setGuideViewModel.
   */
  protected BaseViewModel mGuideViewModel;

  public ActivityPicturePreBinding(Object _bindingComponent, View _root, int _localFieldCount,
    Banner banner, ImageView ivTitleBack, RelativeLayout layoutTitle, TextView tvLayoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivTitleBack = ivTitleBack;
    this.layoutTitle = layoutTitle;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  /**
   * The implementation in ActivityPicturePreBindingImpl stores the model, flags it dirty and
   * requests a rebind.
   */
  public abstract void setGuideViewModel(@Nullable BaseViewModel guideViewModel);

  @Nullable
  public BaseViewModel getGuideViewModel() {
    return mGuideViewModel;
  }

  @NonNull
  public static ActivityPicturePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is not used; a null component is passed on to the
    // four-argument overload.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPicturePreBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates without a parent and unattached, through the component overload with a null
    // component.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPicturePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent and attach flag through unchanged.
    return ViewDataBinding.<ActivityPicturePreBinding>inflateInternal(inflater, R.layout.activity_picture_pre, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPicturePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicturePreBinding>inflateInternal(inflater, R.layout.activity_picture_pre, null, false, component);
  }

  public static ActivityPicturePreBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Uses a null component, as the inflate overloads do.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityPicturePreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_picture_pre.
    return (ActivityPicturePreBinding)bind(component, view, R.layout.activity_picture_pre);
  }
}
