/*
 * Abstract binding for the activity_video_play layout. It exposes a StandardGSYVideoPlayer and two
 * AlignTextViews as final fields, and it holds one bindable slot typed as BaseViewModel. The
 * inflate overloads that take no component pass a null component to the deprecated overloads,
 * which inflate R.layout.activity_video_play through ViewDataBinding.inflateInternal, while bind
 * wraps a view that has already been inflated.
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
import com.brirafen.solar.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import me.codeboy.android.aligntextview.AlignTextView;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {

  @NonNull
  public final StandardGSYVideoPlayer bannerVideo;

  @NonNull
  public final AlignTextView tvContent;

  @NonNull
  public final AlignTextView tvTitle;

  /**
   * Because the slot is typed as BaseViewModel, any model subclass fits. getPlayVM returns it
   * unchanged, and it is null until setPlayVM stores one.
   */
  @Bindable
  protected BaseViewModel mPlayVM;

  /**
   * The views are stored in argument order (player, content text, title text), so a subclass that
   * swaps the two AlignTextView arguments still compiles but binds the wrong views.
   */
  public ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StandardGSYVideoPlayer bannerVideo, AlignTextView tvContent, AlignTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerVideo = bannerVideo;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses implement this method and decide how a new model reaches the views.
   */
  public abstract void setPlayVM(@Nullable BaseViewModel playVM);

  @Nullable
  public BaseViewModel getPlayVM() {
    return mPlayVM;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated root is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
  }

  public static ActivityVideoPlayBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (ActivityVideoPlayBinding)bind(component, view, R.layout.activity_video_play);
  }
}
