/*
 * Connects activity_operation_home to a NavToolVM. mapBindings fills 7 slots: slot 0 is the root
 * LinearLayout that includes layout_title in slot 1, and slots 2 to 6 are the views mapped in the
 * static block. The only bound value is the view model's title-bar model, which executeBindings
 * pushes into the included title binding when bit 0x1 (view model set) or 0x2 (full invalidate) is
 * dirty. The title binding is not a watched field here, so changes inside it never mark this
 * binding dirty.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.NavToolVM;

public class ActivityOperationHomeBindingImpl extends ActivityOperationHomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor; R.id.iv_next
        // goes to slot 3 and is read there as an ImageView.
        sViewsWithIds.put(R.id.layout_order, 2);
        sViewsWithIds.put(R.id.iv_next, 3);
        sViewsWithIds.put(R.id.tv_point, 4);
        sViewsWithIds.put(R.id.tv_maintenance, 5);
        sViewsWithIds.put(R.id.tv_complaint, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView01;

    public ActivityOperationHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOperationHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is watched, so onFieldChange has no cases and always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.android.module_core.custom.shape.HRelativeLayout) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            , (com.android.module_core.custom.shape.HTextView) bindings[5]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            );
        // The title binding is kept in a private field of this class and registered as a child, so
        // this binding drives its invalidation, lifecycle and bindings.
        this.mboundView01 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass still pushes the title
        // model.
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
        // Only variable id 46 is applied; any other id returns false, and a value that is not a
        // NavToolVM throws ClassCastException on the cast.
        if (46 == variableId) {
            setOperationVM((NavToolVM) variable);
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
    public void setOperationVM(@Nullable NavToolVM OperationVM) {
        this.mOperationVM = OperationVM;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; with 0x2 it forms the 0x3 mask tested in
            // executeBindings.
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
        com.brirafen.solar.ui.rescue.vm.NavToolVM operationVM = mOperationVM;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the title model is
        // read; it stays null if no view model is set.
        if ((dirtyFlags & 0x3L) != 0) {



                if (operationVM != null) {
                    // read operationVM.titleBarViewModel
                    operationVMTitleBarViewModel = operationVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs even for a null view model, clearing the title model.
            this.mboundView01.setAvtBarModel(operationVMTitleBarViewModel);
        }
        // Always runs the title binding's pending work, even when no bit here was set.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): operationVM
        flag 1 (0x2L): null
    flag mapping end*/
}
