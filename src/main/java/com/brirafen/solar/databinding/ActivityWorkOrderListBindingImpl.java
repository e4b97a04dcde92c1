/*
 * Binds the activity_work_order_list layout, which includes the shared title-bar layout and five
 * views found by id. Setting the ReportVM flags bit 0x1, notifies observers with id 65 and
 * schedules a rebind. executeBindings reads the title-bar view model through the BaseViewModel
 * getter, passes it into the included title binding and runs that binding's pending work.
 * Invalidation, the pending check and the lifecycle owner are forwarded to the included binding
 * too.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.ui.rescue.vm.ReportVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityWorkOrderListBindingImpl extends ActivityWorkOrderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is the included title binding, and 2 to 6 are the search
        // bar, flow layout, refresh layout, recycler view and reset-top view, in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.search_bar, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.flow_layout, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.refresh_layout, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_view, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.layout_reset_top, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutTitleBinding mboundView01;

    public ActivityWorkOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityWorkOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slots are passed as 3, 6, 5, 4, 2, which puts each view in the base constructor's
        // parameter order rather than in slot order.
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            );
        this.mboundView01 = (LayoutTitleBinding) bindings[1];
        // Registers the title binding as a child, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, because invalidateAll needs mboundView01 to be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the title views refresh even when no ReportVM has
        // been set yet.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts here, because executeBindings runs it.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 65 is accepted. Any other id returns false, and the binding is left as it was.
        if (65 == variableId) {
            setReportVM((com.brirafen.solar.ui.rescue.vm.ReportVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportVM(@Nullable com.brirafen.solar.ui.rescue.vm.ReportVM ReportVM) {
        this.mReportVM = ReportVM;
        synchronized(this) {
            // The OR keeps a pending 0x2 full-refresh bit set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so observable data in the title layout follows the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a change made during the pass sets a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A ReportVM is held in a BaseViewModel local, which compiles only because ReportVM is a
        // BaseViewModel, so the title model comes from the shared getter.
        com.android.module_core.base.BaseViewModel reportVM = mReportVM;
        com.android.module_core.base.BaseViewModel reportVMGetTitleBarViewModel = null;

        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the title
        // model is read even though no model has been set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no ReportVM set, the title binding receives null.
                if (reportVM != null) {
                    // read reportVM.titleBarViewModel
                    reportVMGetTitleBarViewModel = reportVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setAvtBarModel(reportVMGetTitleBarViewModel);
        }
        // Runs the child's pending bindings, so the title model set above takes effect in the same
        // pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
