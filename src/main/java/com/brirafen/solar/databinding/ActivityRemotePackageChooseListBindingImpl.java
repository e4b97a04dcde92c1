/*
 * Binds the remote package choose-list screen: a root LinearLayout that includes the shared title
 * layout, plus a refresh layout, a recycler view and an enter button, all found in one pass by
 * mapBindings. The one bound variable is a RemoteUpperVM. Setting it, or calling invalidateAll,
 * marks a bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those
 * bits under the instance lock, hands the view model's title bar model to the included title
 * binding, and then runs that binding's own pending work.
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

public class ActivityRemotePackageChooseListBindingImpl extends ActivityRemotePackageChooseListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is the included title binding, and 2 to 4 are the views
        // with IDs. setIncludes records that slot 0 holds layout_title, bound into slot 1 from the
        // core module's layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        // Each ID maps to the slot the constructor reads back. For example, tv_enter lands in
        // bindings[4] and is cast to HTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tv_enter, 4);
    }
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so nothing counts as clean before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityRemotePackageChooseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRemotePackageChooseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Schedules the first pass; if no view model has been set by then, null is passed to the
        // title binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced. The 0x3 mask in
                // executeBindings still covers the 0x2 case.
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (62 == variableId) {
            setRemoteUpperVM((com.brirafen.solar.vm.RemoteUpperVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRemoteUpperVM(@Nullable com.brirafen.solar.vm.RemoteUpperVM RemoteUpperVM) {
        this.mRemoteUpperVM = RemoteUpperVM;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter that runs during the pass
            // sets a fresh bit and triggers another pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.RemoteUpperVM remoteUpperVM = mRemoteUpperVM;
        com.android.module_core.base.BaseViewModel remoteUpperVMTitleBarViewModel = null;

        // Example: after setRemoteUpperVM the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // title model is read. A null view model leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (remoteUpperVM != null) {
                    // read remoteUpperVM.titleBarViewModel
                    remoteUpperVMTitleBarViewModel = remoteUpperVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(remoteUpperVMTitleBarViewModel);
        }
        // Flushes the included title binding now, so its views update in the same pass as this
        // one.
        executeBindingsOn(mboundView0);
    }
}
