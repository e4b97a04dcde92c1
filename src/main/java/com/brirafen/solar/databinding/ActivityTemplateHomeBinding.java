/*
 * Declares the typed views of the activity_template_home layout, a MagicIndicator and a ViewPager,
 * plus a bindable BaseViewModel and the static factories that inflate or bind that layout. The
 * abstract setter leaves flagging the rebind to the concrete subclass, while the getter returns
 * the stored field. The non-deprecated factories delegate with a null component to overloads that
 * pass R.layout.activity_template_home to ViewDataBinding.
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
import androidx.viewpager.widget.ViewPager;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityTemplateHomeBinding extends ViewDataBinding {

    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ViewPager viewPager;
    /**
     * This variable is typed as the base BaseViewModel, so any subclass can be bound; only its
     * title-bar model is read.
     */
    @Bindable
    protected BaseViewModel mTemplateVM;

    /**
     * The views are supplied by the subclass from its mapped array.
     */
    public ActivityTemplateHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator indicator
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
    public abstract void setTemplateVM(@Nullable BaseViewModel TemplateVM);
    @Nullable
    public BaseViewModel getTemplateVM() {
        return mTemplateVM;
    }
    @NonNull
    public static ActivityTemplateHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ActivityTemplateHomeBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ActivityTemplateHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityTemplateHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_template_home, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityTemplateHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityTemplateHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_template_home, null, false, component);
    }
    /**
     * Binds an existing activity_template_home view tree instead of inflating one.
     */
    public static ActivityTemplateHomeBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityTemplateHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTemplateHomeBinding)bind(component, view, R.layout.activity_template_home);
    }
}
