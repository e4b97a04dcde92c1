/*
 * Concrete binding for the pre-product list layout, whose root is a LinearLayout kept in
 * mboundView0 with the refresh layout and recycler view inside it. The public constructor asks
 * mapBindings for a three-slot array; the private one passes slots 2 and 1 to the parent and keeps
 * slot 0 itself. mDirtyFlags, under this instance's lock, is the only changing state:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;

public class FragmentPreProductListBindingImpl extends FragmentPreProductListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The refresh layout is not the root here, so it takes slot 1 and the recycler view slot
        // 2.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPreProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPreProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Its tag is cleared once the root has been captured from slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones flags with 0x2 and
        // asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // 58 is the variable id of preProductVM
        if (58 == variableId) {
            setPreProductVM((com.brirafen.solar.ui.rescue.vm.SourceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPreProductVM(@Nullable com.brirafen.solar.ui.rescue.vm.SourceVM PreProductVM) {
        // Stores the model without setting a flag or requesting a rebind.
        this.mPreProductVM = PreProductVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view reads the model here; clearing the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
