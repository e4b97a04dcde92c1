/*
 * Resolves the three views of the plant data layout. The SmartRefreshLayout is the root at slot 0,
 * found by its binding tag, and the chart view and content layout are found by id. No expressions
 * are bound: setPlantEditVM only keeps the model, and executeBindings only resets the dirty flags.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;

public class FragmentPlantDataBindingImpl extends FragmentPlantDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids for slots 1 and 2; slot 0 is the root and has no entry.
        sViewsWithIds.put(R.id.energy_chart_view, 1);
        sViewsWithIds.put(R.id.fragment_content, 2);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentPlantDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPlantDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.module_core.custom.shape.HFrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // refreshLayout is slot 0, the root; its binding tag is cleared once mapBindings has found
        // it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so hasPendingBindings reports true until the first pass clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
            // Only variable id 55 is accepted, with the value cast to PlantEditVM; other ids
            // return false.
            if (55 == variableId) {
                setPlantEditVM((com.brirafen.solar.ui.rescue.vm.PlantEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlantEditVM(@Nullable com.brirafen.solar.ui.rescue.vm.PlantEditVM PlantEditVM) {
        // Stores the model without marking anything dirty, because no view reads from it.
        this.mPlantEditVM = PlantEditVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Reset under the lock is all a pass does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
