/*
 * Fills the reset-password binding from the inflated view tree, keeps two included title bindings,
 * and passes the view model's title-bar model into the first of them. Setting the model or calling
 * invalidateAll marks bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, updates the title only when bit 0x2 or 0x4 is set, and then
 * runs both included bindings. A change reported by layoutTopTitle sets bit 0x1, which reruns the
 * included bindings but leaves the title model alone.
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
import com.brirafen.solar.vm.ResetPasswordVM;

public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, includes layout_title into slot 2, and slot 1, the inner
        // LinearLayout, includes layout_action_top_title into slot 3. The array size of 7 must
        // match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {2},
            new int[] {R.layout.layout_title});
        sIncludes.setIncludes(1, 
            new String[] {"layout_action_top_title"},
            new int[] {3},
            new int[] {R.layout.layout_action_top_title});
        // Maps the views found by id to slots 4 to 6 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ev_new_password, 4);
        sViewsWithIds.put(R.id.ev_enter_password, 5);
        sViewsWithIds.put(R.id.tv_enter, 6);
    }
    // views
    @NonNull
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns 7 entries, indexed by the slot numbers set
        // up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, which onFieldChange handles as id
        // 0 for layoutTopTitle. Each cast takes a public view out of its slot.
        super(bindingComponent, root, 1
            , (com.brirafen.solar.custom.PasswordEditTextView) bindings[5]
            , (com.brirafen.solar.custom.PasswordEditTextView) bindings[4]
            , (com.brirafen.solar.databinding.LayoutActionTopTitleBinding) bindings[3]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            );
        // Registers both included bindings as contained in this one, so their rebinds are driven
        // from this binding.
        setContainedBinding(this.layoutTopTitle);
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the tags the two LinearLayouts carried while the view tree was being mapped.
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first executeBindings pushes the current model even when
        // it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x4 alone is enough because executeBindings tests
                // 0x6, and 0x4 & 0x6 = 0x4 is nonzero. Each included binding keeps its own flags,
                // so each is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        layoutTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or either included binding still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 66. Any other id returns false and changes nothing.
        if (66 == variableId) {
            setResetPasswordViewModel((ResetPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResetPasswordViewModel(@Nullable ResetPasswordVM ResetPasswordViewModel) {
        // Stores the model before setting the bit, so the rebind that the bit triggers reads the
        // new value.
        this.mResetPasswordViewModel = ResetPasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both included bindings, so they observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutTopTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTopTitle((com.brirafen.solar.databinding.LayoutActionTopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTopTitle(LayoutActionTopTitleBinding LayoutTopTitle, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false and
        // requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step. A setter that runs during this pass
            // then sets fresh bits and causes another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPasswordVM resetPasswordViewModel = mResetPasswordViewModel;
        com.android.module_core.base.BaseViewModel resetPasswordViewModelTitleBarViewModel = null;

        // Bit 0x2 (model set) or 0x4 (invalidateAll) selects this branch. Bit 0x1 alone gives 0x1
        // & 0x6 = 0 and skips it. With a null model the title bar receives null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (resetPasswordViewModel != null) {
                    // read resetPasswordViewModel.titleBarViewModel
                    resetPasswordViewModelTitleBarViewModel = resetPasswordViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setAvtBarModel(resetPasswordViewModelTitleBarViewModel);
        }
        // Runs the included bindings last, after their title model has been set above.
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutTopTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTopTitle
        flag 1 (0x2L): resetPasswordViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
