/*
 * Concrete binding for the plant overview layout: the public constructor has mapBindings gather
 * the root and nine tagged views into a ten-slot array, and the private one casts each slot to its
 * view type and passes them in the parent's argument order. mDirtyFlags, read and written under
 * this instance's lock, is the only changing state; invalidateAll sets it, hasPendingBindings
 * tests it and executeBindings clears it. executeBindings reads nothing from the stored
 * PlantEditVM.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;

public class FragmentPlantOverviewBindingImpl extends FragmentPlantOverviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are indexes into bindings and do not follow the constructor's argument order;
     * for example tv_temperature_unit is slot 1 and becomes the tvTemperatureUnit argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_temperature_unit, 1);
        sViewsWithIds.put(R.id.tv_temperature, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
        sViewsWithIds.put(R.id.tv_location, 4);
        sViewsWithIds.put(R.id.tv_sunset, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.tv_check, 7);
        sViewsWithIds.put(R.id.comm_energy, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    public FragmentPlantOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 for the root plus slots 1 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPlantOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, not slot order: commEnergy comes first but
        // reads slot 8, so changing a slot number in sViewsWithIds needs the matching index
        // changed here or the cast fails.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.ui.rescue.custom.energy.CommBaseEnergyFlowView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.android.module_core.custom.shape.HTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The root in slot 0 is the refresh layout itself; its tag is cleared once it has been
        // captured.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 so a first rebind is pending.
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
        // 55 is the variable id of plantEditVM
        if (55 == variableId) {
            setPlantEditVM((com.brirafen.solar.ui.rescue.vm.PlantEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlantEditVM(@Nullable com.brirafen.solar.ui.rescue.vm.PlantEditVM PlantEditVM) {
        // Stores the model only; no flag is set and no rebind is requested, so replacing it
        // changes no view.
        this.mPlantEditVM = PlantEditVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
