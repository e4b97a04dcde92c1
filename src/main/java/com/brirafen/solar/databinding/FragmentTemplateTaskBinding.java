/*
 * Exposes the views of the fragment_template_task layout as typed fields, together with the
 * TemplateVM bound to it. Instances are produced by the inflate overloads, which inflate that
 * fixed layout, or by bind, which wraps a root that already exists. The recycler, refresh layout
 * and search bar are final and fixed at construction. The view model is written by the subclass
 * through setTemplateVM, and getTemplateVM returns it as stored, which is null until it is set.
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

import com.brirafen.solar.R;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.TemplateVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTemplateTaskBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolSwitchView searchBar;

  /**
   * Holds the view model that the subclass assigns; the getter reads it back unchanged.
   */
  @Bindable
  protected TemplateVM mTemplateVM;

  public FragmentTemplateTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, SearchToolSwitchView searchBar) {
    // The superclass is constructed first and takes the local field count, which sizes its
    // observed-field listener array.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
  }

  /**
   * Abstract, so the concrete class decides what assigning the model also does.
   */
  public abstract void setTemplateVM(@Nullable TemplateVM templateVM);

  @Nullable
  public TemplateVM getTemplateVM() {
    return mTemplateVM;
  }

  @NonNull
  public static FragmentTemplateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload with a null component; that overload performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentTemplateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Lands on the (inflater, Object) overload, so the layout has no parent and stays detached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout and returns its binding. With attachToRoot true the view is added
    // to root.
    return ViewDataBinding.<FragmentTemplateTaskBinding>inflateInternal(inflater, R.layout.fragment_template_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateTaskBinding>inflateInternal(inflater, R.layout.fragment_template_task, null, false, component);
  }

  public static FragmentTemplateTaskBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Wraps an already inflated root instead of inflating. The view must be the root of this
    // layout.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentTemplateTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class resolves the binding by layout id, and the cast narrows the returned
    // ViewDataBinding.
    return (FragmentTemplateTaskBinding)bind(component, view, R.layout.fragment_template_task);
  }
}
