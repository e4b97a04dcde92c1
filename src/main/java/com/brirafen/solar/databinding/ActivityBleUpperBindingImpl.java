/*
 * Binds the activity_ble_upper layout: the view tree is mapped into a six-slot array, the four
 * views with ids go to the base class, and the included title layout is kept privately. Setting
 * BleManagerVM or invalidating marks a bit in mDirtyFlags and requests a rebind. executeBindings
 * then pushes the view model's title-bar model into the title include and runs the include's
 * bindings. No local fields are observed, so changes inside the include never mark this binding
 * dirty.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;

public class ActivityBleUpperBindingImpl extends ActivityBleUpperBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept private, so only this class drives the included title, including its lifecycle owner
     * and invalidation.
     */
    private final com.android.module_core.databinding.LayoutTitleBinding layoutTitle;
    private final android.widget.LinearLayout rootLayout;

    // bit 0: bleManagerVM, bit 1: invalidate all
    private long mDirtyFlags = -1L;
    static {
        // Six slots: 0 is the root, 1 the included title, and 2 to 5 the views with ids; the same
        // 6 goes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,  new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_co_view, 2);
        sViewsWithIds.put(R.id.recycler_device_view, 3);
        sViewsWithIds.put(R.id.frame_content, 4);
        sViewsWithIds.put(R.id.tv_upper, 5);
    }

    public ActivityBleUpperBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBleUpperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.android.module_core.custom.shape.HTextView) bindings[5]
        );
        this.layoutTitle = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2; the title model is still pushed because executeBindings tests
                // 0x3.
                mDirtyFlags = 0x2L;
        }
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
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts id 8 only, the same id the setter passes to notifyPropertyChanged; other ids
        // return false.
        if (8 == variableId) {
            setBleManagerVM((com.brirafen.solar.vm.BleManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBleManagerVM(com.brirafen.solar.vm.BleManagerVM BleManagerVM) {
        this.mBleManagerVM = BleManagerVM;
        synchronized(this) {
            // Example: from clean flags, setting a view model gives 0x1, and 0x1 & 0x3 is 1, so
            // the title model is re-read and pushed even if the same instance was set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every call returns false and no field change schedules a rebind
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps bits set by a concurrent setter for the next pass
            // instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel androidXBaseVmTitleBarViewModel = null;
        com.brirafen.solar.vm.BleManagerVM bleManagerVM = mBleManagerVM;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no view model, the title gets null instead of keeping its previous model.
                if (bleManagerVM != null) {
                    // read bleManagerVM.titleBarViewModel
                    androidXBaseVmTitleBarViewModel = bleManagerVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutTitle.setAvtBarModel(androidXBaseVmTitleBarViewModel);
        }
        executeBindingsOn(layoutTitle);
    }
}
