/*
 * Binds the remote upper list screen. A five-slot array holds the root LinearLayout (0), an
 * included title layout (1), and the search bar, refresh layout and recycler view (2 to 4). The
 * constructor maps the slots, passes the three views up, and marks everything dirty.
 * setRemoteUpperVM flags bit 0 and requests a rebind. executeBindings reads and clears the flags
 * under the object's lock, passes the view model's title bar model to the title binding, and then
 * runs that binding.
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

public class ActivityRemoteUpperListBindingImpl extends ActivityRemoteUpperListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 must match the count given to mapBindings. The layout_title included at root
        // index 0 fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"},
            new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        // Slots 2 to 4 must agree with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @Nullable
    private final LayoutTitleBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRemoteUpperListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteUpperListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (recycler, refresh, search), so slots are read as
        // 4, 3, 2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            );
        this.mboundView1 = (LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass pushes the title model even with no view
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It overwrites earlier bits, which the 0x3 mask
                // treats alike.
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
        // Reports pending work in the included title binding as pending here as well.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 62 is accepted and routed to the setter; every other id returns false.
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
            // Bit 0 means the view model changed; OR preserves a pending invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title binding on the same lifecycle owner as this one.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no field change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that no bit set concurrently slips between the
            // two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.RemoteUpperVM remoteUpperVM = mRemoteUpperVM;
        BaseViewModel remoteUpperVMTitleBarViewModel = null;

        // Example: right after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // title model is read. It stays null when no view model is set.
        if ((dirtyFlags & 0x3L) != 0) {

            // read remoteUpperVM.getTitleBarViewModel()
            if (remoteUpperVM != null) {
                remoteUpperVMTitleBarViewModel = remoteUpperVM.getTitleBarViewModel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            mboundView1.setAvtBarModel(remoteUpperVMTitleBarViewModel);
        }
        // Runs regardless of the flags so the title binding's own changes still execute.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag bit 0 for remoteUpperVM */
}
