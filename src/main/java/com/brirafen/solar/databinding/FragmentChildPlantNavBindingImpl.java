/*
 * Connects the inflated child plant navigation layout to its binding. mapBindings fills an
 * eight-slot array, with the root LinearLayout in slot 0 and the seven views from sViewsWithIds in
 * slots 1 to 7. The private constructor casts each slot into the parent's final fields.
 * mDirtyFlags, read and written under the object lock, tells the library whether executeBindings
 * still has to run. The NavElectricityVM setter only stores its value.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.NavElectricityVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentChildPlantNavBindingImpl extends FragmentChildPlantNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the array from mapBindings; for example, R.id.tv_append maps
        // to 4, so bindings[4] is cast to HTextView and passed as the sixth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.ll_no_data_show, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.tv_append, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.layout_reset_top, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentChildPlantNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the highest slot, 7, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentChildPlantNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutResetTopView) bindings[7]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[6]
            , (SmartRefreshLayout) bindings[5]
            , (SearchToolSwitchView) bindings[1]
            , (HTextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Slot 0 is the root, kept here because the parent has no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones; the call replaces that
        // with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x2 is enough for hasPendingBindings to return true until
                // executeBindings resets the flags to 0.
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
        // Id 40 is the only variable this layout accepts; other ids return false, and a value that
        // is not a NavElectricityVM fails the cast.
        if (40 == variableId) {
            setNavChildPlantVM((NavElectricityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavChildPlantVM(@Nullable NavElectricityVM NavChildPlantVM) {
        // Only stores the model: nothing is marked dirty and no rebind is requested, so no view
        // changes from this call.
        this.mNavChildPlantVM = NavChildPlantVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the parent was given a local field count of 0, so this
        // always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, clearing the flags is all this method does; the next
            // invalidateAll sets them again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
