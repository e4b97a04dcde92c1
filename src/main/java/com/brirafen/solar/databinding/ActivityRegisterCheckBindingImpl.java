/*
 * Concrete binding for the registration check layout, with a 7-slot array. Index 0 is the root and
 * 1 an inner LinearLayout. The layout_title include is at 2, inside view 0, and
 * layout_action_top_title is at 3, inside view 1. Slots 4 to 6 hold the three views. Dirty bits:
 * 0x1 is set when the top-title binding reports field 0, 0x2 when the view model is set, and 0x4
 * by invalidateAll. executeBindings refreshes the title bar model only for 0x2 or 0x4, while both
 * includes run their own pending work on every pass.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public class ActivityRegisterCheckBindingImpl extends ActivityRegisterCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots, matching the count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {2},
            new int[] {com.android.module_core.R.layout.layout_title});
        // The second include sits inside the LinearLayout at index 1, not the root, and its
        // binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_action_top_title"},
            new int[] {3},
            new int[] {R.layout.layout_action_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_check_mobile, 4);
        sViewsWithIds.put(R.id.tv_check_message, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityRegisterCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field slot belongs to layoutTopTitle, the slot that onFieldChange handles
        // as case 0.
        super(bindingComponent, root, 1
            , (com.brirafen.solar.databinding.LayoutActionTopTitleBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            );
        // Uses the field the superclass just assigned, so it must come after the super call.
        setContainedBinding(this.layoutTopTitle);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x4, which falls inside the 0x6 mask used in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        // Both included bindings are invalidated, so each re-applies its own values on the next
        // pass.
        layoutTopTitle.invalidateAll();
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
        // Pending work in either include counts as pending here.
        if (layoutTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Same id that setRegisterCheckViewModel passes to notifyPropertyChanged. Other ids return
        // false.
        if (60 == variableId) {
            setRegisterCheckViewModel((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegisterCheckViewModel(@Nullable BaseViewModel RegisterCheckViewModel) {
        this.mRegisterCheckViewModel = RegisterCheckViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read titleBarViewModel from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the owner, so they follow the same lifecycle as this binding.
        layoutTopTitle.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the top-title binding, is handled. Every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTopTitle((com.brirafen.solar.databinding.LayoutActionTopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTopTitle(com.brirafen.solar.databinding.LayoutActionTopTitleBinding LayoutTopTitle, int fieldId) {
        // Only fieldId 0, the catch-all property id, marks bit 0x1 and returns true to request a
        // rebind. Changes to specific properties of the include are ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel registerCheckViewModelTitleBarViewModel = null;
        com.android.module_core.base.BaseViewModel registerCheckViewModel = mRegisterCheckViewModel;

        // The mask 0x6 leaves out 0x1. For example, if only the top title changed (0x1),
        // setAvtBarModel is skipped and only the includes are executed.
        if ((dirtyFlags & 0x6L) != 0) {



                if (registerCheckViewModel != null) {
                    // read registerCheckViewModel.titleBarViewModel
                    registerCheckViewModelTitleBarViewModel = registerCheckViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setAvtBarModel(registerCheckViewModelTitleBarViewModel);
        }
        executeBindingsOn(mboundView0);
        // Runs after the title include. Both calls happen regardless of which bits were set.
        executeBindingsOn(layoutTopTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
