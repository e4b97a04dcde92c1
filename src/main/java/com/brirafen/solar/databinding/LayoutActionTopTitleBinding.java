/*
 * Declares the binding for the layout_action_top_title layout. It holds the two TextViews tvLabel
 * and tvTitle and a RegisterVM variable, and offers static inflate and bind factories. The inflate
 * overloads without a component, and bind(View), forward to the overloads that take one, passing
 * null. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_action_top_title, and the library returns the concrete subclass. Storing the
 * view model is left abstract, so the subclass decides what a new value triggers.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.vm.RegisterVM;

public abstract class LayoutActionTopTitleBinding extends ViewDataBinding {
  // variables
  protected RegisterVM mRegisterViewModel;

  // views
  public final TextView tvLabel;

  public final TextView tvTitle;

  public LayoutActionTopTitleBinding(Object bindingComponent, View root, int localFieldCount,
      TextView tvLabel, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  public abstract void setRegisterViewModel(@Nullable RegisterVM registerViewModel);

  @Nullable
  public RegisterVM getRegisterViewModel() {
    return mRegisterViewModel;
  }

  // methods
  public static LayoutActionTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is discarded; the component passed on below is null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LayoutActionTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static LayoutActionTopTitleBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static LayoutActionTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the library create the matching binding class; component may be
    // null.
    return ViewDataBinding.<LayoutActionTopTitleBinding>inflateInternal(inflater, R.layout.layout_action_top_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutActionTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutActionTopTitleBinding>inflateInternal(inflater, R.layout.layout_action_top_title, null, false, component);
  }

  @Deprecated
  public static LayoutActionTopTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the view is expected
    // to be the root of this layout.
    return (LayoutActionTopTitleBinding)bind(component, view, R.layout.layout_action_top_title);
  }
}
