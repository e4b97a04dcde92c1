/*
 * Fills the scan-result binding from a 3-slot view tree, exposes the RecyclerView, and passes the
 * ResultVM's title-bar model into the included layout_title binding. setResultDeviceModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, and then updates the title and runs the included binding. No field is
 * observed, so outside changes never mark this binding dirty.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.vm.ResultVM;

public class ActivityScanResultBindingImpl extends ActivityScanResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, includes layout_title into slot 1. The size of 3 matches
        // the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is the only view found by id, and it fills slot 2.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public ActivityScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registers the included title binding as contained in this one, so its rebinds are driven
        // from here.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the tag the root layout carried while the tree was being mapped.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes the 0x3 test in executeBindings (0x2 & 0x3 = 0x2), so the title
                // rebinds even before any model is set.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or the included title binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 67. Any other id returns false and changes nothing.
        if (67 == variableId) {
            setResultDeviceModel((ResultVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultDeviceModel(@Nullable ResultVM ResultDeviceModel) {
        // Stores the model before setting bit 0x1, so the rebind reads the new value.
        this.mResultDeviceModel = ResultDeviceModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because with no observed fields there is no change to record.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags in one locked step, so a setter that runs mid-pass sets
            // new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        ResultVM resultDeviceModel = mResultDeviceModel;
        com.android.module_core.base.BaseViewModel resultDeviceModelTitleBarViewModel1 = null;

        // The starting all-ones value, bit 0x1 or bit 0x2 selects this branch. A null model passes
        // null to the title bar.
        if ((dirtyFlags & 0x3L) != 0) {



                if (resultDeviceModel != null) {
                    // read resultDeviceModel.titleBarViewModel
                    resultDeviceModelTitleBarViewModel1 = resultDeviceModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(resultDeviceModelTitleBarViewModel1);
        }
        // Runs the included binding after its title model has been set above.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultDeviceModel
        flag 1 (0x2L): null
    flag mapping end*/
}
