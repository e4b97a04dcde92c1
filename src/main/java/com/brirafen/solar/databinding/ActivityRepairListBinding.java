/*
 * Base for the repair list screen binding. It keeps a RepairListVM variable and final references
 * to nine views of activity_repair_list: a LayoutResetTopView, a LinearLayout, an HLinearLayout,
 * two HTextView labels, a plain View, a SearchToolView, a SmartRefreshLayout and a RecyclerView.
 * Static inflate and bind methods create or attach an instance through ViewDataBinding, and a
 * subclass supplies setRepairListViewModel.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolView;
import com.brirafen.solar.vm.RepairListVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRepairListBinding extends ViewDataBinding {

    /**
     * Holds the last value passed to setRepairListViewModel and is null until then.
     */
    protected RepairListVM mRepairListViewModel;
    @NonNull
    public final LayoutResetTopView layoutResetTop;
    @NonNull
    public final LinearLayout layoutScreen;
    @NonNull
    public final HLinearLayout layoutStatus;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SearchToolView searchBar;
    @NonNull
    public final HTextView tvMine;
    @NonNull
    public final HTextView tvStatus;
    /**
     * Typed as a plain View, so callers get no narrower type without casting.
     */
    @NonNull
    public final View viewMine;
    /**
     * Parameters arrive in field order, and the subclass must pass each view with its declared
     * type. _localFieldCount goes straight to ViewDataBinding.
     */
    public ActivityRepairListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutResetTopView layoutResetTop
        , LinearLayout layoutScreen
        , HLinearLayout layoutStatus
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , SearchToolView searchBar
        , HTextView tvMine
        , HTextView tvStatus
        , View viewMine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutResetTop = layoutResetTop;
        this.layoutScreen = layoutScreen;
        this.layoutStatus = layoutStatus;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
        this.tvMine = tvMine;
        this.tvStatus = tvStatus;
        this.viewMine = viewMine;
    }
    /**
     * Implementations must store the value in mRepairListViewModel for getRepairListViewModel to
     * return it.
     */
    public abstract void setRepairListViewModel(@Nullable RepairListVM repairListViewModel);
    @Nullable
    public RepairListVM getRepairListViewModel() {
        return mRepairListViewModel;
    }
    @NonNull
    public static ActivityRepairListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static ActivityRepairListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_repair_list under root, adding the view to root only when attachToRoot
        // is true.
        return ViewDataBinding.<ActivityRepairListBinding>inflateInternal(inflater, R.layout.activity_repair_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRepairListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ActivityRepairListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout is left unattached.
        return ViewDataBinding.<ActivityRepairListBinding>inflateInternal(inflater, R.layout.activity_repair_list, null, false, component);
    }
    public static ActivityRepairListBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityRepairListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_repair_list, and the returned binding is cast to
        // this type.
        return (ActivityRepairListBinding)bind(component, view, R.layout.activity_repair_list);
    }
}
