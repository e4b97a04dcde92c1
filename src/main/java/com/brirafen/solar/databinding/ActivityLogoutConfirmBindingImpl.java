/*
 * Binds the logout-confirm screen to a SettingVM and passes that model's title-bar view model into
 * the included title layout. Setting the model or calling invalidateAll sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later reads and clears those bits under the lock and
 * applies only the work they call for. The included title binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed together with this one.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.solar.R;

public class ActivityLogoutConfirmBindingImpl extends ActivityLogoutConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots cover the whole tree: slot 0 is the root, slot 1 is the included title
        // layout, and slots 2 to 8 are the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The title layout is included under root slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.tv_type_label, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.layout_mobile, 5);
        sViewsWithIds.put(R.id.ev_code, 6);
        sViewsWithIds.put(R.id.tv_code, 7);
        sViewsWithIds.put(R.id.tv_logout, 8);
    }
    // views
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    // bit 0: logoutConfirmVM changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityLogoutConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 9-slot array, which the private constructor
        // then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLogoutConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, which is why onFieldChange never has anything
        // to handle.
        super(bindingComponent, root, 0
            , (com.android.module_core.custom.shape.HEditText) bindings[6]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.brirafen.solar.custom.MsgCodeView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registering the included binding ties its rebinding to this one.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with the full-rebind bit instead of ORing it in, and the
                // included binding is invalidated too, so both redraw on the next pass.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work either here or in the included title binding counts.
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
        // Only id 27 is accepted, and it is routed to setLogoutConfirmVM. Any other id returns
        // false and leaves the binding untouched. A value under id 27 that is not a SettingVM
        // throws ClassCastException.
        if (27 == variableId) {
            setLogoutConfirmVM((com.brirafen.solar.vm.SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogoutConfirmVM(@Nullable com.brirafen.solar.vm.SettingVM LogoutConfirmVM) {
        this.mLogoutConfirmVM = LogoutConfirmVM;
        synchronized(this) {
            // Bit 0 alone is enough to make executeBindings re-read the title-bar model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.SettingVM logoutConfirmVM = mLogoutConfirmVM;
        com.android.module_core.base.BaseViewModel logoutConfirmVMTitleBarViewModel = null;

        // Mask 0x3 covers both bits, so flags of 0x1 after a model swap or 0x2 after invalidateAll
        // both take this path. A null model leaves the title-bar model null, and that null is
        // still passed on.
        if ((dirtyFlags & 0x3L) != 0) {

                if (logoutConfirmVM != null) {
                    // read logoutConfirmVM.titleBarViewModel
                    logoutConfirmVMTitleBarViewModel = logoutConfirmVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(logoutConfirmVMTitleBarViewModel);
        }
        // This runs the included binding's own pending work even when no bit was set here.
        executeBindingsOn(mboundView0);
    }
}
