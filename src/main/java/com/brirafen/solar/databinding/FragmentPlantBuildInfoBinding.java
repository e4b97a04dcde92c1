/*
 * Binds the views of the fragment_plant_build_info layout to 30 typed fields and holds a
 * PlantManagerVM reference for it. Input fields for address, install name, price and plant name
 * use MultiEditTextView, tags use a TagFlowLayout, and most of the rest are plain TextViews for
 * labels and values. The static inflate and bind overloads resolve the layout id through
 * ViewDataBinding to the concrete subclass, which supplies the views and implements
 * setPlantBaseInfoVM; getPlantBaseInfoVM reads back the field that setter writes.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.user.vm.PlantManagerVM;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class FragmentPlantBuildInfoBinding extends ViewDataBinding {
  public final MultiEditTextView evAddress;

  public final MultiEditTextView evInstallName;

  public final MultiEditTextView evPrice;

  /**
   * TagFlowLayout comes from the com.zhy flow layout library and holds the tag views.
   */
  public final TagFlowLayout flowLayout;

  public final ImageView ivLabel;

  public final ImageView ivLogo;

  public final HLinearLayout layoutDstFlagDisplay;

  public final HLinearLayout layoutInstall;

  public final LinearLayout layoutLogo;

  public final HLinearLayout layoutOwner;

  public final HLinearLayout layoutTag;

  public final TextView tvCheckDstFlag;

  public final TextView tvCheckDstFlagUn;

  public final TextView tvCurrency;

  public final TextView tvCurrencyLabel;

  public final TextView tvDst;

  public final TextView tvEmail;

  public final TextView tvEnergyLabel;

  public final TextView tvEnergyType;

  public final HTextView tvEnter;

  public final TextView tvLatLng;

  public final TextView tvLatLngLabel;

  public final TextView tvLocation;

  public final TextView tvMobile;

  public final TextView tvPlantLabel;

  /**
   * This field is a MultiEditTextView, not a TextView, despite the tv prefix, so it is one of the
   * four inputs.
   */
  public final MultiEditTextView tvPlantName;

  public final TextView tvPlantType;

  public final TextView tvTime;

  public final TextView tvTimezone;

  public final TextView tvUser;

  /**
   * Written by the subclass through setPlantBaseInfoVM; null until then.
   */
  protected PlantManagerVM mPlantBaseInfoVM;

  public FragmentPlantBuildInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiEditTextView evAddress, MultiEditTextView evInstallName,
      MultiEditTextView evPrice, TagFlowLayout flowLayout, ImageView ivLabel, ImageView ivLogo,
      HLinearLayout layoutDstFlagDisplay, HLinearLayout layoutInstall, LinearLayout layoutLogo,
      HLinearLayout layoutOwner, HLinearLayout layoutTag, TextView tvCheckDstFlag,
      TextView tvCheckDstFlagUn, TextView tvCurrency, TextView tvCurrencyLabel, TextView tvDst,
      TextView tvEmail, TextView tvEnergyLabel, TextView tvEnergyType, HTextView tvEnter,
      TextView tvLatLng, TextView tvLatLngLabel, TextView tvLocation, TextView tvMobile,
      TextView tvPlantLabel, MultiEditTextView tvPlantName, TextView tvPlantType, TextView tvTime,
      TextView tvTimezone, TextView tvUser) {
    // The 30 views arrive by position, and 17 of them share the TextView type, so swapping two of
    // those arguments would still compile but store the wrong view in each field.
    super(_bindingComponent, _root, _localFieldCount);
    this.evAddress = evAddress;
    this.evInstallName = evInstallName;
    this.evPrice = evPrice;
    this.flowLayout = flowLayout;
    this.ivLabel = ivLabel;
    this.ivLogo = ivLogo;
    this.layoutDstFlagDisplay = layoutDstFlagDisplay;
    this.layoutInstall = layoutInstall;
    this.layoutLogo = layoutLogo;
    this.layoutOwner = layoutOwner;
    this.layoutTag = layoutTag;
    this.tvCheckDstFlag = tvCheckDstFlag;
    this.tvCheckDstFlagUn = tvCheckDstFlagUn;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyLabel = tvCurrencyLabel;
    this.tvDst = tvDst;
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

  public abstract void setPlantBaseInfoVM(PlantManagerVM plantBaseInfoVM);

  public PlantManagerVM getPlantBaseInfoVM() {
    return mPlantBaseInfoVM;
  }

  public static FragmentPlantBuildInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // getDefaultComponent's result is dropped; a null component is passed on, and attachToRoot
    // says whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentPlantBuildInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPlantBuildInfoBinding>inflateInternal(inflater, R.layout.fragment_plant_build_info, root, attachToRoot, component);
  }

  public static FragmentPlantBuildInfoBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // No parent and attachToRoot false, so the returned root view is not attached anywhere yet.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentPlantBuildInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // inflateInternal inflates fragment_plant_build_info and returns the binding that
    // ViewDataBinding creates for it, typed as this class.
    return ViewDataBinding.<FragmentPlantBuildInfoBinding>inflateInternal(inflater, R.layout.fragment_plant_build_info, null, false, component);
  }

  public static FragmentPlantBuildInfoBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds an existing view of this layout with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPlantBuildInfoBinding bind(View view,
      Object component) {
    // bind looks up the binding for the view and the layout id; the cast gives callers access to
    // the 30 fields.
    return (FragmentPlantBuildInfoBinding)bind(component, view, R.layout.fragment_plant_build_info);
  }
}
