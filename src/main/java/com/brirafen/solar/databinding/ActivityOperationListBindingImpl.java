/*
 * Connects activity_operation_list to an OperationListVM. mapBindings fills 6 slots: slot 0 is the
 * root LinearLayout that includes layout_title in slot 1, and slots 2 to 5 are the search bar,
 * refresh layout, list and reset-top view. Setting the view model sets bit 0x1 and invalidateAll
 * sets 0x2; executeBindings clears both under the lock and, when either is set, pushes the view
 * model's title-bar model into the title binding. The title binding is not a watched field, so its
 * own changes never make this binding dirty.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.OperationListVM;

public class ActivityOperationListBindingImpl extends ActivityOperationListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the constructor's casts; R.id.search_bar goes to slot 2,
        // which is read as a SearchToolSwitchView.
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.layout_reset_top, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutTitleBinding mboundView01;

    public ActivityOperationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOperationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is watched, so onFieldChange has no cases and always
        // returns false.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            );
        // The included title binding sits in slot 1 and is registered as a child so this binding
        // drives its invalidation and bindings.
        this.mboundView01 = (LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass pushes a title model,
        // null until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 46, the id setOperationVM announces, is applied; other ids return
        // false.
        if (46 == variableId) {
            setOperationVM((OperationListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title layout observes with the same lifecycle owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOperationVM(@Nullable OperationListVM OperationVM) {
        this.mOperationVM = OperationVM;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; the value is stored first so the next pass
            // reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel operationVMTitleBarViewModel = null;
        com.brirafen.solar.ui.rescue.vm.OperationListVM operationVM = mOperationVM;

        // Example: flags 0x1 after setOperationVM give 0x1 & 0x3 = 1, so the title model is read
        // from the new view model, or left null if it is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (operationVM != null) {
                    // read operationVM.titleBarViewModel
                    operationVMTitleBarViewModel = operationVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setAvtBarModel(operationVMTitleBarViewModel);
        }
        // Always runs the title binding's pending work, whatever bits were set here.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): operationVM
        flag 1 (0x2L): null
    flag mapping end*/
}
