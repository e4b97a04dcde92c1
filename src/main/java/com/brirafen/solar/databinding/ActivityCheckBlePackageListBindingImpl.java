/*
 * Binds the activity_check_ble_package_list layout: a root LinearLayout, an included layout_title
 * and five views including a search bar, a list and a next button. It sends a BleManagerVM's title
 * bar model into the title binding. The constructor finds seven views and calls invalidateAll.
 * setBleManagerVM and invalidateAll set bits in mDirtyFlags. executeBindings takes those bits
 * under the lock and pushes the title model, then runs the included binding.
 */
package com.brirafen.solar.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.module_core.R;
import com.android.module_core.databinding.LayoutTitleBinding;

public class ActivityCheckBlePackageListBindingImpl extends ActivityCheckBlePackageListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the included title binding, and 2 to 6 the mapped views;
        // tv_next takes slot 6, the last one.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.search_bar, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.refresh_layout, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_view, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.layout_reset_top, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_next, 6);
    }
    // views
    @NonNull
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public ActivityCheckBlePackageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCheckBlePackageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so the slots are read as 5, 4, 3, 2,
        // 6. The zero field count leaves onFieldChange with nothing to handle.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then ties the root view to this binding.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the title model is sent on the first pass even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x2 only. The setter adds 0x1, and
                // executeBindings tests both through 0x3.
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
        // binding waits for both.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Set before the bit under the lock, which executeBindings takes before reading the field.
        // There is no equality check, so the same instance causes another rebind.
        this.mBleManagerVM = BleManagerVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding is given the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there is no observed field whose change
        // could dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps a setter call made mid-pass from being
            // lost; it sets a new bit and gets the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.BleManagerVM bleManagerVM = mBleManagerVM;
        com.android.module_core.base.BaseViewModel bleManagerVMTitleBarViewModel = null;

        // Example: the constructor leaves 0x2 and a setter call leaves 0x1; either one ANDed with
        // 0x3 is nonzero. A null view model means null is passed to the title binding.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bleManagerVM != null) {
                    // read bleManagerVM.titleBarViewModel
                    bleManagerVMTitleBarViewModel = bleManagerVM.getTitleBarViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(bleManagerVMTitleBarViewModel);
        }
        // Runs the title binding's own pending work on every pass, even when this binding had no
        // dirty bits.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
