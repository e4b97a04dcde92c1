/*
 * Abstract binding type for the fragment_device_time_data layout, which has a large number of
 * views: an energy-flow view, a real-data view, charging and state-of-charge panels, a loading
 * frame, a refresh container and many text views. Each one is exposed as a final public field, and
 * one bindable DeviceNewVM is held alongside them. The static inflate overloads build a new tree
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an already-inflated view
 * through ViewDataBinding.bind. In both cases the result is cast to this type, while the abstract
 * setter leaves model storage to a concrete subclass.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.android.module_core.custom.shape.HFrameLayout;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HRelativeLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.data.RealDataLayoutView;
import com.brirafen.solar.ui.rescue.custom.energy.CommBaseEnergyFlowView;
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDeviceTimeDataBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected DeviceNewVM mDevNewVM;
    /**
     * The view fields are assigned once in the constructor and never change, so code can read them
     * at any time after the binding is created.
     */
    @NonNull
    public final CommBaseEnergyFlowView commEnergy;
    @NonNull
    public final HLinearLayout layoutCharging;
    @NonNull
    public final HRelativeLayout layoutHomeAiNext;
    @NonNull
    public final HFrameLayout layoutInv;
    @NonNull
    public final HFrameLayout layoutLoading;
    @NonNull
    public final HLinearLayout layoutSoc;
    @NonNull
    public final HRelativeLayout layoutSocBg;
    @NonNull
    public final RealDataLayoutView readView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tipTv;
    @NonNull
    public final HTextView tvAiNext;
    @NonNull
    public final TextView tvChargingLabel;
    @NonNull
    public final TextView tvChargingPower;
    @NonNull
    public final TextView tvChargingPowerLabel;
    @NonNull
    public final TextView tvChargingStatus;
    @NonNull
    public final TextView tvCurrentPower;
    @NonNull
    public final TextView tvCurrentPowerLabel;
    @NonNull
    public final TextView tvMode;
    /**
     * Declared as a plain View, not a TextView, so only View methods can be called on it without a
     * cast.
     */
    @NonNull
    public final View tvProgressHeight;
    @NonNull
    public final TextView tvProgressValue;
    @NonNull
    public final TextView tvSocLabel;
    @NonNull
    public final TextView tvSocStatus;
    @NonNull
    public final TextView tvTime;
    /**
     * Twenty-three views are passed positionally, in alphabetical order of the field names. Many
     * of them share the TextView type, so passing tvChargingPower and tvChargingPowerLabel in each
     * other's places would compile and leave each field pointing at the wrong view. The
     * constructor stores each argument as given and checks none of them.
     */
    public FragmentDeviceTimeDataBinding(Object _bindingComponent, View _root, int _localFieldCount, CommBaseEnergyFlowView commEnergy, HLinearLayout layoutCharging, HRelativeLayout layoutHomeAiNext, HFrameLayout layoutInv, HFrameLayout layoutLoading, HLinearLayout layoutSoc, HRelativeLayout layoutSocBg, RealDataLayoutView readView, SmartRefreshLayout refreshLayout, TextView tipTv, HTextView tvAiNext, TextView tvChargingLabel, TextView tvChargingPower, TextView tvChargingPowerLabel, TextView tvChargingStatus, TextView tvCurrentPower, TextView tvCurrentPowerLabel, TextView tvMode, View tvProgressHeight, TextView tvProgressValue, TextView tvSocLabel, TextView tvSocStatus, TextView tvTime) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.commEnergy = commEnergy;
        this.layoutCharging = layoutCharging;
        this.layoutHomeAiNext = layoutHomeAiNext;
        this.layoutInv = layoutInv;
        this.layoutLoading = layoutLoading;
        this.layoutSoc = layoutSoc;
        this.layoutSocBg = layoutSocBg;
        this.readView = readView;
        this.refreshLayout = refreshLayout;
        this.tipTv = tipTv;
        this.tvAiNext = tvAiNext;
        this.tvChargingLabel = tvChargingLabel;
        this.tvChargingPower = tvChargingPower;
        this.tvChargingPowerLabel = tvChargingPowerLabel;
        this.tvChargingStatus = tvChargingStatus;
        this.tvCurrentPower = tvCurrentPower;
        this.tvCurrentPowerLabel = tvCurrentPowerLabel;
        this.tvMode = tvMode;
        this.tvProgressHeight = tvProgressHeight;
        this.tvProgressValue = tvProgressValue;
        this.tvSocLabel = tvSocLabel;
        this.tvSocStatus = tvSocStatus;
        this.tvTime = tvTime;
    }
    /**
     * Implementations store the model in mDevNewVM; getDevNewVM returns that field, or null if it
     * was never set.
     */
    public abstract void setDevNewVM(@Nullable com.brirafen.solar.ui.rescue.vm.DeviceNewVM DevNewVM);
    @Nullable
    public com.brirafen.solar.ui.rescue.vm.DeviceNewVM getDevNewVM() {
        return mDevNewVM;
    }
    @NonNull
    public static FragmentDeviceTimeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but discarded, and null is forwarded as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FragmentDeviceTimeDataBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Calls the (inflater, component) overload with null, which inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceTimeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, and the cast assumes the binding made for
        // it is of this type.
        return (FragmentDeviceTimeDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_time_data, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceTimeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDeviceTimeDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_time_data, null, false, component);
    }
    public static FragmentDeviceTimeDataBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentDeviceTimeDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Used for a view that was already inflated from this layout; a binding for the layout is
        // looked up on the view and cast to this type.
        return (FragmentDeviceTimeDataBinding) ViewDataBinding.bind(component, view, R.layout.fragment_device_time_data);
    }
}
