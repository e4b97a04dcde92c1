/*
 * Binds the logout-next screen to a SettingVM and forwards the model's title-bar view model into
 * the included title layout. State lives in mDirtyFlags: setLogoutNextVM sets bit 0, invalidateAll
 * sets bit 1, and executeBindings consumes both under the lock before it touches any view.
 * Invalidation, pending-work checks, the lifecycle owner and execution are all passed on to the
 * included title binding.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.solar.R;

public class ActivityLogoutNextBindingImpl extends ActivityLogoutNextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the title include at 1, tv_logout at 2 and tv_label at 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_logout, 2);
        sViewsWithIds.put(R.id.tv_label, 3);
    }
    // views
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    // bit 0: logoutNextVM changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityLogoutNextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLogoutNextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] becomes tvLabel and bindings[2] becomes tvLogout, following the parent
        // constructor's parameter order rather than the slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings used to find this view.
        this.mboundView01.setTag(null);
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit remains, even if bit 0 was already set.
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
        // Id 28 is routed to setLogoutNextVM, and every other id returns false.
        if (28 == variableId) {
            setLogoutNextVM((com.brirafen.solar.vm.SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogoutNextVM(@Nullable com.brirafen.solar.vm.SettingVM LogoutNextVM) {
        this.mLogoutNextVM = LogoutNextVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding receives the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a model set mid-pass is picked
            // up on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.SettingVM logoutNextVM = mLogoutNextVM;
        com.android.module_core.base.BaseViewModel logoutNextVMTitleBarViewModel = null;

        // For example, a newly set model makes the flags 0x1, and 0x1 & 0x3 is nonzero, so the
        // title-bar model is read and pushed. With a null model, null is pushed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (logoutNextVM != null) {
                    // read logoutNextVM.titleBarViewModel
                    logoutNextVMTitleBarViewModel = logoutNextVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(logoutNextVMTitleBarViewModel);
        }
        // The included binding executes on every pass, whatever bits were set here.
        executeBindingsOn(mboundView0);
    }
}
