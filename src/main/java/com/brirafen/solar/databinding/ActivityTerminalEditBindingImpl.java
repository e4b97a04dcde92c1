/*
 * Implements the terminal edit binding. It maps the inflated tree into 13 slots, fills the base
 * fields, keeps the included title binding in a private field and uses two dirty bits.
 * setTerminalViewModel sets 0x1 and invalidateAll sets 0x2. executeBindings snapshots and clears
 * these under synchronized(this); if either bit is set, it passes the view model's title bar model
 * to the included binding, and it always runs that binding's pending work. No local fields are
 * observed, so onFieldChange always returns false.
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
import com.brirafen.solar.vm.TerminalListVM;

public class ActivityTerminalEditBindingImpl extends ActivityTerminalEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 is the included title binding, and slots 2 to 12
        // are the id'd views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // These indexes must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ev_company_name, 2);
        sViewsWithIds.put(R.id.ev_name, 3);
        sViewsWithIds.put(R.id.tv_nation, 4);
        sViewsWithIds.put(R.id.layout_not_edit, 5);
        sViewsWithIds.put(R.id.layout_mobile_current, 6);
        sViewsWithIds.put(R.id.ev_mobile_nation, 7);
        sViewsWithIds.put(R.id.ev_mobile, 8);
        sViewsWithIds.put(R.id.ev_email, 9);
        sViewsWithIds.put(R.id.ev_password, 10);
        sViewsWithIds.put(R.id.tv_terminal_label, 11);
        sViewsWithIds.put(R.id.tv_enter, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityTerminalEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTerminalEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[2]
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[9]
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[8]
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[7]
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[3]
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[10]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[6]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[5]
            , (com.android.module_core.custom.shape.HTextView) bindings[12]
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 1 holds the title binding; setContainedBinding ties its rebinds to this binding.
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass applies the title model, which is null until a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 alone is inside the 0x3 mask, so a full
                // refresh always reapplies the title model.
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
        // 73 is this layout's id for terminalViewModel; other ids return false and change nothing.
        if (73 == variableId) {
            setTerminalViewModel((TerminalListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerminalViewModel(@Nullable TerminalListVM TerminalViewModel) {
        this.mTerminalViewModel = TerminalViewModel;
        synchronized(this) {
            // Example: a view model set after the first pass gives flags 0x1, and 0x1 & 0x3 = 1,
            // so the next pass reads its title bar model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is never anything to mark dirty.
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a setter racing this pass sets a new bit and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel terminalViewModelTitleBarViewModel = null;
        com.android.module_core.base.BaseViewModel terminalViewModel = mTerminalViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the title model stays null and is still passed on when a
                // bit is set.
                if (terminalViewModel != null) {
                    // read terminalViewModel.titleBarViewModel
                    terminalViewModelTitleBarViewModel = terminalViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(terminalViewModelTitleBarViewModel);
        }
        // Runs the included binding's pending work on every pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): terminalViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
