/*
 * Holds the activity_operation_detail layout: the included title layout as its own nested binding,
 * a RecyclerView, and a protected OperationListVM. Inflate and bind overloads create the binding
 * from the layout resource or attach it to an existing root. The subclass implements
 * setOperationVM, and getOperationVM returns whatever that setter stored.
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

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.OperationListVM;

public abstract class ActivityOperationDetailBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included title layout, not a View; its views are reached
   * through it, and its root view through getRoot().
   */
  @NonNull
  public final LayoutTitleBinding layoutTitleGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setOperationVM runs; the subclass reads it during a rebind to get the title bar
   * model.
   */
  @Bindable
  protected OperationListVM mOperationVM;

  public ActivityOperationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBinding layoutTitleGroup, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitleGroup = layoutTitleGroup;
    this.recyclerView = recyclerView;
  }

  public abstract void setOperationVM(@Nullable OperationListVM operationVM);

  @Nullable
  public OperationListVM getOperationVM() {
    return mOperationVM;
  }

  @NonNull
  public static ActivityOperationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component that is looked up here is not kept; the next overload receives null as
    // the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOperationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds from R.layout.activity_operation_detail; when attachToRoot is true, the result is
    // added under root.
    return ViewDataBinding.<ActivityOperationDetailBinding>inflateInternal(inflater, R.layout.activity_operation_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOperationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOperationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the tree is left unattached, so the caller places getRoot() into a
    // container itself.
    return ViewDataBinding.<ActivityOperationDetailBinding>inflateInternal(inflater, R.layout.activity_operation_detail, null, false, component);
  }

  public static ActivityOperationDetailBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityOperationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID is fixed, so view should be the root of an activity_operation_detail
    // hierarchy.
    return (ActivityOperationDetailBinding)bind(component, view, R.layout.activity_operation_detail);
  }
}
