/*
 * Binds an activity layout whose root LinearLayout holds an included title bar, a recycler view
 * and an HTextView, and feeds the title-bar model of a BleManagerVM into that include. Inflated
 * views are mapped into a four-slot array. Slots 2 and 3 go to the parent's public fields, while
 * slots 0 and 1 stay private, with the include registered as contained. The setter and
 * invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings clears those
 * bits under the lock, reads the model, sets it on the include and flushes the include.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityPackageUpperInfoBindingImpl extends ActivityPackageUpperInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView1;

    static {
        // Slot 0 is the root, slot 1 the layout_title include, slots 2 and 3 the id-only views;
        // the size must equal the 4 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_view, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_delete, 3);
    }


    public ActivityPackageUpperInfoBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array built here is what the private constructor casts per index, so index changes
        // in the static block must be mirrored there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPackageUpperInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[3]
            );
        this.mboundView1 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // The include tracks its own dirty state, so this class invalidates, queries and flushes
        // it explicitly.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Gives the first pass a full bind even when no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment replaces all prior bits with 0x2, which still satisfies the
                // 0x3 check when binding.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when no local bit is set, so pending work in the include alone still
        // reports true.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 8; a non-BleManagerVM value for id 8 throws on the
        // cast.
        boolean variableSet = true;
        // 8 is the variable id of bleManagerVM
        if (8 == variableId) {
            setBleManagerVM((com.brirafen.solar.vm.BleManagerVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBleManagerVM(@Nullable com.brirafen.solar.vm.BleManagerVM BleManagerVM) {
        // A null model is allowed and results in a null title-bar model at the next bind.
        this.mBleManagerVM = BleManagerVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so this never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the setters' lock keeps a bit raised mid-pass for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel androidXBleDeviceBaseVMBleManagerVMTitleBarViewModel = null;
        com.brirafen.solar.vm.BleManagerVM bleManagerVM = mBleManagerVM;

        // For example, dirtyFlags 0x1 or 0x2 each enters; only 0 skips, leaving the title model
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bleManagerVM != null) {
                    // read bleManagerVM.getTitleBarViewModel()
                    androidXBleDeviceBaseVMBleManagerVMTitleBarViewModel = bleManagerVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setAvtBarModel(androidXBleDeviceBaseVMBleManagerVMTitleBarViewModel);
        }
        // Applies the include's own pending bindings within this pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bleManagerVM
        flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
