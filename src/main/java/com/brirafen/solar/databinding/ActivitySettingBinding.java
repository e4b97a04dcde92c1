/*
 * Declares the typed views of the activity_setting layout and a bindable SettingVM, plus static
 * factories that inflate or bind that layout. The setter is abstract: the concrete subclass stores
 * the model and flags the rebind, while the getter here only returns the field. The non-deprecated
 * factories call DataBindingUtil.getDefaultComponent and then delegate with a null component. The
 * deprecated overloads hand R.layout.activity_setting to ViewDataBinding and cast the result to
 * this type.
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

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView;
import com.brirafen.solar.vm.SettingVM;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    /**
     * Five of the six view fields are StarEditLayoutView rows; tvQuit alone is an HTextView.
     */
    @NonNull
    public final StarEditLayoutView tvCacheSize;
    @NonNull
    public final StarEditLayoutView tvCheckLang;
    @NonNull
    public final StarEditLayoutView tvHelp;
    @NonNull
    public final HTextView tvQuit;
    @NonNull
    public final StarEditLayoutView tvSetting;
    @NonNull
    public final StarEditLayoutView tvTemperature;
    /**
     * Written only by the subclass setter, which also raises the dirty bit; the getter reads it
     * back without side effects.
     */
    @Bindable
    protected SettingVM mSettingViewModel;

    /**
     * The views arrive already looked up from the subclass's mapped array. The local field count
     * goes straight to ViewDataBinding.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StarEditLayoutView tvCacheSize
        , StarEditLayoutView tvCheckLang
        , StarEditLayoutView tvHelp
        , HTextView tvQuit
        , StarEditLayoutView tvSetting
        , StarEditLayoutView tvTemperature
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCacheSize = tvCacheSize;
        this.tvCheckLang = tvCheckLang;
        this.tvHelp = tvHelp;
        this.tvQuit = tvQuit;
        this.tvSetting = tvSetting;
        this.tvTemperature = tvTemperature;
    }
    public abstract void setSettingViewModel(@Nullable SettingVM SettingViewModel);
    @Nullable
    public SettingVM getSettingViewModel() {
        return mSettingViewModel;
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }
    /**
     * Binds an already inflated activity_setting view instead of creating a new one.
     */
    public static ActivitySettingBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
