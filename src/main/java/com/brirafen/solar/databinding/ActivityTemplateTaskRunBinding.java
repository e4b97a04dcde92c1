/*
 * Declares the typed view holder for the activity_template_task_run layout. It holds final
 * references to the progress header, the refreshable list, the bottom action texts and the
 * included title bar binding, plus a nullable TemplateVM slot. Every static inflate and bind
 * factory funnels into ViewDataBinding.inflateInternal or bind with this layout id, and the
 * library returns the concrete subclass. That subclass implements setTemplateVM and pushes the
 * model into the views. Callers read the view fields directly and hand in the view model through
 * setTemplateVM or setVariable.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.TemplateVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTemplateTaskRunBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCenterLoadGif;

  @NonNull
  public final ImageView ivLoadGif;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * This is a nested binding for the included title layout, not a view; the subclass feeds it the
   * view model's title bar model.
   */
  @NonNull
  public final LayoutTitleBinding layoutGroupTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HTextView tvExecute;

  @NonNull
  public final HTextView tvFail;

  @NonNull
  public final FrameLayout tvLayoutProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final HTextView tvSuccess;

  @NonNull
  public final TextView tvTime;

  /**
   * Backing field for getTemplateVM. The subclass setter writes it and also marks the binding
   * dirty, so assigning the field directly would not schedule a rebind.
   */
  protected TemplateVM mTemplateVM;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * the concrete class passes 1, for the included title binding.
   */
  public ActivityTemplateTaskRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCenterLoadGif, ImageView ivLoadGif, LinearLayout layoutBottom,
      LayoutTitleBinding layoutGroupTitle, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, HTextView tvExecute, HTextView tvFail,
      FrameLayout tvLayoutProgress, TextView tvName, TextView tvProgress, HTextView tvSuccess,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCenterLoadGif = ivCenterLoadGif;
    this.ivLoadGif = ivLoadGif;
    this.layoutBottom = layoutBottom;
    this.layoutGroupTitle = layoutGroupTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvExecute = tvExecute;
    this.tvFail = tvFail;
    this.tvLayoutProgress = tvLayoutProgress;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvSuccess = tvSuccess;
    this.tvTime = tvTime;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted, and the next pass
   * then hands a null title bar model to the included binding.
   */
  public abstract void setTemplateVM(@Nullable TemplateVM templateVM);

  @Nullable
  public TemplateVM getTemplateVM() {
    return mTemplateVM;
  }

  @NonNull
  public static ActivityTemplateTaskRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The fetched default component is not used; null is passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateTaskRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<ActivityTemplateTaskRunBinding>inflateInternal(inflater, R.layout.activity_template_task_run, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateTaskRunBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateTaskRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateTaskRunBinding>inflateInternal(inflater, R.layout.activity_template_task_run, null, false, component);
  }

  public static ActivityTemplateTaskRunBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTemplateTaskRunBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on the view being the root of
    // activity_template_task_run.
    return (ActivityTemplateTaskRunBinding)bind(component, view, R.layout.activity_template_task_run);
  }
}
