/*
 * Implements FragmentHistoryDeviceBinding: mapBindings fills a two-slot array, with slot 0 the
 * root SmartRefreshLayout and slot 1 the view with ID fragment_content, and the private
 * constructor hands both to the base class. The DeviceNewVM variable is only stored. mDirtyFlags
 * marks a pending rebind from the constructor's invalidateAll until executeBindings resets it.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.solar.R;

public class FragmentHistoryDeviceBindingImpl extends FragmentHistoryDeviceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The only ID-mapped view. 1 is its slot in the bindings array, after the root at slot 0.
        sViewsWithIds.put(R.id.fragment_content, 1);
    }

    public FragmentHistoryDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array length, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.refreshLayout.setTag(null);

        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here; any nonzero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 17 so the caller knows this layout lacks that
        // variable.
        boolean variableSet = true;
        // variable id 17 binds devNewVM
        if (17 == variableId) {
            setDevNewVM((com.brirafen.solar.ui.rescue.vm.DeviceNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevNewVM(@Nullable com.brirafen.solar.ui.rescue.vm.DeviceNewVM DevNewVM) {
        // Stores the model without marking anything dirty, so no rebind follows.
        this.mDevNewVM = DevNewVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; resetting to 0 only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
