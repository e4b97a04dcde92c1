/*
 * Binds the activity_ble_upper_history layout: a four-slot view array supplies two RecyclerViews
 * to the base class and a privately held title include. Whenever the BaseViewModel variable is set
 * or everything is invalidated, executeBindings reads its title-bar model, hands it to the
 * include, then runs the include's pending bindings. Dirty bits are set under the instance lock,
 * and each pass reads and clears them in one snapshot.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;

public class ActivityBleUpperHistoryBindingImpl extends ActivityBleUpperHistoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final com.android.module_core.databinding.LayoutTitleBinding layoutTitle;
    private final android.widget.LinearLayout rootLayout;

    // bit 0: bleManagerVM, bit 1: invalidate all
    private long mDirtyFlags = -1L;
    static {
        // Four slots: 0 is the root, 1 the included title, and 2 and 3 the device and log lists;
        // mapBindings uses the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,  new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_device_view, 2);
        sViewsWithIds.put(R.id.recycler_log_view, 3);
    }

    public ActivityBleUpperHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBleUpperHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so updates inside the title include are not routed back
        // through onFieldChange.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.layoutTitle = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 starting flags with the invalidate-all bit, so the first pass pushes the
        // title model, which is null if no view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include as well, so its own bindings run again on the next pass.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work left in the include also counts, not just this binding's flags.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            // Id 8 is the only variable and any BaseViewModel subtype is accepted; other ids
            // return false.
            setBleManagerVM((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBleManagerVM(com.android.module_core.base.BaseViewModel BleManagerVM) {
        this.mBleManagerVM = BleManagerVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Schedules a rebind instead of binding immediately.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include shares this binding's lifecycle owner, so its observers follow the same
        // lifecycle.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel androidXBaseVmTitleBarViewModel = null;
        com.android.module_core.base.BaseViewModel bleManagerVM = mBleManagerVM;

        if ((dirtyFlags & 0x3L) != 0) {

                // getTitleBarViewModel is declared on BaseViewModel, so this works for any view
                // model set here.
                if (bleManagerVM != null) {
                    // read bleManagerVM.titleBarViewModel
                    androidXBaseVmTitleBarViewModel = bleManagerVM.getTitleBarViewModel();
                }
        }
        // Example: flags are 0x2 after construction, and 0x2 & 0x3 is 2, so the model is pushed; a
        // pass with flags 0 skips the push but still runs the include below.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutTitle.setAvtBarModel(androidXBaseVmTitleBarViewModel);
        }
        executeBindingsOn(layoutTitle);
    }
}
