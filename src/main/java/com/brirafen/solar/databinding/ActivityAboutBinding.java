/*
 * Exposes the views of the activity_about layout as typed final fields and holds the AboutVM bound
 * to it. The binding logic itself lives in a concrete subclass. Callers get an instance through
 * the static inflate or bind factories, and each factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_about. The view model is then handed in through
 * setAboutViewModel. The constructor only stores views that the subclass has already located, so
 * these fields stay fixed for the binding's lifetime.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.AboutVM;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  public final TextView tvCheckProtocol;

  public final HTextView tvCheckVersion;

  public final TextView tvCompany;

  public final TextView tvCompanyMobile;

  public final TextView tvCopyright;

  public final TextView tvEmail;

  public final TextView tvNationMobile;

  public final TextView tvVersion;

  /**
   * Written by the subclass's setAboutViewModel and null until a view model is supplied;
   * getAboutViewModel returns it as it stands.
   */
  protected AboutVM mAboutViewModel;

  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCheckProtocol, HTextView tvCheckVersion, TextView tvCompany,
      TextView tvCompanyMobile, TextView tvCopyright, TextView tvEmail, TextView tvNationMobile,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCheckProtocol = tvCheckProtocol;
    this.tvCheckVersion = tvCheckVersion;
    this.tvCompany = tvCompany;
    this.tvCompanyMobile = tvCompanyMobile;
    this.tvCopyright = tvCopyright;
    this.tvEmail = tvEmail;
    this.tvNationMobile = tvNationMobile;
    this.tvVersion = tvVersion;
  }

  public abstract void setAboutViewModel(AboutVM aboutViewModel);

  public AboutVM getAboutViewModel() {
    return mAboutViewModel;
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passing null selects the component overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, null);
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root and attachToRoot are forwarded unchanged, so passing true adds the inflated tree to
    // root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAboutBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAboutBinding bind(View view, Object component) {
    // Resolves the binding for a view that is already the root of an inflated activity_about
    // layout; the cast relies on that layout id matching this binding type.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
