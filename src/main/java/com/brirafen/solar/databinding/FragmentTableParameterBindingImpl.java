/*
 * Concrete binding for the table parameter layout, whose LinearLayout root sits in slot 0 and is
 * kept in mboundView0. The public constructor has mapBindings fill four slots, and the private one
 * passes slots 3, 2 and 1 to the parent as fragmentContent, scrollView and tvTime. mDirtyFlags,
 * under this instance's lock, is the only changing state: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;

public class FragmentTableParameterBindingImpl extends FragmentTableParameterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_time, scroll_view and fragment_content take slots 1 to 3, the reverse of the order the
     * constructor passes them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.fragment_content, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTableParameterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTableParameterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's order, so fragmentContent reads slot 3 and tvTime slot 1;
        // a slot change in sViewsWithIds needs the matching index changed here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 so a first rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 75 is the variable id of testVM
        if (75 == variableId) {
            setTestVM((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTestVM(@Nullable com.android.module_core.base.BaseViewModel TestVM) {
        // Stores the model only, with no flag set and no rebind requested.
        this.mTestVM = TestVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is read from mTestVM; clearing the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
