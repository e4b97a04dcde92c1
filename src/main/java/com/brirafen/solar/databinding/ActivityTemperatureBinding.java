/*
 * Declares the typed views of the activity_temperature layout and a bindable SettingVM kept under
 * the temperature name. The views are a SmartRefreshLayout and two choice TextViews, and static
 * factories inflate or bind that layout. The setter is abstract so the concrete subclass can flag
 * the change, while the getter only returns the stored field. The non-deprecated factories
 * delegate to the deprecated ones with a null component.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.vm.SettingVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTemperatureBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvChooseCelsius;
    @NonNull
    public final TextView tvChooseFahrenheit;
    /**
     * This is the same SettingVM type the settings screen binds, stored here under its own
     * variable.
     */
    @Bindable
    protected SettingVM mTemperatureViewModel;

    /**
     * The views come in already looked up by the subclass from its mapped array.
     */
    public ActivityTemperatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout refreshLayout
        , TextView tvChooseCelsius
        , TextView tvChooseFahrenheit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.tvChooseCelsius = tvChooseCelsius;
        this.tvChooseFahrenheit = tvChooseFahrenheit;
    }
    public abstract void setTemperatureViewModel(@Nullable SettingVM TemperatureViewModel);
    @Nullable
    public SettingVM getTemperatureViewModel() {
        return mTemperatureViewModel;
    }
    @NonNull
    public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The ViewDataBinding returned for the fixed activity_temperature layout is cast to this
        // type.
        return (ActivityTemperatureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_temperature, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityTemperatureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_temperature, null, false, component);
    }
    /**
     * Binds an existing view tree instead of inflating a new one.
     */
    public static ActivityTemperatureBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityTemperatureBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTemperatureBinding)bind(component, view, R.layout.activity_temperature);
    }
}
