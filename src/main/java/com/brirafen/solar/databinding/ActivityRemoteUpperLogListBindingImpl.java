/*
 * Binds the remote upper log list screen. A four-slot array holds the root LinearLayout, an
 * included title layout, the refresh layout and the recycler view. The constructor maps the slots,
 * hands the two views to the superclass, and marks everything dirty. setBleManagerVM sets bit 0
 * and requests a rebind. executeBindings takes the flags under lock, passes the BleManagerVM's
 * title bar model to the title binding when either bit is set, and then runs the title binding.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityRemoteUpperLogListBindingImpl extends ActivityRemoteUpperLogListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, title 1, refresh layout 2, recycler 3. The count must equal the
        // value given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"},
            new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        // Slot numbers here must match the casts made in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @Nullable
    private final LayoutTitleBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRemoteUpperLogListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteUpperLogListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler comes first in the superclass signature, so slot 3 is read before slot 2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView1 = (LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the title model is pushed on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1; since 0x3 masks both bits, losing bit 0 here
                // changes nothing.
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
        // Counts the title binding's pending work as this binding's own.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the only one accepted, and it matches the id reported by
        // notifyPropertyChanged in the setter.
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
        this.mBleManagerVM = BleManagerVM;
        synchronized(this) {
            // Bit 0 records the new view model; OR keeps a pending invalidate-all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding shares this binding's lifecycle owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen together under the lock so a concurrent setter's bit is not
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.BleManagerVM bleManagerVM = mBleManagerVM;
        BaseViewModel bleManagerVMTitleBarViewModel = null;

        // Example: after setBleManagerVM alone the flags are 0x1, and 0x1 & 0x3 = 1, so the title
        // model is re-read. With flags 0, the title binding keeps its last model.
        if ((dirtyFlags & 0x3L) != 0) {

            // read bleManagerVM.getTitleBarViewModel()
            if (bleManagerVM != null) {
                // When bleManagerVM is null the title model stays null and null is passed on.
                bleManagerVMTitleBarViewModel = bleManagerVM.getTitleBarViewModel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            mboundView1.setAvtBarModel(bleManagerVMTitleBarViewModel);
        }
        // Runs even when no flag is set, so the title binding's own pending changes still execute.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag bit 0 for bleManagerVM */
}
