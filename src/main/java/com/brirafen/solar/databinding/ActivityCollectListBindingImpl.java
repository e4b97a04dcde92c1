/*
 * Binds the collect-list layout to a CollectListViewModel, with the shared title bar as a
 * contained binding. Construction maps views into seven slots, stores the title binding and
 * schedules a first pass. mDirtyFlags carries the pending work between setCollectViewModel or
 * invalidateAll and executeBindings, which turns it into a call on the title binding followed by
 * that binding's own pass.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.vm.CollectListViewModel;

public class ActivityCollectListBindingImpl extends ActivityCollectListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the included title at 1 and five views by id at 2 to 6.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 2);
        // Slot 3 is later cast to LinearLayout, so the view with this id must be one.
        sViewsWithIds.put(R.id.ll_no_data_show, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.layout_reset_top, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private final LayoutTitleBinding titleBinding;

    public ActivityCollectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array comes from mapBindings; each slot's cast must match the view type in the
     * layout, or construction fails with a ClassCastException.
     */
    private ActivityCollectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            );
        this.titleBinding = (LayoutTitleBinding) bindings[1];
        // Registering the child routes its rebind requests through this binding.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first; the title binding is asked only when nothing local is
        // pending.
        synchronized(this) {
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
        // Only id 14 selects the view model; any other id returns false with no side effect.
        if (14 == variableId) {
            setCollectViewModel((CollectListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollectViewModel(@Nullable CollectListViewModel CollectViewModel) {
        this.mCollectViewModel = CollectViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners observing this binding are told that property 14 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so lifecycle-aware data it binds follows this
        // screen.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means changes arriving during the pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectListViewModel collectViewModel = mCollectViewModel;
        BaseViewModel collectViewModelTitleBarViewModel = null;

        // Example: after setCollectViewModel the flags are 0x1, 0x1 & 0x3 is nonzero, and the new
        // model's title bar model is fetched.
        collectViewModelTitleBarViewModel = ((dirtyFlags & 0x3L) != 0 && collectViewModel != null) ? collectViewModel.getTitleBarViewModel() : null;

        // With neither bit set, as when only the title binding had work, its model is left
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setAvtBarModel(collectViewModelTitleBarViewModel);
        }
        // The title binding is always given its own pass, whether or not its model changed here.
        executeBindingsOn(titleBinding);
    }
    // bit 0: view model changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
