/*
 * Typed holder for the views of the fragment_tools_nav layout: the banner, the list, the refresh
 * container and the title text, plus the NavToolVM bound to them. Instances come from the inflate
 * overloads, which inflate that fixed layout, or from bind, which wraps a root that is already
 * inflated. The view references are final and set in the constructor. The view model field is
 * written only by the subclass's setNavToolVM and is returned unchanged by getNavToolVM.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.NavToolVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentToolsNavBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLayoutTitle;

  /**
   * Set by the subclass when a model is assigned; null until then.
   */
  @Bindable
  protected NavToolVM mNavToolVM;

  public FragmentToolsNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView tvLayoutTitle) {
    // The parent must be constructed first and is given the local field count used for its
    // observed-field table.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  /**
   * Abstract so that the concrete binding can mark itself dirty and rebind when the model changes.
   */
  public abstract void setNavToolVM(@Nullable NavToolVM navToolVM);

  @Nullable
  public NavToolVM getNavToolVM() {
    return mNavToolVM;
  }

  @NonNull
  public static FragmentToolsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component to the four-argument overload, which inflates.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentToolsNavBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Chooses the (inflater, Object) overload, so the view has no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentToolsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout and returns its binding. The view is added to root when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentToolsNavBinding>inflateInternal(inflater, R.layout.fragment_tools_nav, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentToolsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsNavBinding>inflateInternal(inflater, R.layout.fragment_tools_nav, null, false, component);
  }

  public static FragmentToolsNavBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds to an already inflated root of this layout instead of inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentToolsNavBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class finds the binding for this layout id, and the cast narrows the result.
    return (FragmentToolsNavBinding)bind(component, view, R.layout.fragment_tools_nav);
  }
}
