/*
 * Exposes a RecyclerView, a SmartRefreshLayout and an enter button from
 * R.layout.activity_remote_package_choose_list, plus one bindable RemoteUpperVM. Static factories
 * inflate the layout, optionally into a parent, or bind a view that was already inflated. Each
 * overload without a component forwards with DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.RemoteUpperVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRemotePackageChooseListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HTextView tvEnter;

  /**
   * Null until the subclass setter stores a model. The getter returns it unchanged.
   */
  @Bindable
  protected RemoteUpperVM mRemoteUpperVM;

  /**
   * Views are assigned by position, so the argument order used by the subclass must match this
   * parameter list.
   */
  public ActivityRemotePackageChooseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      HTextView tvEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEnter = tvEnter;
  }

  /**
   * Abstract so the implementing subclass can record the change and schedule a rebind along with
   * the assignment.
   */
  public abstract void setRemoteUpperVM(@Nullable RemoteUpperVM remoteUpperVM);

  @Nullable
  public RemoteUpperVM getRemoteUpperVM() {
    return mRemoteUpperVM;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. Otherwise root, which may be
   * null, only supplies layout parameters.
   */
  @NonNull
  public static ActivityRemotePackageChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemotePackageChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_remote_package_choose_list and returns its binding, typed
    // by the explicit type argument.
    return ViewDataBinding.<ActivityRemotePackageChooseListBinding>inflateInternal(inflater, R.layout.activity_remote_package_choose_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemotePackageChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemotePackageChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRemotePackageChooseListBinding>inflateInternal(inflater, R.layout.activity_remote_package_choose_list, null, false, component);
  }

  @NonNull
  public static ActivityRemotePackageChooseListBinding bind(@NonNull View view) {
    // The view must be the root of a layout inflated from activity_remote_package_choose_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemotePackageChooseListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an
    // ActivityRemotePackageChooseListBinding.
    return (ActivityRemotePackageChooseListBinding)bind(component, view, R.layout.activity_remote_package_choose_list);
  }
}
