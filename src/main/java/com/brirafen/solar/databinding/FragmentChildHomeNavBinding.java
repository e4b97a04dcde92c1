/*
 * Typed handle for the child home navigation layout, holding its RecyclerView and
 * SmartRefreshLayout plus a NavHomeCardVM slot whose setter the subclass provides. The static
 * inflate and bind entry points pass a null component down to the library helpers with
 * R.layout.fragment_child_home_nav and cast the returned binding to this type. The two views are
 * final and set once in the constructor.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.NavHomeCardVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentChildHomeNavBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Null until setNavChildHomeVM runs in the subclass; the getter returns it unchanged.
   */
  protected NavHomeCardVM mNavChildHomeVM;

  /**
   * _localFieldCount tells the base class how many observable fields it must watch; the subclass
   * passes 0, so none are watched.
   */
  public FragmentChildHomeNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setNavChildHomeVM(@Nullable NavHomeCardVM navChildHomeVM);

  @Nullable
  public NavHomeCardVM getNavChildHomeVM() {
    return mNavChildHomeVM;
  }

  @NonNull
  public static FragmentChildHomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The null component is forwarded to inflateInternal; with attachToRoot true, the inflated
    // view becomes a child of root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentChildHomeNavBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the returned root gets no layout params from a container until
    // the caller adds it to one.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentChildHomeNavBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static FragmentChildHomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChildHomeNavBinding>inflateInternal(inflater, R.layout.fragment_child_home_nav, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildHomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentChildHomeNavBinding>inflateInternal(inflater, R.layout.fragment_child_home_nav, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildHomeNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the layout up by id so the library can build the matching binding for view; the cast
    // only narrows the return type.
    return (FragmentChildHomeNavBinding)bind(component, view, R.layout.fragment_child_home_nav);
  }
}
