/*
 * Binds a screen whose root LinearLayout holds an included title bar, a search bar, a refresh
 * layout, a list and a reset-to-top view, and feeds the title bar from a TerminalListVM. Setting
 * the view model or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock. It then reads the title-bar model and
 * pushes it into the included title binding before that binding runs its own pending work.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPlantAuthorizeListBindingImpl extends ActivityPlantAuthorizeListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots match the count passed to mapBindings: slot 0 is the root, slot 1 the included
        // title layout, and slots 2 to 5 the views registered below. The include entry says the
        // view in slot 0 contains layout_title, whose binding lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps a view in the layout to its slot in the bindings array. The private
        // constructor casts the slots back into typed fields, so the numbers here and there must
        // agree.
        sViewsWithIds.put(com.brirafen.solar.R.id.search_bar, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.refresh_layout, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_view, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.layout_reset_top, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding titleBinding;

    public ActivityPlantAuthorizeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the six-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPlantAuthorizeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches; none are watched, which
        // is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            );
        this.titleBinding = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registering the included binding links it to this one, so it is driven through
        // executeBindingsOn below.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // setRootTag then stores this binding on root so the view can be mapped back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this replaces that with
        // 0x2, so the first pass still pushes the title model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending view-model bit. That is harmless
                // because 0x2 falls inside the 0x3 mask in executeBindings, so the next pass still
                // reads the view model.
                mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included title binding counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 72 is accepted; any other id returns false, meaning the variable does not belong
        // to this layout.
        if (72 == variableId) {
            setTerminalListViewModel((com.brirafen.solar.vm.TerminalListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerminalListViewModel(@Nullable com.brirafen.solar.vm.TerminalListVM TerminalListViewModel) {
        // Only the flag update is locked. executeBindings reads whichever view model is current
        // when it runs.
        this.mTerminalListViewModel = TerminalListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen in one locked step. A setter that runs after this
            // sets its bit again and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.TerminalListVM terminalListViewModel = mTerminalListViewModel;
        com.android.module_core.base.BaseViewModel avtBarModel = null;

        // The 0x3 mask covers the view-model bit and the invalidate bit. Example: after only
        // invalidateAll, the flags are 0x2 and 0x2 & 0x3 is nonzero, so the model is read; with a
        // null view model, null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {
                if (terminalListViewModel != null) {
                    // read terminalListViewModel.titleBarViewModel
                    avtBarModel = terminalListViewModel.getTitleBarViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setAvtBarModel(avtBarModel);
        }
        // This runs unconditionally, so changes inside the title binding are applied even when
        // this binding had nothing dirty.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): terminalListViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
