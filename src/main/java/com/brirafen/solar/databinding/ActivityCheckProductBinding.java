/*
 * Declares the binding type for the activity_check_product layout. It keeps eleven final view
 * references: an indicator, three images, two LinearLayouts, three RecyclerViews and two titles.
 * It also holds a SourceVM that a subclass sets through setProductVM. The static inflate overloads
 * build the tree from that layout resource through inflateInternal, with a null component when
 * none is passed. The bind overloads attach to a view already inflated from it. Each field is
 * assigned once in the constructor from the argument of the same name.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.SourceVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityCheckProductBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  /**
   * ivClose and ivOpen are separate views, so screen code can show or hide each one independently.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final LinearLayout layoutNotDown;

  @NonNull
  public final LinearLayout layoutPop;

  /**
   * Three RecyclerViews share this layout; code that sets adapters must pick the right field,
   * since all three have the same type.
   */
  @NonNull
  public final RecyclerView recyclerLeftView;

  @NonNull
  public final RecyclerView recyclerMainView;

  @NonNull
  public final RecyclerView recyclerPopView;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final TextView tvPopTitle;

  /**
   * Set by the subclass setter and read by getProductVM; it stays null until a view model is
   * assigned.
   */
  @Bindable
  protected SourceVM mProductVM;

  /**
   * Arguments are stored in the order given, so a caller must pass them in this exact sequence;
   * the three ImageView and three RecyclerView parameters share types and would not be caught if
   * swapped.
   */
  public ActivityCheckProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, ImageView ivClose, ImageView ivOpen, ImageView ivTitleBack,
      LinearLayout layoutNotDown, LinearLayout layoutPop, RecyclerView recyclerLeftView,
      RecyclerView recyclerMainView, RecyclerView recyclerPopView, TextView tvLayoutTitle,
      TextView tvPopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.ivOpen = ivOpen;
    this.ivTitleBack = ivTitleBack;
    this.layoutNotDown = layoutNotDown;
    this.layoutPop = layoutPop;
    this.recyclerLeftView = recyclerLeftView;
    this.recyclerMainView = recyclerMainView;
    this.recyclerPopView = recyclerPopView;
    this.tvLayoutTitle = tvLayoutTitle;
    this.tvPopTitle = tvPopTitle;
  }

  /**
   * Implementations store the SourceVM and request a rebind so the layout sees it.
   */
  public abstract void setProductVM(@Nullable SourceVM productVM);

  @Nullable
  public SourceVM getProductVM() {
    return mProductVM;
  }

  @NonNull
  public static ActivityCheckProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityCheckProductBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated view is not added to root, though root still
    // supplies its layout params.
    return ViewDataBinding.<ActivityCheckProductBinding>inflateInternal(inflater, R.layout.activity_check_product, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no container layout params.
    return ViewDataBinding.<ActivityCheckProductBinding>inflateInternal(inflater, R.layout.activity_check_product, null, false, component);
  }

  public static ActivityCheckProductBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCheckProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_check_product layout.
    return (ActivityCheckProductBinding)bind(component, view, R.layout.activity_check_product);
  }
}
