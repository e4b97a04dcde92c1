/*
 * Binds the terminal-list screen's layout to a TerminalListVM and feeds a nested title bar binding
 * from it. The constructor maps the view tree into a seven-slot array, hands five views to the
 * parent class and registers the title binding. Setters and invalidateAll mark bits in mDirtyFlags
 * under the object's lock and request a rebind. executeBindings then takes and clears those bits
 * and, if either is set, passes the view model's title bar model to the title binding before
 * running that child's bindings.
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
import com.brirafen.solar.vm.TerminalListVM;

public class ActivityCheckTerminalListBindingImpl extends ActivityCheckTerminalListBinding  {

    /**
     * The root layout (slot 0) holds one include: the layout_title tag goes to slot 1 and is
     * inflated from R.layout.layout_title.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Views found by these ids fill slots 2 to 6 of the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.layout_reset_top, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private final LayoutTitleBinding titleBinding;

    public ActivityCheckTerminalListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must cover every slot used: root 0, title 1 and ids 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCheckTerminalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, which is why onFieldChange has nothing to
        // handle; the casts reorder slots into the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            );
        this.titleBinding = (LayoutTitleBinding) bindings[1];
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Without this first pass the title bar would stay unbound until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing; bit 1 alone is enough because executeBindings treats
            // either bit the same way.
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only id 72 is accepted; any other id returns false, telling the caller the variable is
        // not part of this layout.
        if (72 == variableId) {
            setTerminalListViewModel((TerminalListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerminalListViewModel(@Nullable TerminalListVM TerminalListViewModel) {
        this.mTerminalListViewModel = TerminalListViewModel;
        synchronized(this) {
            // Marked under the same lock that executeBindings uses to read and clear the flags, so
            // the mark is not lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TerminalListVM terminalListViewModel = mTerminalListViewModel;
        BaseViewModel terminalListViewModelTitleBarViewModel = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so a
        // non-null view model's title bar model is fetched; a null view model yields null.
        terminalListViewModelTitleBarViewModel = ((dirtyFlags & 0x3L) != 0 && terminalListViewModel != null) ? terminalListViewModel.getTitleBarViewModel() : null;

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setAvtBarModel(terminalListViewModelTitleBarViewModel);
        }
        // Runs on every pass so the title binding's own pending changes are applied as well.
        executeBindingsOn(titleBinding);
    }
    // bit 0: view model changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
