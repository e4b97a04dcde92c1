/*
 * Concrete binding for the registration layout. A static table maps 26 view ids and one included
 * title layout to slots in a 28-entry array, which mapBindings fills from the root view and the
 * private constructor hands to the superclass. A bitmask records pending work: bit 0x1 is set when
 * the view model changes and bit 0x2 by invalidateAll. executeBindings takes and clears the mask
 * under the object lock. When either bit was set, it pushes the view model's titleBarViewModel
 * into the included title binding, and then it always runs that binding's pending work.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 28 slots: index 0 is the root LinearLayout, 1 the included layout_title binding, and 2
        // to 27 the views listed below. The setIncludes call places the include inside the view at
        // index 0 and stores its binding at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Each id maps to the array index where mapBindings stores the found view. The private
        // constructor reads the same indexes, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_email, 2);
        sViewsWithIds.put(R.id.tv_mobile, 3);
        sViewsWithIds.put(R.id.tv_nation, 4);
        sViewsWithIds.put(R.id.layout_mobile_current, 5);
        sViewsWithIds.put(R.id.ev_mobile_nation_current, 6);
        sViewsWithIds.put(R.id.ev_mobile, 7);
        sViewsWithIds.put(R.id.ev_email, 8);
        sViewsWithIds.put(R.id.layout_mobile, 9);
        sViewsWithIds.put(R.id.ev_mobile_code, 10);
        sViewsWithIds.put(R.id.tv_mobile_code, 11);
        sViewsWithIds.put(R.id.iv_mobile_msg_tip, 12);
        sViewsWithIds.put(R.id.layout_email, 13);
        sViewsWithIds.put(R.id.ev_email_code, 14);
        sViewsWithIds.put(R.id.tv_email_code, 15);
        sViewsWithIds.put(R.id.iv_email_msg_tip, 16);
        sViewsWithIds.put(R.id.ev_password, 17);
        sViewsWithIds.put(R.id.ev_name, 18);
        sViewsWithIds.put(R.id.layout_install_name, 19);
        sViewsWithIds.put(R.id.ev_install_name, 20);
        sViewsWithIds.put(R.id.iv_scan, 21);
        sViewsWithIds.put(R.id.iv_tip, 22);
        sViewsWithIds.put(R.id.tv_org_type, 23);
        sViewsWithIds.put(R.id.tv_code_label, 24);
        sViewsWithIds.put(R.id.iv_check_protocol, 25);
        sViewsWithIds.put(R.id.tv_check_protocol, 26);
        sViewsWithIds.put(R.id.tv_register, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Binding of the included title layout, kept to forward invalidation, lifecycle owner and the
     * title bar model to it.
     */
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;

    /**
     * Views are looked up once here via mapBindings, then handed as an array to the private
     * constructor.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (com.android.module_core.common.MultiEditTextView) bindings[8]
            , (com.android.module_core.custom.shape.HEditText) bindings[14]
            , (com.android.module_core.common.MultiEditTextView) bindings[20]
            , (com.android.module_core.common.MultiEditTextView) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (com.android.module_core.custom.shape.HEditText) bindings[6]
            , (com.android.module_core.common.MultiEditTextView) bindings[18]
            , (com.brirafen.solar.custom.PasswordEditTextView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (com.android.module_core.custom.shape.HTextView) bindings[2]
            , (com.brirafen.solar.custom.MsgCodeView) bindings[15]
            , (com.android.module_core.custom.shape.HTextView) bindings[3]
            , (com.brirafen.solar.custom.MsgCodeView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (com.android.module_core.custom.shape.HTextView) bindings[27]
            );
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for lookup, before setRootTag records this binding
        // on the root.
        this.mboundView01.setTag(null);
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registers the include as a child of this binding, so the two are treated as one unit.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Called last, after every field is assigned, so the first binding pass covers everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing any pending bits with 0x2. Since
                // executeBindings tests the mask 0x3, this still triggers the full update.
                mDirtyFlags = 0x2L;
        }
        // The included title layout is invalidated too, otherwise its own bindings would not be
        // re-applied.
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
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are 0.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Same id that setRegisterViewModel passes to notifyPropertyChanged. Any other id returns
        // false, telling the caller that the variable does not belong to this layout.
        if (61 == variableId) {
            // A null variable passes the cast. An object of another type throws
            // ClassCastException.
            setRegisterViewModel((com.brirafen.solar.vm.RegisterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegisterViewModel(@Nullable com.brirafen.solar.vm.RegisterVM RegisterViewModel) {
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            // Only the flag update is locked. The field is written before the lock, and
            // executeBindings reads it after its own locked block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        // Schedules executeBindings instead of running it now, so several setter calls can
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding follows the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered for this layout.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter call during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel registerViewModelTitleBarViewModel = null;
        com.brirafen.solar.vm.RegisterVM registerViewModel = mRegisterViewModel;

        // The mask 0x3 covers both bits, for example 0x2 after invalidateAll or 0x1 after
        // setRegisterViewModel.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, the title bar model stays null and null is passed to the
                // include.
                if (registerViewModel != null) {
                    // read registerViewModel.titleBarViewModel
                    registerViewModelTitleBarViewModel = registerViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(registerViewModelTitleBarViewModel);
        }
        // Runs even when no bits were set, so the include's own pending changes are still applied.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
