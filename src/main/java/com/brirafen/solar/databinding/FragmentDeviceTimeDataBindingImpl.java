/*
 * Connects the device time fragment layout to its views: a static table gives each of 22 view IDs
 * a slot, mapBindings fills a 23-entry array with the root at slot 0, and the private constructor
 * casts each slot into the matching field of FragmentDeviceTimeDataBinding. One DeviceNewVM
 * variable can be set. mDirtyFlags tracks whether a rebind is pending: the constructor's
 * invalidateAll sets it to 0x2 and requests a rebind, and executeBindings clears it, since no
 * expression here writes to any view.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.solar.R;

public class FragmentDeviceTimeDataBindingImpl extends FragmentDeviceTimeDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are slots in the bindings array, not counts. Slot 0 is kept for the root
        // SmartRefreshLayout, so numbering starts at 1; for example R.id.tv_time goes to slot 1,
        // which the private constructor passes as its final argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.layout_inv, 2);
        sViewsWithIds.put(R.id.comm_energy, 3);
        sViewsWithIds.put(R.id.tv_mode, 4);
        sViewsWithIds.put(R.id.layout_loading, 5);
        sViewsWithIds.put(R.id.tip_Tv, 6);
        sViewsWithIds.put(R.id.layout_soc, 7);
        sViewsWithIds.put(R.id.layout_soc_bg, 8);
        sViewsWithIds.put(R.id.tv_progress_height, 9);
        sViewsWithIds.put(R.id.tv_progress_value, 10);
        sViewsWithIds.put(R.id.tv_soc_label, 11);
        sViewsWithIds.put(R.id.tv_soc_status, 12);
        sViewsWithIds.put(R.id.tv_current_power_label, 13);
        sViewsWithIds.put(R.id.tv_current_power, 14);
        sViewsWithIds.put(R.id.layout_charging, 15);
        sViewsWithIds.put(R.id.tv_charging_label, 16);
        sViewsWithIds.put(R.id.tv_charging_status, 17);
        sViewsWithIds.put(R.id.tv_charging_power_label, 18);
        sViewsWithIds.put(R.id.tv_charging_power, 19);
        sViewsWithIds.put(R.id.layout_home_ai_next, 20);
        sViewsWithIds.put(R.id.tv_ai_next, 21);
        sViewsWithIds.put(R.id.read_view, 22);
    }

    public FragmentDeviceTimeDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: the root plus 22 ID slots, one more than the highest slot, 22,
        // put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceTimeDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 0 tells the base class that no observable fields are watched. Each
        // cast must match the view type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.ui.rescue.custom.energy.CommBaseEnergyFlowView) bindings[3]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[15]
            , (com.android.module_core.custom.shape.HRelativeLayout) bindings[20]
            , (com.android.module_core.custom.shape.HFrameLayout) bindings[2]
            , (com.android.module_core.custom.shape.HFrameLayout) bindings[5]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[7]
            , (com.android.module_core.custom.shape.HRelativeLayout) bindings[8]
            , (com.brirafen.solar.ui.rescue.custom.data.RealDataLayoutView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.android.module_core.custom.shape.HTextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that inflation left on the root view before setRootTag links the root to
        // this binding.
        this.refreshLayout.setTag(null);

        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replaces it with 0x2
        // and schedules the first executeBindings.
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
            // Any set bit counts as pending, so this stays true from construction until
            // executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id but 17 so the caller can tell this layout lacks that variable.
        // For id 17 a value of the wrong type fails the cast with ClassCastException, while null
        // is accepted.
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
        // Only stores the model; it marks nothing dirty and requests no rebind.
        this.mDevNewVM = DevNewVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields and so never reports a change that
        // would lead to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writing under the same lock that invalidateAll and hasPendingBindings use makes the
            // reset visible to them on other threads. No view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
