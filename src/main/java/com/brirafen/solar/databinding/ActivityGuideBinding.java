/*
 * Declares the handles for the activity_guide layout: a Banner, a PointView and an HTextView, plus
 * a slot for a BaseViewModel. Instances come either from inflate, which builds the tree from the
 * layout id, or from bind, which wraps an existing tree inflated from that layout. The model is
 * replaced only through the abstract setGuideViewModel, which the subclass implements.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.PointView;
import com.youth.banner.Banner;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final PointView pointView;

  @NonNull
  public final HTextView tvExperience;

  /**
   * Typed as BaseViewModel, so any model subclass fits; null until set.
   */
  @Bindable
  protected BaseViewModel mGuideViewModel;

  /**
   * The three views are located before this runs; the base class takes the subclass's observable
   * field count.
   */
  public ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, PointView pointView, HTextView tvExperience) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.pointView = pointView;
    this.tvExperience = tvExperience;
  }

  public abstract void setGuideViewModel(@Nullable BaseViewModel guideViewModel);

  @Nullable
  public BaseViewModel getGuideViewModel() {
    return mGuideViewModel;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and, with attachToRoot
   * true, also becomes the parent.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and no attachment.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  /**
   * Only valid on a view inflated from activity_guide.
   */
  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
