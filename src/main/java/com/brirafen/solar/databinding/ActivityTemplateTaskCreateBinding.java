/*
 * Wraps the inflated template task creation screen and exposes its execution name editor, included
 * title bar binding, mode label, append and check mode options, select and choose type texts and
 * save button as final fields, plus one TemplateVM variable. Every inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with this screen's layout id, and the subclass
 * fills the fields and applies the variable.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView;
import com.brirafen.solar.vm.TemplateVM;

public abstract class ActivityTemplateTaskCreateBinding extends ViewDataBinding {
  public final StarEditLayoutView evExecutionName;

  public final LayoutTitleBinding layoutGroupTitle;

  public final TextView tvAppendMode;

  public final TextView tvCheckMode;

  public final TextView tvChooseType;

  public final TextView tvModeLabel;

  public final HTextView tvSave;

  public final TextView tvSelectType;

  /**
   * Holds the last value passed to setTemplateVM. It stays null until the subclass stores one.
   */
  protected TemplateVM mTemplateVM;

  /**
   * Stores the views the subclass already resolved. The local field count is how many observed
   * fields the base class tracks.
   */
  public ActivityTemplateTaskCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StarEditLayoutView evExecutionName, LayoutTitleBinding layoutGroupTitle,
      TextView tvAppendMode, TextView tvCheckMode, TextView tvChooseType, TextView tvModeLabel,
      HTextView tvSave, TextView tvSelectType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evExecutionName = evExecutionName;
    this.layoutGroupTitle = layoutGroupTitle;
    this.tvAppendMode = tvAppendMode;
    this.tvCheckMode = tvCheckMode;
    this.tvChooseType = tvChooseType;
    this.tvModeLabel = tvModeLabel;
    this.tvSave = tvSave;
    this.tvSelectType = tvSelectType;
  }

  /**
   * The subclass records the value, sets a dirty bit and asks for a rebind.
   */
  public abstract void setTemplateVM(TemplateVM templateVM);

  public TemplateVM getTemplateVM() {
    return mTemplateVM;
  }

  public static ActivityTemplateTaskCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but not used. A null component goes to the four-argument
    // overload.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityTemplateTaskCreateBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the (LayoutInflater, Object) overload, so there is no parent and no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityTemplateTaskCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityTemplateTaskCreateBinding>inflateInternal(inflater, R.layout.activity_template_task_create, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityTemplateTaskCreateBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityTemplateTaskCreateBinding>inflateInternal(inflater, R.layout.activity_template_task_create, null, false, component);
  }

  /**
   * Intended for a view inflated from this screen's layout. The cast in the two-argument bind
   * depends on it.
   */
  public static ActivityTemplateTaskCreateBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTemplateTaskCreateBinding bind(View view,
      Object component) {
    return (ActivityTemplateTaskCreateBinding)bind(component, view, R.layout.activity_template_task_create);
  }
}
