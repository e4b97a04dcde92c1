/*
 * Typed handle to the message-home layout, with four LinearLayout, four TextView and four
 * HTextView fields named after the same four options (device, message, system and task). It also
 * holds a protected MessageListVM slot for the subclass to fill. The static factories inflate or
 * bind R.layout.activity_message_home. The short overloads supply DataBindingUtil's default
 * component and forward to deprecated overloads that call into ViewDataBinding.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.MessageListVM;

public abstract class ActivityMessageHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutOptionDevice;

  @NonNull
  public final LinearLayout layoutOptionMessage;

  @NonNull
  public final LinearLayout layoutOptionSystem;

  @NonNull
  public final LinearLayout layoutOptionTask;

  @NonNull
  public final HTextView tvDevicePoint;

  @NonNull
  public final HTextView tvMessagePoint;

  @NonNull
  public final TextView tvOptionDevice;

  @NonNull
  public final TextView tvOptionMessage;

  @NonNull
  public final TextView tvOptionSystem;

  @NonNull
  public final TextView tvOptionTask;

  @NonNull
  public final HTextView tvSystemPoint;

  @NonNull
  public final HTextView tvTaskPoint;

  @Bindable
  protected MessageListVM mMessageHomeViewModel;

  /**
   * Twelve views are passed in the fixed order of the fields. Several share a type, so a swapped
   * argument would attach a field to the wrong view without any cast failing.
   */
  public ActivityMessageHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutOptionDevice, LinearLayout layoutOptionMessage,
      LinearLayout layoutOptionSystem, LinearLayout layoutOptionTask, HTextView tvDevicePoint,
      HTextView tvMessagePoint, TextView tvOptionDevice, TextView tvOptionMessage,
      TextView tvOptionSystem, TextView tvOptionTask, HTextView tvSystemPoint,
      HTextView tvTaskPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOptionDevice = layoutOptionDevice;
    this.layoutOptionMessage = layoutOptionMessage;
    this.layoutOptionSystem = layoutOptionSystem;
    this.layoutOptionTask = layoutOptionTask;
    this.tvDevicePoint = tvDevicePoint;
    this.tvMessagePoint = tvMessagePoint;
    this.tvOptionDevice = tvOptionDevice;
    this.tvOptionMessage = tvOptionMessage;
    this.tvOptionSystem = tvOptionSystem;
    this.tvOptionTask = tvOptionTask;
    this.tvSystemPoint = tvSystemPoint;
    this.tvTaskPoint = tvTaskPoint;
  }

  /**
   * It is abstract so the subclass can store the model and schedule the views' update.
   */
  public abstract void setMessageHomeViewModel(@Nullable MessageListVM messageHomeViewModel);

  @Nullable
  public MessageListVM getMessageHomeViewModel() {
    return mMessageHomeViewModel;
  }

  @NonNull
  public static ActivityMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageHomeBinding bind(@NonNull View view) {
    // Uses the default component, and view must be the root of an inflated activity_message_home
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageHomeBinding>inflateInternal(inflater, R.layout.activity_message_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result, so the caller must add the root view
    // itself.
    return ViewDataBinding.<ActivityMessageHomeBinding>inflateInternal(inflater, R.layout.activity_message_home, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageHomeBinding)bind(component, view, R.layout.activity_message_home);
  }
}
