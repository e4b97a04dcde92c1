/*
 * Declares the typed holder for activity_plant_detail: a MagicIndicator, a
 * CustomFragmentViewPager, the included title bar as its own LayoutTitleBinding, and a bindable
 * PlantEditVM. The inflate and bind overloads funnel into inflateInternal or bind with that layout
 * id, using the default component unless one is passed. A subclass implements the abstract setter
 * and fills the field that getPlantEditVM returns.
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

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.all.adapter.CustomFragmentViewPager;
import com.brirafen.solar.ui.rescue.vm.PlantEditVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityPlantDetailBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  /**
   * The included title bar is exposed as a binding rather than a view, so callers reach its views
   * and variables through it.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitleGroup;

  @NonNull
  public final CustomFragmentViewPager viewPager;

  @Bindable
  protected PlantEditVM mPlantEditVM;

  /**
   * The subclass passes in views it has already found and cast; this constructor just keeps them.
   */
  public ActivityPlantDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, LayoutTitleBinding layoutTitleGroup,
      CustomFragmentViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.layoutTitleGroup = layoutTitleGroup;
    this.viewPager = viewPager;
  }

  public abstract void setPlantEditVM(@Nullable PlantEditVM plantEditVM);

  @Nullable
  public PlantEditVM getPlantEditVM() {
    return mPlantEditVM;
  }

  @NonNull
  public static ActivityPlantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlantDetailBinding>inflateInternal(inflater, R.layout.activity_plant_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPlantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller decides where the root goes.
    return ViewDataBinding.<ActivityPlantDetailBinding>inflateInternal(inflater, R.layout.activity_plant_detail, null, false, component);
  }

  public static ActivityPlantDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlantDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from activity_plant_detail, casting the result
    // to this type.
    return (ActivityPlantDetailBinding)bind(component, view, R.layout.activity_plant_detail);
  }
}
