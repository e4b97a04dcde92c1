/*
 * Abstract binding for the message list layout: it exposes the layout's views as public fields,
 * holds the bindable MessageListVM, and offers static inflate and bind factories. Every factory
 * ends in a call that uses R.layout.activity_message_list, and a subclass supplies
 * setMessageListViewModel.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HFrameLayout;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.vm.MessageListVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMessageListBinding extends ViewDataBinding {
    @NonNull
    public final HFrameLayout layoutMessage;
    @NonNull
    public final LayoutResetTopView layoutResetTop;
    @NonNull
    public final LinearLayout llNoDataShow;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Written by the subclass's setter and read in its executeBindings to get the title bar model;
     * it stays null until a view model is set.
     */
    @Bindable
    protected MessageListVM mMessageListViewModel;
    /**
     * The views arrive already cast from the mapped bindings array, and _localFieldCount is the
     * number of observable fields the subclass watches.
     */
    public ActivityMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HFrameLayout layoutMessage, LayoutResetTopView layoutResetTop, LinearLayout llNoDataShow,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMessage = layoutMessage;
        this.layoutResetTop = layoutResetTop;
        this.llNoDataShow = llNoDataShow;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setMessageListViewModel(@Nullable MessageListVM MessageListViewModel);
    @Nullable
    public MessageListVM getMessageListViewModel() {
        return mMessageListViewModel;
    }
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Without a parent the layout is inflated unattached (root null, attachToRoot false), so
        // the caller must add the binding's root view to a container.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @NonNull
    @Deprecated
    public static ActivityMessageListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, which has to be the root of activity_message_list for
        // the cast to hold.
        return (ActivityMessageListBinding)bind(component, view, R.layout.activity_message_list);
    }
}
