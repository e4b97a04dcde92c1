/*
 * Declares the typed holder for activity_pre_pdf: a PDFView exposed as a final field and a
 * bindable BaseViewModel slot. Every inflate and bind overload ends in inflateInternal or bind
 * with that layout id, with the default binding component filled in when none is given. The setter
 * is abstract; the subclass stores into mPdfViewModel, which the getter returns.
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

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;
import com.github.barteksc.pdfviewer.PDFView;

public abstract class ActivityPrePdfBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;

  /**
   * Typed as BaseViewModel; the subclass reads its title-bar model from it.
   */
  @Bindable
  protected BaseViewModel mPdfViewModel;

  /**
   * The PDFView arrives already found and cast by the subclass.
   */
  public ActivityPrePdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
  }

  public abstract void setPdfViewModel(@Nullable BaseViewModel pdfViewModel);

  @Nullable
  public BaseViewModel getPdfViewModel() {
    return mPdfViewModel;
  }

  @NonNull
  public static ActivityPrePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrePdfBinding>inflateInternal(inflater, R.layout.activity_pre_pdf, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the root is returned unattached.
    return ViewDataBinding.<ActivityPrePdfBinding>inflateInternal(inflater, R.layout.activity_pre_pdf, null, false, component);
  }

  public static ActivityPrePdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrePdfBinding bind(@NonNull View view, @Nullable Object component) {
    // Recovers the binding for a view inflated from activity_pre_pdf, passing that layout id to
    // the lookup.
    return (ActivityPrePdfBinding)bind(component, view, R.layout.activity_pre_pdf);
  }
}
