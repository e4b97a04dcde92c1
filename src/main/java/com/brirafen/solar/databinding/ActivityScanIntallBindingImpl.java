/*
 * Fills the scan-and-install binding from a 13-slot view tree, exposes ten views by id, and passes
 * the NavMineVM's title-bar model into the included layout_title binding. The setter and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * them under the lock, and then updates the title and runs the included binding. No field is
 * observed, so only those two calls can make the binding dirty.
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
import com.brirafen.solar.vm.NavMineVM;

public class ActivityScanIntallBindingImpl extends ActivityScanIntallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the root LinearLayout in slot 0 includes a layout, placing layout_title in slot 2.
        // The size of 13 matches the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {2},
            new int[] {R.layout.layout_title});
        // Maps the ten views found by id to slots 3 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_scan, 3);
        sViewsWithIds.put(R.id.iv_scan, 4);
        sViewsWithIds.put(R.id.ev_code, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.tv_enter, 7);
        sViewsWithIds.put(R.id.layout_install, 8);
        sViewsWithIds.put(R.id.tv_install_code, 9);
        sViewsWithIds.put(R.id.tv_company, 10);
        sViewsWithIds.put(R.id.tv_mobile, 11);
        sViewsWithIds.put(R.id.tv_email, 12);
    }
    // views
    @NonNull
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final com.android.module_core.custom.shape.HLinearLayout mboundView1;

    public ActivityScanIntallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityScanIntallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed, so onFieldChange has nothing to
        // handle. The arguments follow parameter order, not slot order: for example, tvCompany
        // comes from slot 10 and tvEmail from slot 12.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.android.module_core.custom.shape.HTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[2];
        // Registers the included title binding as contained in this one, so its rebinds are driven
        // from here.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the tags the root and the HLinearLayout carried while the tree was being mapped.
        this.mboundView01.setTag(null);
        this.mboundView1 = (com.android.module_core.custom.shape.HLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings (0x2 & 0x3 = 0x2), so after
                // invalidateAll the title rebinds even if no model was set.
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
        // Accepts only variable id 42. Any other id returns false and leaves the binding as it is.
        if (42 == variableId) {
            setNavMineVM((NavMineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavMineVM(@Nullable NavMineVM NavMineVM) {
        this.mNavMineVM = NavMineVM;
        synchronized(this) {
            // Sets bit 0x1, and 0x1 & 0x3 is nonzero, so the next pass pushes the new model's
            // title bar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Only the included title binding receives the owner, because it is the only contained
        // binding.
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
            // Reads and clears the flags under one lock, so a setter that runs mid-pass sets new
            // bits and schedules another pass.
            mDirtyFlags = 0;
        }
        NavMineVM navMineVM = mNavMineVM;
        com.android.module_core.base.BaseViewModel navMineVMTitleBarViewModel1 = null;

        // The starting all-ones value, bit 0x1 or bit 0x2 selects this branch. A null model leaves
        // the title model null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (navMineVM != null) {
                    // read navMineVM.titleBarViewModel
                    navMineVMTitleBarViewModel1 = navMineVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(navMineVMTitleBarViewModel1);
        }
        // Runs the included binding after its title model has been set above.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navMineVM
        flag 1 (0x2L): null
    flag mapping end*/
}
