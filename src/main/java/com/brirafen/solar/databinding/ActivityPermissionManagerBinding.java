/*
 * Declares the binding contract for the permission manager screen. It holds public handles to five
 * HLinearLayout rows and five TextViews, the PermissionVM variable, and static factories that
 * inflate or bind R.layout.activity_permission_manager. A concrete subclass passes the cast views
 * in through the constructor and implements setPermissionVM.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HLinearLayout;
import com.brirafen.solar.R;

public abstract class ActivityPermissionManagerBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setPermissionVM, which also flags a rebind; assigning it any other
     * way skips that step.
     */
    protected BaseViewModel mPermissionVM;
    public final HLinearLayout layoutCamera;
    public final HLinearLayout layoutConn;
    public final HLinearLayout layoutFile;
    public final HLinearLayout layoutLocation;
    public final HLinearLayout layoutNotice;
    public final TextView tvCamera;
    public final TextView tvConn;
    public final TextView tvFile;
    public final TextView tvLocation;
    public final TextView tvNotice;

    /**
     * Views arrive already cast. _localFieldCount sizes the observable slots, and
     * ActivityPermissionManagerBindingImpl passes 0.
     */
    public ActivityPermissionManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HLinearLayout layoutCamera, HLinearLayout layoutConn
        , HLinearLayout layoutFile, HLinearLayout layoutLocation
        , HLinearLayout layoutNotice
        , TextView tvCamera, TextView tvConn
        , TextView tvFile, TextView tvLocation
        , TextView tvNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCamera = layoutCamera;
        this.layoutConn = layoutConn;
        this.layoutFile = layoutFile;
        this.layoutLocation = layoutLocation;
        this.layoutNotice = layoutNotice;
        this.tvCamera = tvCamera;
        this.tvConn = tvConn;
        this.tvFile = tvFile;
        this.tvLocation = tvLocation;
        this.tvNotice = tvNotice;
    }
    /**
     * The non-deprecated factories forward to the overloads that take a component, passing null.
     */
    public static ActivityPermissionManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static ActivityPermissionManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding for its root, typed by the
        // explicit generic argument.
        return ViewDataBinding.<ActivityPermissionManagerBinding>inflateInternal(inflater, R.layout.activity_permission_manager, root, attachToRoot, component);
    }
    public static ActivityPermissionManagerBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static ActivityPermissionManagerBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityPermissionManagerBinding>inflateInternal(inflater, R.layout.activity_permission_manager, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one. The layout id passed
     * along selects which binding is built.
     */
    public static ActivityPermissionManagerBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityPermissionManagerBinding bind(View view, Object component) {
        return (ActivityPermissionManagerBinding)bind(component, view, R.layout.activity_permission_manager);
    }
    /**
     * Returns whatever was last set, or null before any set.
     */
    public BaseViewModel getPermissionVM() {
        return mPermissionVM;
    }
    public abstract void setPermissionVM(BaseViewModel permissionVM);
}
