/*
 * Binds activity_negative_system_edit: it locates the layout's views by slot, holds the included
 * title bar binding, and passes the HistoryListVM's title bar model into it. mDirtyFlags tracks
 * pending work under the instance lock, with 0x1 for a newly set view model and 0x2 for a full
 * refresh. The setters set bits and call requestRebind. executeBindings clears the bits, reads
 * getTitleBarViewModel when either is set, passes the result to the title binding, and then
 * executes that binding.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityNegativeSystemEditBindingImpl extends ActivityNegativeSystemEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 is the included layout_title binding, and 2 to 7 are views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // The slots feed the constructor's casts; for example R.id.tv_type at slot 2 becomes
        // tvType, and R.id.ev_value at slot 4 becomes evValue.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.ev_value, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.tv_submit, 7);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LayoutTitleBinding titleBinding;

    public ActivityNegativeSystemEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8-slot array from root; the private constructor then reads each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNegativeSystemEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.android.module_core.custom.shape.HTextView) bindings[7]
            , (com.android.module_core.custom.shape.HTextView) bindings[2]
            );
        this.titleBinding = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registers the title binding as a child of this binding.
        setContainedBinding(titleBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass that pushes the title bar model, or null, to the title binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x2 still passes the 0x3 test, so the view
                // model is reread.
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated too, because this binding runs its pass.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit is set here or the title binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 45 is the id of the negativeViewModel variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 45 is handled; any other id returns false and changes nothing.
        if (45 == variableId) {
            setNegativeViewModel((com.brirafen.solar.vm.HistoryListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNegativeViewModel(@Nullable com.brirafen.solar.vm.HistoryListVM NegativeViewModel) {
        this.mNegativeViewModel = NegativeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of id 45 first, then executeBindings is scheduled.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same lifecycle owner as this binding.
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change report returns false.
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a concurrent setter's bits lead to
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel negativeViewModelTitleBarViewModel = null;
        com.brirafen.solar.vm.HistoryListVM negativeViewModel = mNegativeViewModel;

        // For example, after invalidateAll with a model set, the flags are 0x2, and
        // getTitleBarViewModel is read and passed on.
        if ((dirtyFlags & 0x3L) != 0) {
                if (negativeViewModel != null) {
                    // read negativeViewModel.getTitleBarViewModel()
                    negativeViewModelTitleBarViewModel = negativeViewModel.getTitleBarViewModel();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setAvtBarModel(negativeViewModelTitleBarViewModel);
        }
        // Executes the title binding after its model is set, so both update in the same pass.
        executeBindingsOn(titleBinding);
    }
    /* flag mapping
        size = 2;
        flag 0: negativeViewModel
        flag 1: null
    flag mapping end*/
}
