/*
 * Implements the activity_list_terminal binding. The constructor fills six slots through
 * mapBindings (the root LinearLayout, the included title bar binding, and four views with ids),
 * passes the views to the parent, and marks everything dirty. Setting the TerminalListVM sets a
 * dirty bit and schedules a rebind. executeBindings then takes and clears the bits under the lock,
 * gives the included title binding the view model's title bar model, and runs that binding's
 * pending work. Invalidation and the lifecycle owner reach the included title binding too.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityListTerminalBindingImpl extends ActivityListTerminalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root in slot 0 carries the layout_title include in slot 1, and the four
        // ids fill slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.layout_reset_top, 5);
    }
    // views
    @NonNull
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityListTerminalBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityListTerminalBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Casts follow the slots set in the static block. For example, R.id.layout_reset_top is 5,
        // so bindings[5] becomes layoutResetTop, and R.id.search_bar is 2 for searchBar.
        super(_bindingComponent, _root, 0
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Makes the title binding a child whose work runs through executeBindingsOn in this
        // binding's executeBindings.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Records this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(_root);
        // Guarantees the first pass reaches setAvtBarModel even if no view model is ever set; it
        // then receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which alone passes the 0x3 mask in
                // executeBindings.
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
        // A dirty included title binding makes this binding report pending work even when its own
        // flags are zero.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 72 is recognised. For example, setVariable(72, vm) calls
        // setTerminalListViewModel and returns true, and other ids return false. A non-null object
        // that is not a TerminalListVM fails the cast.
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
        this.mTerminalListViewModel = TerminalListViewModel;
        synchronized(this) {
            // Sets bit 0x1 and keeps any other pending bit. For example, 0 becomes 0x1, and 0x1 &
            // 0x3 is non-zero, so the next pass rereads the title bar model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        // Defers binding to a scheduled pass, so several settings before it cost one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included title layout uses the same lifecycle owner as this
        // binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags in one locked step means a concurrent setter's bit is
        // either handled now or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.TerminalListVM TerminalListViewModel = mTerminalListViewModel;
        com.android.module_core.base.BaseViewModel terminalListViewModelTitleBarViewModel = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the title bar model null, which is still passed to the
                // title binding.
                if (TerminalListViewModel != null) {
                    // read TerminalListViewModel.titleBarViewModel
                    terminalListViewModelTitleBarViewModel = TerminalListViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(terminalListViewModelTitleBarViewModel);
        }
        // Runs last, so the title binding applies the model set just above within the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): terminalListViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
