/*
 * Exposes typed handles to the views of the activity_scan_intall layout and a slot for a
 * NavMineVM, with static factories that inflate that layout or attach to a view already inflated
 * from it. The ViewDataBinding base creates the concrete subclass. That subclass's setNavMineVM
 * stores the model in mNavMineVM and schedules a rebind, and getNavMineVM only returns that field.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView;
import com.brirafen.solar.vm.NavMineVM;

public abstract class ActivityScanIntallBinding extends ViewDataBinding {
  @NonNull
  public final StarEditLayoutView evCode;

  /**
   * Typed as FrameLayout, so only container methods are available on it.
   */
  @NonNull
  public final FrameLayout ivScan;

  @NonNull
  public final FrameLayout layoutInstall;

  @NonNull
  public final FrameLayout layoutScan;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvEmail;

  /**
   * Typed as HTextView from the core shape package, unlike the plain TextViews around it.
   */
  @NonNull
  public final HTextView tvEnter;

  @NonNull
  public final TextView tvInstallCode;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTip;

  /**
   * Null until setNavMineVM runs. The subclass reads it when it binds the title bar, and a null
   * value clears the title model.
   */
  protected NavMineVM mNavMineVM;

  /**
   * The parameters follow field order, not the slot order used by the subclass. Each handle is
   * final and stays fixed for the life of the binding.
   */
  public ActivityScanIntallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StarEditLayoutView evCode, FrameLayout ivScan, FrameLayout layoutInstall,
      FrameLayout layoutScan, TextView tvCompany, TextView tvEmail, HTextView tvEnter,
      TextView tvInstallCode, TextView tvMobile, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evCode = evCode;
    this.ivScan = ivScan;
    this.layoutInstall = layoutInstall;
    this.layoutScan = layoutScan;
    this.tvCompany = tvCompany;
    this.tvEmail = tvEmail;
    this.tvEnter = tvEnter;
    this.tvInstallCode = tvInstallCode;
    this.tvMobile = tvMobile;
    this.tvTip = tvTip;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setNavMineVM(@Nullable NavMineVM navMineVM);

  @Nullable
  public NavMineVM getNavMineVM() {
    return mNavMineVM;
  }

  @NonNull
  public static ActivityScanIntallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityScanIntallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_scan_intall under root. When attachToRoot is false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityScanIntallBinding>inflateInternal(inflater, R.layout.activity_scan_intall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanIntallBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityScanIntallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back unattached and without container layout
    // params.
    return ViewDataBinding.<ActivityScanIntallBinding>inflateInternal(inflater, R.layout.activity_scan_intall, null, false, component);
  }

  public static ActivityScanIntallBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityScanIntallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_scan_intall.
    return (ActivityScanIntallBinding)bind(component, view, R.layout.activity_scan_intall);
  }
}
