/*
 * Declares the typed view handles and the PlantManagerVM slot for the
 * fragment_plant_build_info_copy layout, and offers static factories for it. Each inflate overload
 * and bind goes through ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id and casts the result to this type, so the concrete binding created there must extend this
 * class. Subclasses supply setPlantBaseInfoVM, and getPlantBaseInfoVM returns whatever was last
 * stored in mPlantBaseInfoVM.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.user.vm.PlantManagerVM;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class FragmentPlantBuildInfoCopyBinding extends ViewDataBinding {


    // variables
  protected PlantManagerVM mPlantBaseInfoVM;

    // views
    public final TextView evAddress;
    public final TextView evInstallName;
    public final TextView evPrice;
    public final TagFlowLayout flowLayout;
    public final ImageView ivLogo;
    public final HLinearLayout layoutDstFlagDisplay;
    public final LinearLayout layoutLogo;
    public final HLinearLayout layoutTag;
    public final TextView tvCurrency;
    public final TextView tvCurrencyLabel;
    public final TextView tvDstFlagDisplay;
    public final TextView tvEmail;
    public final TextView tvEnergyLabel;
    public final TextView tvEnergyType;
    public final HTextView tvEnter;
    public final TextView tvLatLng;
    public final TextView tvLatLngLabel;
    public final TextView tvLocation;
    public final TextView tvMobile;
    public final TextView tvPlantLabel;
    public final TextView tvPlantName;
    public final TextView tvPlantType;
    public final TextView tvTime;
    public final TextView tvTimezone;
    public final TextView tvUser;

    // variables
  public abstract void setPlantBaseInfoVM(@Nullable PlantManagerVM PlantBaseInfoVM);
  /**
   * Returns the stored model; it stays null until a subclass setter has stored one.
   */
  public PlantManagerVM getPlantBaseInfoVM() { return mPlantBaseInfoVM; }

      /**
       * Assigns each view to its final field in exactly the parameter order. Most parameters share
       * the type TextView, so callers that swap two of them still compile but get the wrong
       * handles.
       */
      public FragmentPlantBuildInfoCopyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView evAddress, TextView evInstallName, TextView evPrice, TagFlowLayout flowLayout, ImageView ivLogo, HLinearLayout layoutDstFlagDisplay, LinearLayout layoutLogo, HLinearLayout layoutTag, TextView tvCurrency, TextView tvCurrencyLabel, TextView tvDstFlagDisplay, TextView tvEmail, TextView tvEnergyLabel, TextView tvEnergyType, HTextView tvEnter, TextView tvLatLng, TextView tvLatLngLabel, TextView tvLocation, TextView tvMobile, TextView tvPlantLabel, TextView tvPlantName, TextView tvPlantType, TextView tvTime, TextView tvTimezone, TextView tvUser) {
          super(_bindingComponent, _root, _localFieldCount);
        this.evAddress = evAddress;
        this.evInstallName = evInstallName;
        this.evPrice = evPrice;
        this.flowLayout = flowLayout;
        this.ivLogo = ivLogo;
        this.layoutDstFlagDisplay = layoutDstFlagDisplay;
        this.layoutLogo = layoutLogo;
        this.layoutTag = layoutTag;
        this.tvCurrency = tvCurrency;
        this.tvCurrencyLabel = tvCurrencyLabel;
        this.tvDstFlagDisplay = tvDstFlagDisplay;
        this.tvEmail = tvEmail;
        this.tvEnergyLabel = tvEnergyLabel;
        this.tvEnergyType = tvEnergyType;
        this.tvEnter = tvEnter;
        this.tvLatLng = tvLatLng;
        this.tvLatLngLabel = tvLatLngLabel;
        this.tvLocation = tvLocation;
        this.tvMobile = tvMobile;
        this.tvPlantLabel = tvPlantLabel;
        this.tvPlantName = tvPlantName;
        this.tvPlantType = tvPlantType;
        this.tvTime = tvTime;
        this.tvTimezone = tvTimezone;
        this.tvUser = tvUser;
  }

  /**
   * Delegates with a null binding component, so the library's default component applies.
   */
  public static FragmentPlantBuildInfoCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the layout under root and attaches it only when attachToRoot is true. The cast fails
   * if the layout resolves to another binding type.
   */
  @Deprecated
  public static FragmentPlantBuildInfoCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentPlantBuildInfoCopyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_build_info_copy, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  public static FragmentPlantBuildInfoCopyBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Uses a null parent and false for attachment, and passes the given component through.
   */
  @Deprecated
  public static FragmentPlantBuildInfoCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentPlantBuildInfoCopyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_build_info_copy, null, false, bindingComponent);
  }

  /**
   * Binds an existing view tree; the view must have been inflated from
   * fragment_plant_build_info_copy for the cast to hold.
   */
  public static FragmentPlantBuildInfoCopyBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Looks up the binding for the view with this layout id and the given component, then casts it
   * to this type.
   */
  @Deprecated
  public static FragmentPlantBuildInfoCopyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentPlantBuildInfoCopyBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_plant_build_info_copy);
  }
}
