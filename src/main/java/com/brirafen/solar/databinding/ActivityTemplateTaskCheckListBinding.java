/*
 * Wraps the inflated template task checklist screen and exposes its search bar, empty-data layout,
 * refresh layout, group frame, list, check-all, confirm and count views as final fields, plus one
 * TemplateVM variable. The title bar include has no field here; only the subclass holds it. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this screen's
 * layout id.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HFrameLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.TemplateVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTemplateTaskCheckListBinding extends ViewDataBinding {
  public final HFrameLayout layoutGroup;

  public final LinearLayout llNoDataShow;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final SearchToolSwitchView searchBar;

  public final TextView tvCheckAll;

  public final HTextView tvConfirm;

  public final TextView tvCount;

  /**
   * Holds the last value passed to setTemplateVM. It is null until the subclass stores one.
   */
  protected TemplateVM mTemplateVM;

  /**
   * Keeps the views the subclass located, in constructor order. The subclass passes 0 as the local
   * field count, so nothing is observed.
   */
  public ActivityTemplateTaskCheckListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HFrameLayout layoutGroup, LinearLayout llNoDataShow,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar,
      TextView tvCheckAll, HTextView tvConfirm, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGroup = layoutGroup;
    this.llNoDataShow = llNoDataShow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvCheckAll = tvCheckAll;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setTemplateVM(TemplateVM templateVM);

  public TemplateVM getTemplateVM() {
    return mTemplateVM;
  }

  public static ActivityTemplateTaskCheckListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component result is unused. The call below supplies a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityTemplateTaskCheckListBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Two arguments select the (LayoutInflater, Object) overload, so no parent is used.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityTemplateTaskCheckListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityTemplateTaskCheckListBinding>inflateInternal(inflater, R.layout.activity_template_task_check_list, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityTemplateTaskCheckListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityTemplateTaskCheckListBinding>inflateInternal(inflater, R.layout.activity_template_task_check_list, null, false, component);
  }

  /**
   * The view must come from this screen's layout, because the result of the two-argument bind is
   * cast to this type.
   */
  public static ActivityTemplateTaskCheckListBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTemplateTaskCheckListBinding bind(View view,
      Object component) {
    return (ActivityTemplateTaskCheckListBinding)bind(component, view, R.layout.activity_template_task_check_list);
  }
}
