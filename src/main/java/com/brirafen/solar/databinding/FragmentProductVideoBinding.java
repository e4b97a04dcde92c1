/*
 * Base type for the product video layout, exposing its RecyclerView and SmartRefreshLayout as
 * non-null fields and holding a SourceVM as the videoVM variable. The static inflate and bind
 * methods are how callers obtain it; the short overloads pass a null component onward, and the
 * deprecated ones call ViewDataBinding with the fragment_product_video layout id.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.SourceVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentProductVideoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Written by setVideoVM in a subclass; null until then, so getVideoVM may return null.
     */
    protected SourceVM mVideoVM;

    /**
     * Keeps the views exactly as given; the subclass finds them in the layout first.
     */
    public FragmentProductVideoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each concrete binding decides how the model is stored; getVideoVM reads the field it writes.
     */
    public abstract void setVideoVM(@Nullable SourceVM videoVM);

    @Nullable
    public SourceVM getVideoVM() {
        return mVideoVM;
    }

    @NonNull
    public static FragmentProductVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Null component, identical to the deprecated overload called with null.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and attaches nothing; the caller places the root.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentProductVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        return ViewDataBinding.<FragmentProductVideoBinding>inflateInternal(inflater, R.layout.fragment_product_video, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentProductVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {

        // Fixed to a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentProductVideoBinding>inflateInternal(inflater, R.layout.fragment_product_video, null, false, component);
    }

    @NonNull
    public static FragmentProductVideoBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_product_video.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static FragmentProductVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id here matching the layout the view came from.
        return (FragmentProductVideoBinding) ViewDataBinding.bind(component, view, R.layout.fragment_product_video);
    }
}
