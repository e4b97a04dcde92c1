/*
 * Declares the typed view holder for the activity_terminal_edit layout. It holds starred edit rows
 * for company, name, nation, mobile, email and password, two row containers, a label, an enter
 * text and a nullable TerminalListVM. Every inflate and bind factory resolves to
 * ViewDataBinding.inflateInternal or bind with this layout id. The concrete subclass implements
 * setTerminalViewModel to push the model into the included title bar, which this class does not
 * expose.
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

import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView;
import com.brirafen.solar.vm.TerminalListVM;

public abstract class ActivityTerminalEditBinding extends ViewDataBinding {
  @NonNull
  public final StarEditLayoutView evCompanyName;

  @NonNull
  public final StarEditLayoutView evEmail;

  @NonNull
  public final StarEditLayoutView evMobile;

  @NonNull
  public final StarEditLayoutView evMobileNation;

  @NonNull
  public final StarEditLayoutView evName;

  @NonNull
  public final StarEditLayoutView evPassword;

  @NonNull
  public final HLinearLayout layoutMobileCurrent;

  @NonNull
  public final HLinearLayout layoutNotEdit;

  @NonNull
  public final HTextView tvEnter;

  /**
   * Despite the tv prefix, this is a StarEditLayoutView like the ev fields.
   */
  @NonNull
  public final StarEditLayoutView tvNation;

  @NonNull
  public final TextView tvTerminalLabel;

  /**
   * Written by setTerminalViewModel in the subclass, which also flags a rebind;
   * getTerminalViewModel just returns it.
   */
  protected TerminalListVM mTerminalViewModel;

  /**
   * The concrete class passes 0 for _localFieldCount because it observes no local fields.
   */
  public ActivityTerminalEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StarEditLayoutView evCompanyName, StarEditLayoutView evEmail, StarEditLayoutView evMobile,
      StarEditLayoutView evMobileNation, StarEditLayoutView evName,
      StarEditLayoutView evPassword, HLinearLayout layoutMobileCurrent,
      HLinearLayout layoutNotEdit, HTextView tvEnter, StarEditLayoutView tvNation,
      TextView tvTerminalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evCompanyName = evCompanyName;
    this.evEmail = evEmail;
    this.evMobile = evMobile;
    this.evMobileNation = evMobileNation;
    this.evName = evName;
    this.evPassword = evPassword;
    this.layoutMobileCurrent = layoutMobileCurrent;
    this.layoutNotEdit = layoutNotEdit;
    this.tvEnter = tvEnter;
    this.tvNation = tvNation;
    this.tvTerminalLabel = tvTerminalLabel;
  }

  /**
   * Accepts null; the next pass then passes a null title bar model to the included title binding.
   */
  public abstract void setTerminalViewModel(@Nullable TerminalListVM terminalViewModel);

  @Nullable
  public TerminalListVM getTerminalViewModel() {
    return mTerminalViewModel;
  }

  @NonNull
  public static ActivityTerminalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The fetched default component is not used; null is passed as the component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTerminalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityTerminalEditBinding>inflateInternal(inflater, R.layout.activity_terminal_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTerminalEditBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTerminalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTerminalEditBinding>inflateInternal(inflater, R.layout.activity_terminal_edit, null, false, component);
  }

  public static ActivityTerminalEditBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTerminalEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root view inflated from activity_terminal_edit.
    return (ActivityTerminalEditBinding)bind(component, view, R.layout.activity_terminal_edit);
  }
}
