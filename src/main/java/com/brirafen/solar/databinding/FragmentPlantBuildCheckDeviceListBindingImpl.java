/*
 * Concrete binding for the check-device-list layout. A static table gives each of six view ids a
 * slot in the array that mapBindings fills from the root, and the constructor copies those slots
 * into the parent's fields. A long dirty-flag word tracks pending work: the constructor's
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view. The one layout variable is routed by id through setVariable to a setter that
 * only stores the view model.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.user.vm.PlantManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentPlantBuildCheckDeviceListBindingImpl extends FragmentPlantBuildCheckDeviceListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array; for example, R.id.tv_append maps to slot
        // 2, which the private constructor casts to HTextView and passes as tvAppend. Slot 0 is
        // kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_check_user, 1);
        sViewsWithIds.put(R.id.tv_append, 2);
        sViewsWithIds.put(R.id.tv_append_label, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_check_view, 5);
        sViewsWithIds.put(R.id.tv_enter, 6);
    }
    private final LinearLayout mboundView0;

    public FragmentPlantBuildCheckDeviceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: the root in slot 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPlantBuildCheckDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag marks root as belonging to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, so right after construction hasPendingBindings returns true
                // until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id of plantCheckDeviceVM
        if (53 == variableId) {
            setPlantCheckDeviceVM((com.brirafen.solar.ui.user.vm.PlantManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlantCheckDeviceVM(com.brirafen.solar.ui.user.vm.PlantManagerVM PlantCheckDeviceVM) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mPlantCheckDeviceVM = PlantCheckDeviceVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observed local fields, so no field change reaches this method
        // with work to do.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Reset under the same lock that hasPendingBindings reads, so it reports false once
            // this returns.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
