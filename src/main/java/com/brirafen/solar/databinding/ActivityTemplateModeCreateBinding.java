/*
 * Wraps the inflated template-mode creation screen and exposes its name editor, indicator,
 * included title bar binding, refresh layout, save button and view pager as final fields, plus one
 * TemplateVM variable. Callers get an instance through inflate or bind. Every overload ends in
 * ViewDataBinding's inflateInternal or bind with this screen's layout id, and the concrete
 * subclass fills the fields and applies the variable.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.TemplateVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityTemplateModeCreateBinding extends ViewDataBinding {
  public final MultiEditTextView evName;

  public final MagicIndicator indicator;

  public final LayoutTitleBinding layoutGroupTitle;

  public final SmartRefreshLayout refreshLayout;

  public final HTextView tvSave;

  public final ViewPager viewPager;

  /**
   * Holds the last value passed to setTemplateVM. It stays null until the subclass stores one, so
   * getTemplateVM returns null before then.
   */
  protected TemplateVM mTemplateVM;

  /**
   * Receives views that the subclass has already located and keeps them as given. The local field
   * count tells the base class how many observed fields it must track.
   */
  public ActivityTemplateModeCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiEditTextView evName, MagicIndicator indicator,
      LayoutTitleBinding layoutGroupTitle, SmartRefreshLayout refreshLayout, HTextView tvSave,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evName = evName;
    this.indicator = indicator;
    this.layoutGroupTitle = layoutGroupTitle;
    this.refreshLayout = refreshLayout;
    this.tvSave = tvSave;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views update on
   * the next binding pass rather than here.
   */
  public abstract void setTemplateVM(TemplateVM templateVM);

  public TemplateVM getTemplateVM() {
    return mTemplateVM;
  }

  public static ActivityTemplateModeCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component returned here is discarded. The call below passes a null component to
    // the four-argument overload.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityTemplateModeCreateBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // With two arguments this resolves to the (LayoutInflater, Object) overload, so there is no
    // parent and nothing is attached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityTemplateModeCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityTemplateModeCreateBinding>inflateInternal(inflater, R.layout.activity_template_mode_create, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityTemplateModeCreateBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityTemplateModeCreateBinding>inflateInternal(inflater, R.layout.activity_template_mode_create, null, false, component);
  }

  /**
   * Expects a view already inflated from this screen's layout. The cast in the two-argument bind
   * relies on that.
   */
  public static ActivityTemplateModeCreateBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTemplateModeCreateBinding bind(View view,
      Object component) {
    return (ActivityTemplateModeCreateBinding)bind(component, view, R.layout.activity_template_mode_create);
  }
}
