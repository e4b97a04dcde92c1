/*
 * Binds the remote package upper-info screen: a root LinearLayout that includes the shared title
 * layout and holds a recycler view. The only variable is a BaseViewModel under ID 8. Its setter
 * and invalidateAll both set bits in mDirtyFlags and request a rebind. executeBindings consumes
 * those bits, reads the model's title bar view model, and hands it to the included title binding
 * before flushing that child.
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

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityRemotePackageUpperInfoBindingImpl extends ActivityRemotePackageUpperInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root at 0, the included title binding at 1, and the recycler view at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means everything is invalid. The initial -1
     * keeps every bit set until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityRemotePackageUpperInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRemotePackageUpperInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Links the title binding to this one as its container, so the child is tracked as part of
        // this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its views refresh on the same pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending work is reported if either this binding or the included title binding
                // has dirty bits.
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
        if (8 == variableId) {
            setBleManagerVM((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            // Any other ID is refused with false, so a caller can tell that this layout does not
            // declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBleManagerVM(@Nullable com.android.module_core.base.BaseViewModel BleManagerVM) {
        this.mBleManagerVM = BleManagerVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same ID that setVariable matches, so observers of that property hear about the
        // change.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner for any lifecycle-aware data it binds.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so
        // there is no change to handle.
        switch (localFieldId) {
            default :return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the lock, so a concurrent setter's bit
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel bleManagerVM = mBleManagerVM;
        com.android.module_core.base.BaseViewModel bleManagerVMTitleBarViewModel = null;

        // Example: after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, and the title
        // model is read even though the view model did not change.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bleManagerVM != null) {
                    // read bleManagerVM.titleBarViewModel
                    bleManagerVMTitleBarViewModel = bleManagerVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(bleManagerVMTitleBarViewModel);
        }
        executeBindingsOn(mboundView0);
    }
}
