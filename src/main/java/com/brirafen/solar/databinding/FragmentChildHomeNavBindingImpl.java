/*
 * Connects the inflated child home navigation layout to its binding; in this layout the root view
 * is itself the SmartRefreshLayout. mapBindings fills a two-slot array with the root in slot 0 and
 * the RecyclerView in slot 1. The single variable is stored without driving any view. mDirtyFlags,
 * guarded by the object lock, only records whether executeBindings still has to run.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.NavHomeCardVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentChildHomeNavBindingImpl extends FragmentChildHomeNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs an id entry; the refresh layout is the root and is found as
        // slot 0, which is why the array size below is 2.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public FragmentChildHomeNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentChildHomeNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes recyclerView and slot 0, the root, becomes refreshLayout, matching the
        // parent constructor's argument order.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[0]
            );
        // Because the root is also a named field, its layout tag is cleared through refreshLayout
        // rather than through a separate root field.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, so hasPendingBindings reports true until executeBindings
                // resets the flags to 0.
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
        // Id 39 selects NavHomeCardVM; any other id returns false, and a value of another type
        // fails the cast.
        if (39 == variableId) {
            setNavChildHomeVM((NavHomeCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavChildHomeVM(@Nullable NavHomeCardVM NavChildHomeVM) {
        // Only assigns the field; no dirty bit is set and no rebind is requested.
        this.mNavChildHomeVM = NavChildHomeVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no view expressions to evaluate, so this method only marks the binding as up
        // to date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
