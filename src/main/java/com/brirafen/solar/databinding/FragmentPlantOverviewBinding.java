/*
 * Base type for the plant overview layout: it exposes the ten views of fragment_plant_overview as
 * non-null fields and holds a PlantEditVM that a subclass sets. The constructor only stores the
 * views it is handed, so whoever builds it must pass them already found in the layout. The static
 * inflate and bind methods are the entry points; the shorter overloads pass a null component to
 * the deprecated ones, and every inflate path ends in ViewDataBinding.inflateInternal with the
 * fragment_plant_overview layout id.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.energy.CommBaseEnergyFlowView;
import com.brirafen.solar.ui.rescue.vm.PlantEditVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPlantOverviewBinding extends ViewDataBinding {
    @NonNull
    public final CommBaseEnergyFlowView commEnergy;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final HTextView tvCheck;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvSunset;
    @NonNull
    public final TextView tvTemperature;
    @NonNull
    public final TextView tvTemperatureUnit;
    @NonNull
    public final TextView tvTime;
    /**
     * Set through setPlantEditVM in a subclass and null until then, which is why the getter is
     * nullable.
     */
    protected PlantEditVM mPlantEditVM;

    /**
     * _localFieldCount goes straight to ViewDataBinding; each view argument is stored in the field
     * of the same name.
     */
    public FragmentPlantOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommBaseEnergyFlowView commEnergy, ImageView ivImg, RecyclerView recyclerView,
        SmartRefreshLayout refreshLayout, HTextView tvCheck, TextView tvLocation, TextView tvSunset,
        TextView tvTemperature, TextView tvTemperatureUnit, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commEnergy = commEnergy;
        this.ivImg = ivImg;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvCheck = tvCheck;
        this.tvLocation = tvLocation;
        this.tvSunset = tvSunset;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureUnit = tvTemperatureUnit;
        this.tvTime = tvTime;
    }

    /**
     * Each concrete binding supplies how the model is stored; getPlantEditVM reads the field that
     * implementations write.
     */
    public abstract void setPlantEditVM(@Nullable PlantEditVM plantEditVM);

    @Nullable
    public PlantEditVM getPlantEditVM() {
        return mPlantEditVM;
    }

    @NonNull
    public static FragmentPlantOverviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentPlantOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentPlantOverviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        return ViewDataBinding.<FragmentPlantOverviewBinding>inflateInternal(inflater, R.layout.fragment_plant_overview, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentPlantOverviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {

        // Same as above with a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentPlantOverviewBinding>inflateInternal(inflater, R.layout.fragment_plant_overview, null, false, component);
    }

    @NonNull
    public static FragmentPlantOverviewBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static FragmentPlantOverviewBinding bind(@NonNull View view,
        @Nullable Object component) {

        // The cast relies on the layout id passed here, so the caller must pass a view from that
        // layout.
        return (FragmentPlantOverviewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_plant_overview);
    }
}
