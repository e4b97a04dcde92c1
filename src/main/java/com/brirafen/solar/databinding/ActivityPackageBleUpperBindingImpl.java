/*
 * Binds an activity layout whose root LinearLayout holds an included title bar, an indicator and a
 * view pager, and passes one BleManagerVM's title-bar model into that included binding. The
 * constructor maps the inflated views into a four-slot array. It hands slots 2 and 3 to the parent
 * class as fields, keeps slots 0 and 1 privately and registers the include as contained. Setting
 * the view model or calling invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then consumes the flags, reads the title-bar model and pushes it into the
 * include before running the include's own pending work.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityPackageBleUpperBindingImpl extends ActivityPackageBleUpperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView1;

    static {
        // Four slots: root at 0, the layout_title include at 1, then the two id-only views at 2
        // and 3; this count must match the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.indicator, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.view_pager, 3);
    }


    public ActivityPackageBleUpperBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array that the private constructor casts index
        // by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPackageBleUpperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView1 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // The include keeps its own dirty state, which is why invalidateAll, hasPendingBindings
        // and executeBindings also call into it directly.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs at construction so the first pass binds even before any view model is set; the
        // title bar then receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits, including the all-ones initial
                // value, are replaced by 0x2, which alone still passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if any local bit is set; otherwise it defers to the include, and it
            // returns false only when both are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 8 returns false so callers can tell the variable is not part of this
        // layout; a value of the wrong type for id 8 fails on the cast.
        boolean variableSet = true;
        // 8 is the variable id of bleManagerVM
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
        // Null is accepted, and the next bind then pushes a null title model.
        this.mBleManagerVM = BleManagerVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the same lock the setters use, so a bit set during this
        // pass survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel androidXBleDeviceBaseVMBleManagerVMTitleBarViewModel = null;
        com.brirafen.solar.vm.BleManagerVM bleManagerVM = mBleManagerVM;

        // Mask 0x3 covers both bits: dirtyFlags 0x1 after setBleManagerVM or 0x2 after
        // invalidateAll both enter, while 0 skips the read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bleManagerVM != null) {
                    // read bleManagerVM.getTitleBarViewModel()
                    androidXBleDeviceBaseVMBleManagerVMTitleBarViewModel = bleManagerVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setAvtBarModel(androidXBleDeviceBaseVMBleManagerVMTitleBarViewModel);
        }
        // Flushes the include's pending bindings in this same pass, after its model was set above.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bleManagerVM
        flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
