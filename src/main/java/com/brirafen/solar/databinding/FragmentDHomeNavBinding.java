/*
 * Abstract binding type for the fragment_d_home_nav layout: a page indicator, an open icon and a
 * ViewPager exposed as final fields, plus one bindable BaseViewModel. The static inflate and bind
 * helpers all resolve to ViewDataBinding calls with this layout id and cast the result to this
 * type. Subclasses supply the views through the constructor and implement the model setter.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentDHomeNavBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected BaseViewModel mNavDVM;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ImageView ivOpen;
    @NonNull
    public final ViewPager viewPager;
    /**
     * The three views are taken in alphabetical order of their field names. Each has a different
     * type, so a misordered call fails to compile.
     */
    public FragmentDHomeNavBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator indicator, ImageView ivOpen, ViewPager viewPager) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.indicator = indicator;
        this.ivOpen = ivOpen;
        this.viewPager = viewPager;
    }
    /**
     * Implementations store the model in mNavDVM, and getNavDVM returns it as stored, null until
     * it is set.
     */
    public abstract void setNavDVM(@Nullable com.android.module_core.base.BaseViewModel navDVM);
    @Nullable
    public com.android.module_core.base.BaseViewModel getNavDVM() {
        return mNavDVM;
    }
    @NonNull
    public static FragmentDHomeNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and ignored, and null is forwarded as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FragmentDHomeNavBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the (inflater, component) overload with a null component, so the result has
        // no parent and is not attached.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static FragmentDHomeNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDHomeNavBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_d_home_nav, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentDHomeNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDHomeNavBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_d_home_nav, null, false, component);
    }
    public static FragmentDHomeNavBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentDHomeNavBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (FragmentDHomeNavBinding) ViewDataBinding.bind(component, view, R.layout.fragment_d_home_nav);
    }
}
