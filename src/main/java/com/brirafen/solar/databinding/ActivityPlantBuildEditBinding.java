/*
 * Declares the typed view holder for activity_plant_build_edit: a FlowProgressLayout and a content
 * FrameLayout exposed as final fields, plus a bindable PlantManagerVM slot. The static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or bind with that layout id, and they
 * supply the default binding component when none is given. The setter is abstract, so a concrete
 * subclass stores into the field that the getter reads.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.custom.flow.FlowProgressLayout;
import com.brirafen.solar.ui.user.vm.PlantManagerVM;

public abstract class ActivityPlantBuildEditBinding extends ViewDataBinding {
  @NonNull
  public final FlowProgressLayout floating;

  @NonNull
  public final FrameLayout frameContent;

  @Bindable
  protected PlantManagerVM mPlantUserVM;

  /**
   * The views arrive already found and cast by the subclass; this constructor only stores them.
   */
  public ActivityPlantBuildEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowProgressLayout floating, FrameLayout frameContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floating = floating;
    this.frameContent = frameContent;
  }

  public abstract void setPlantUserVM(@Nullable PlantManagerVM plantUserVM);

  @Nullable
  public PlantManagerVM getPlantUserVM() {
    return mPlantUserVM;
  }

  @NonNull
  public static ActivityPlantBuildEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlantBuildEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the new root stands
    // alone.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlantBuildEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlantBuildEditBinding>inflateInternal(inflater, R.layout.activity_plant_build_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPlantBuildEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlantBuildEditBinding>inflateInternal(inflater, R.layout.activity_plant_build_edit, null, false, component);
  }

  public static ActivityPlantBuildEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlantBuildEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view; the layout id tells the lookup which layout the
    // view must come from.
    return (ActivityPlantBuildEditBinding)bind(component, view, R.layout.activity_plant_build_edit);
  }
}
