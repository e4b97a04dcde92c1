/*
 * Concrete binding for the check-user layout. mapBindings walks the root and puts each view whose
 * id is listed in the static table into that id's slot, and the private constructor hands slots 1
 * to 6 to the parent in its parameter order. Dirty flags start pending after construction and are
 * cleared by executeBindings, which updates no view. setVariable accepts only the plantCheckUserVM
 * id and stores the model through the setter.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.user.vm.PlantManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentPlantBuildCheckUserBindingImpl extends FragmentPlantBuildCheckUserBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are not in constructor order: for example, ev_user_value is slot 2 but is the
        // first view argument, and layout_check_user is slot 1 but is the third.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_check_user, 1);
        sViewsWithIds.put(R.id.ev_user_value, 2);
        sViewsWithIds.put(R.id.iv_append, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
    }
    private final LinearLayout mboundView0;

    public FragmentPlantBuildCheckUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 for the root and indexes 1 to 6 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPlantBuildCheckUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.module_core.common.MultiEditTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's own tag is cleared, setRootTag marks root with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor ends here, so a new binding reports pending bindings (flags 0x2)
                // until executeBindings clears them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id of plantCheckUserVM
        if (54 == variableId) {
            setPlantCheckUserVM((com.brirafen.solar.ui.user.vm.PlantManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlantCheckUserVM(com.brirafen.solar.ui.user.vm.PlantManagerVM PlantCheckUserVM) {
        // Stores the model only; it sets no dirty flag and requests no rebind.
        this.mPlantCheckUserVM = PlantCheckUserVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock that hasPendingBindings uses, so that method sees either the
            // old flags or 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
