/*
 * Implements FragmentManualProductListBinding over a three-slot bindings array: slot 0 is the root
 * LinearLayout, kept privately as mboundView0, slot 1 is the SmartRefreshLayout and slot 2 is the
 * RecyclerView. Setting variable id 58 stores a SourceVM. mDirtyFlags holds a pending rebind from
 * the constructor's invalidateAll until executeBindings clears it; no view is written.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.solar.R;

public class FragmentManualProductListBindingImpl extends FragmentManualProductListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // R.id.refresh_layout takes slot 1 and R.id.recycler_view takes slot 2. The constructor
        // reads them in reverse order because the base class takes the RecyclerView first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // root view of the layout
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentManualProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array length: the root plus the two ID slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentManualProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        // The root is not exposed by the base class, so this subclass keeps its own reference to
        // slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first executeBindings.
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
        // Only id 58 is accepted, and other ids return false. A value that is not a SourceVM
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        // variable id 58 binds preProductVM
        if (58 == variableId) {
            setPreProductVM((com.brirafen.solar.ui.rescue.vm.SourceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreProductVM(@Nullable com.brirafen.solar.ui.rescue.vm.SourceVM PreProductVM) {
        // Stores the model without marking anything dirty, so this call brings no rebind.
        this.mPreProductVM = PreProductVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Ends the pending state that hasPendingBindings reports. No view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
