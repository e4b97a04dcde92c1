/*
 * Implements the template task run binding by mapping the inflated tree into indexed slots,
 * filling the base fields from them, and tracking a bit set of dirty flags. Three bits are used:
 * 0x1 when the included title binding reports a whole-object change, 0x2 when setTemplateVM runs,
 * and 0x4 when invalidateAll runs. Every write to mDirtyFlags is guarded by synchronized(this).
 * executeBindings snapshots and clears the flags, hands the title bar model to the included
 * binding when 0x2 or 0x4 is set, then runs that binding's own pending work.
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

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.TemplateVM;

public class ActivityTemplateTaskRunBindingImpl extends ActivityTemplateTaskRunBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 14 slots: 0 is the root LinearLayout, 1 is the included title binding, and 2
        // to 13 are the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The title layout is included directly under slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Maps each view id to its slot. The constructor's casts read the same indexes, so both
        // must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_execute, 2);
        sViewsWithIds.put(R.id.tv_layout_progress, 3);
        sViewsWithIds.put(R.id.iv_load_gif, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.iv_center_load_gif, 10);
        sViewsWithIds.put(R.id.layout_bottom, 11);
        sViewsWithIds.put(R.id.tv_success, 12);
        sViewsWithIds.put(R.id.tv_fail, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTemplateTaskRunBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateTaskRunBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves local field 0 for layoutGroupTitle, matching case 0 in
        // onFieldChange. The arguments follow the base constructor's order, not the slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (com.android.module_core.databinding.LayoutTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (HTextView) bindings[2]
            , (HTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (HTextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Links the included binding to this one, so its rebinds are driven from this binding's
        // executeBindings.
        setContainedBinding(this.layoutGroupTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the title model is applied even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone already falls inside the 0x6 mask that
                // refreshes the title model, so earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        layoutGroupTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutGroupTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 71 is this layout's id for the templateVM variable; any other id is ignored and reported
        // with false.
        if (71 == variableId) {
            setTemplateVM((TemplateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplateVM(@Nullable TemplateVM TemplateVM) {
        this.mTemplateVM = TemplateVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutGroupTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGroupTitle((com.android.module_core.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutGroupTitle(com.android.module_core.databinding.LayoutTitleBinding LayoutGroupTitle, int fieldId) {
        // fieldId 0 is the whole-object change id. It sets 0x1, which lies outside the 0x6 mask,
        // so the title model is not reassigned; for example, flags 0x1 give 0x1 & 0x6 = 0, and
        // only executeBindingsOn runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel templateVMTitleBarViewModel = null;
        com.android.module_core.base.BaseViewModel templateVM = mTemplateVM;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves the title model null, and that null is still passed to
                // the title binding.
                if (templateVM != null) {
                    // read templateVM.titleBarViewModel
                    templateVMTitleBarViewModel = templateVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutGroupTitle.setAvtBarModel(templateVMTitleBarViewModel);
        }
        // Runs the included binding's pending work on every pass, even when no bit in 0x6 was set.
        executeBindingsOn(layoutGroupTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutGroupTitle
        flag 1 (0x2L): templateVM
        flag 2 (0x4L): null
    flag mapping end*/
}
