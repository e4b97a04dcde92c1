/*
 * Passes the view model's title bar model into the included title binding. Setting the view model
 * or invalidating everything raises a dirty bit and requests a rebind. executeBindings takes a
 * copy of the bits and clears them, hands the title bar model to the child when bit 0x2 or 0x4 is
 * set, and then runs the child's own pending bindings. Invalidation, pending checks and the
 * lifecycle owner are all forwarded to the child.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.OperationListVM;

public class ActivityOperationDetailBindingImpl extends ActivityOperationDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 includes layout_title, whose binding goes into slot 1; recycler_view takes
        // slot 2, which makes three slots in all.
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityOperationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityOperationDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the included title binding is watched as field 0, so its
        // changes arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (com.android.module_core.databinding.LayoutTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setContainedBinding(this.layoutTitleGroup);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind here also rebinds the title layout.
        layoutTitleGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitleGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setOperationVM((OperationListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOperationVM(@Nullable OperationListVM OperationVM) {
        this.mOperationVM = OperationVM;
        synchronized(this) {
            // ORs in bit 0x2 so that bits already waiting are kept; executeBindings tests this bit
            // through its 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitleGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitleGroup((com.android.module_core.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitleGroup(com.android.module_core.databinding.LayoutTitleBinding LayoutTitleGroup, int fieldId) {
        // Field ID 0 means the whole child changed; only then is bit 0x1 set and true returned.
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
            // The flags are read and reset in one locked step, so a setter that runs during the
            // rebind sets fresh bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when no view model is set, and in that case the title binding receives null.
        BaseViewModel operationVMTitleBarViewModel = null;
        OperationListVM operationVM = mOperationVM;

        // 0x6 matches bit 0x2 (view model set) or bit 0x4 (invalidate all). After setOperationVM
        // the flags are 0x2, and 0x2 & 0x6 is nonzero. A change in the child alone gives 0x1 & 0x6
        // = 0, so the title model is not reassigned.
        if ((dirtyFlags & 0x6L) != 0) {



                if (operationVM != null) {
                    operationVMTitleBarViewModel = operationVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutTitleGroup.setAvtBarModel(operationVMTitleBarViewModel);
        }
        // Runs whatever the flags are, so changes recorded only as bit 0x1 are still applied to
        // the child here.
        executeBindingsOn(layoutTitleGroup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitleGroup
        flag 1 (0x2L): operationVM
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
