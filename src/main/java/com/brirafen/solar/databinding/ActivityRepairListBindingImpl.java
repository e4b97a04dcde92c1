/*
 * Connects the repair list screen's layout to a RepairListVM. The only value it binds is the title
 * bar model, which it passes into the included title layout binding. The static tables tell
 * mapBindings which array slot each view lands in, and the constructor passes those slots on to
 * the superclass fields. Setting the view model or invalidating sets dirty bits and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, reads the title bar
 * model, pushes it to the included binding and runs that binding's own pending work.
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

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.RepairListVM;

public class ActivityRepairListBindingImpl extends ActivityRepairListBinding  {

    /**
     * Slot 0, the root, holds one include of layout_title, which mapBindings places in slot 1 as a
     * LayoutTitleBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    // bit 0x1: view model changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1;

    static {
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_title"},
                new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.layout_screen, 3);
        sViewsWithIds.put(R.id.layout_status, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.view_mine, 6);
        sViewsWithIds.put(R.id.tv_mine, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.layout_reset_top, 10);
    }

    public ActivityRepairListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 11-entry array, slots 0 to 10,
        // using the id and include tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRepairListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange below
        // always returns false.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (com.brirafen.solar.custom.SearchToolView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[7]
            , (com.android.module_core.custom.shape.HTextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registers the included title binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Tags the root with this binding; the constructor then ends with invalidateAll, so the
        // first frame gets a full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, is enough because executeBindings tests bits 0x1 and 0x2
            // together with mask 0x3 and does the same work for either.
            mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, so a caller waiting for this
        // binding to settle also waits for the title.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted, and it is routed to the view model setter; any other id
        // returns false so the caller knows it was not set here.
        if (63 == variableId) {
            setRepairListViewModel((RepairListVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRepairListViewModel(@Nullable RepairListVM RepairListViewModel) {
        this.mRepairListViewModel = RepairListViewModel;
        synchronized(this) {
            // The model is stored before the dirty bit is set, so the next executeBindings reads
            // the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding follows the same lifecycle as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel titleBarViewModel = null;
        // Either bit triggers a read. For example, after setRepairListViewModel(null) the flags
        // are 0x1, and 0x1 & 0x3 is nonzero, but the null check leaves titleBarViewModel null, so
        // the title receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((this.mRepairListViewModel != null)) {
                titleBarViewModel = mRepairListViewModel.getTitleBarViewModel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(titleBarViewModel);
        }
        // Runs regardless of the flags, so pending changes inside the title binding are applied
        // even when this pass set nothing.
        ViewDataBinding.executeBindingsOn(mboundView0);
    }
}
