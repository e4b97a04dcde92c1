/*
 * Declares the view references and bindable BleManagerVM for the remote upper layout. That layout
 * has a title, status icon and text, a refresh layout with a recycler view, and paired progress
 * bars with progress and time text for the download and install stages. Each public field is final
 * and set once by the constructor from the view mapped to its layout ID. Static factories inflate
 * activity_remote_upper or bind an existing view. Subclasses must implement setBleManagerVM.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.vm.BleManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRemoteUpperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout layoutUpperStatus;

  /**
   * progressInstallView and progressView are separate bars; their text companions are
   * tvInstallProgress and tvDownProgress.
   */
  @NonNull
  public final ProgressBar progressInstallView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The down and install text fields come in label/value pairs, such as tvDownTimeLabel with
   * tvDownTime.
   */
  @NonNull
  public final TextView tvDownProgress;

  @NonNull
  public final TextView tvDownTime;

  @NonNull
  public final TextView tvDownTimeLabel;

  @NonNull
  public final TextView tvInstallLabel;

  @NonNull
  public final TextView tvInstallProgress;

  @NonNull
  public final TextView tvInstallTime;

  @NonNull
  public final TextView tvInstallTimeLabel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BleManagerVM mBleManagerVM;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the layout. The
   * concrete subclass supplies each one by casting a mapped slot, so any reorder here must be
   * matched there.
   */
  public ActivityRemoteUpperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivState, LinearLayout layoutUpperStatus, ProgressBar progressInstallView,
      ProgressBar progressView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView tvDownProgress, TextView tvDownTime, TextView tvDownTimeLabel,
      TextView tvInstallLabel, TextView tvInstallProgress, TextView tvInstallTime,
      TextView tvInstallTimeLabel, TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivState = ivState;
    this.layoutUpperStatus = layoutUpperStatus;
    this.progressInstallView = progressInstallView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDownProgress = tvDownProgress;
    this.tvDownTime = tvDownTime;
    this.tvDownTimeLabel = tvDownTimeLabel;
    this.tvInstallLabel = tvInstallLabel;
    this.tvInstallProgress = tvInstallProgress;
    this.tvInstallTime = tvInstallTime;
    this.tvInstallTimeLabel = tvInstallTimeLabel;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setBleManagerVM(@Nullable BleManagerVM bleManagerVM);

  @Nullable
  public BleManagerVM getBleManagerVM() {
    return mBleManagerVM;
  }

  @NonNull
  public static ActivityRemoteUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRemoteUpperBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_remote_upper. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityRemoteUpperBinding>inflateInternal(inflater, R.layout.activity_remote_upper, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityRemoteUpperBinding>inflateInternal(inflater, R.layout.activity_remote_upper, null, false, component);
  }

  public static ActivityRemoteUpperBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument bind with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityRemoteUpperBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for a view that was inflated from activity_remote_upper.
    return (ActivityRemoteUpperBinding)bind(component, view, R.layout.activity_remote_upper);
  }
}
