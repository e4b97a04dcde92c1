/*
 * Declares the view handles and view-model slot for the activity_device_new layout: a title row
 * with back and right icons, a MagicIndicator strip and a CustomFragmentViewPager. Instances come
 * either from the inflate overloads, which build the tree from the layout id, or from bind, which
 * wraps a tree already inflated from that layout. The DeviceNewVM held in mDevNewVM is replaced
 * through the abstract setDevNewVM, so the concrete subclass can schedule a refresh of the title
 * icons.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.all.adapter.CustomFragmentViewPager;
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityDeviceNewBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final CustomFragmentViewPager viewPager;

  /**
   * Null until setDevNewVM is called; the subclass reads it on each binding pass.
   */
  @Bindable
  protected DeviceNewVM mDevNewVM;

  /**
   * The views arrive already resolved from the inflated hierarchy; the base class takes the number
   * of observable fields the subclass will watch.
   */
  public ActivityDeviceNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, ImageView ivTitleBack, ImageView ivTitleRight,
      RelativeLayout layoutTitle, TextView tvLayoutTitle, CustomFragmentViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleRight = ivTitleRight;
    this.layoutTitle = layoutTitle;
    this.tvLayoutTitle = tvLayoutTitle;
    this.viewPager = viewPager;
  }

  public abstract void setDevNewVM(@Nullable DeviceNewVM devNewVM);

  @Nullable
  public DeviceNewVM getDevNewVM() {
    return mDevNewVM;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceNewBinding>inflateInternal(inflater, R.layout.activity_device_new, root, attachToRoot, component);
  }

  /**
   * With no parent, the returned root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceNewBinding>inflateInternal(inflater, R.layout.activity_device_new, null, false, component);
  }

  /**
   * The view must come from activity_device_new, because the layout id selects which binding class
   * is created.
   */
  public static ActivityDeviceNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeviceNewBinding)bind(component, view, R.layout.activity_device_new);
  }
}
