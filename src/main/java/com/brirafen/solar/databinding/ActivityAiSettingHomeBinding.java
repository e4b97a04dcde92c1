/*
 * Exposes the views of the activity_ai_setting_home layout as typed final fields and holds the
 * AiSettingVM bound to that layout. The views include one check box, two switches, three
 * RecyclerViews and several text views. A subclass supplies the concrete binding and implements
 * setAiSettingVM. Callers reach an instance through the static inflate and bind factories, each of
 * which resolves against R.layout.activity_ai_setting_home. The view references are assigned once
 * in the constructor and never change afterwards.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.AiSettingVM;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ActivityAiSettingHomeBinding extends ViewDataBinding {
  public final MaterialCheckBox checkZeroFeed;

  public final RecyclerView recyclerAiView;

  public final RecyclerView recyclerEditView;

  public final RecyclerView recyclerNoEditView;

  public final SwitchMaterial switchAiControl;

  public final SwitchMaterial switchAiHelper;

  public final TextView tvAiHelper;

  public final TextView tvAiPrice;

  public final TextView tvAiValue;

  public final HTextView tvExecute;

  public final TextView tvIncome;

  public final TextView tvSwitchAiControl;

  /**
   * Null until the subclass's setAiSettingVM runs; getAiSettingVM returns it as it stands.
   */
  protected AiSettingVM mAiSettingVM;

  public ActivityAiSettingHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkZeroFeed, RecyclerView recyclerAiView, RecyclerView recyclerEditView,
      RecyclerView recyclerNoEditView, SwitchMaterial switchAiControl,
      SwitchMaterial switchAiHelper, TextView tvAiHelper, TextView tvAiPrice, TextView tvAiValue,
      HTextView tvExecute, TextView tvIncome, TextView tvSwitchAiControl) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks;
    // ActivityAiSettingHomeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkZeroFeed = checkZeroFeed;
    this.recyclerAiView = recyclerAiView;
    this.recyclerEditView = recyclerEditView;
    this.recyclerNoEditView = recyclerNoEditView;
    this.switchAiControl = switchAiControl;
    this.switchAiHelper = switchAiHelper;
    this.tvAiHelper = tvAiHelper;
    this.tvAiPrice = tvAiPrice;
    this.tvAiValue = tvAiValue;
    this.tvExecute = tvExecute;
    this.tvIncome = tvIncome;
    this.tvSwitchAiControl = tvSwitchAiControl;
  }

  public abstract void setAiSettingVM(AiSettingVM aiSettingVM);

  public AiSettingVM getAiSettingVM() {
    return mAiSettingVM;
  }

  public static ActivityAiSettingHomeBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Null picks the overload that takes a component, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  public static ActivityAiSettingHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // attachToRoot is forwarded unchanged, so passing true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityAiSettingHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_setting_home, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAiSettingHomeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_setting_home, null, false, component);
  }

  public static ActivityAiSettingHomeBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAiSettingHomeBinding bind(View view, Object component) {
    // Resolves the binding of a view already inflated from activity_ai_setting_home; the cast
    // depends on that layout id.
    return (ActivityAiSettingHomeBinding)bind(component, view, R.layout.activity_ai_setting_home);
  }
}
