/*
 * Binds the remote upper screen. The root LinearLayout includes the shared title layout and holds
 * fifteen views with IDs for status, list and download/install progress, each cast into the base
 * class fields once at construction. The only bound variable is a BleManagerVM. Its setter or
 * invalidateAll marks mDirtyFlags and requests a rebind, and executeBindings clears the flags
 * under the lock. The only value this binding pushes is the model's title bar view model, which
 * goes to the included title binding; the other views are left for other code to update.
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

public class ActivityRemoteUpperBindingImpl extends ActivityRemoteUpperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: root at 0, the included title binding at 1, and the fifteen views with
        // IDs at 2 through 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        // Each ID's value is the slot the constructor reads back. For example,
        // progress_install_view maps to 11, which becomes progressInstallView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.layout_upper_status, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.iv_state, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.progress_view, 8);
        sViewsWithIds.put(R.id.tv_down_progress, 9);
        sViewsWithIds.put(R.id.tv_install_label, 10);
        sViewsWithIds.put(R.id.progress_install_view, 11);
        sViewsWithIds.put(R.id.tv_install_progress, 12);
        sViewsWithIds.put(R.id.tv_down_time_label, 13);
        sViewsWithIds.put(R.id.tv_down_time, 14);
        sViewsWithIds.put(R.id.tv_install_time_label, 15);
        sViewsWithIds.put(R.id.tv_install_time, 16);
    }
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    /**
     * 0x1 marks a view model change and 0x2 a full invalidation. -1 keeps every bit set until the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityRemoteUpperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and fills the seventeen-slot array from sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteUpperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so slots appear out of
        // sequence. ivState comes first, from bindings[6], and tvTitle comes last, from
        // bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Registers the included title binding as contained by this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, any pending bits; the 0x3 mask later still catches
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can be dirty on its own, for example after its own invalidateAll.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setBleManagerVM((com.brirafen.solar.vm.BleManagerVM) variable);
        }
        else {
            // IDs other than 8 leave the binding unchanged and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBleManagerVM(@Nullable com.brirafen.solar.vm.BleManagerVM BleManagerVM) {
        this.mBleManagerVM = BleManagerVM;
        synchronized(this) {
            // Set under the same lock that executeBindings uses, so the bit is either seen by the
            // current pass or kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the include, since it is a separate binding with its own lifecycle
        // hookup.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no field change ever applies.
        switch (localFieldId) {
            default :return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together means a change made while this method runs sets a new
            // bit rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.BleManagerVM bleManagerVM = mBleManagerVM;
        // The title model is typed as the core BaseViewModel, matching what the included title
        // binding accepts.
        com.android.module_core.base.BaseViewModel bleManagerVMTitleBarViewModel = null;

        // Example: with no view model set and flags 0x2, the check passes, the null guard skips
        // the read, and null is handed to the title binding.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bleManagerVM != null) {
                    // read bleManagerVM.titleBarViewModel
                    bleManagerVMTitleBarViewModel = bleManagerVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(bleManagerVMTitleBarViewModel);
        }
        // Runs the included binding's pending work now, after its new model has been assigned.
        executeBindingsOn(mboundView0);
    }
}
