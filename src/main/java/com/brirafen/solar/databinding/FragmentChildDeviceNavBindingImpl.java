/*
 * Connects the inflated child device navigation layout to its binding. mapBindings fills a
 * seven-slot array, putting the root LinearLayout in slot 0 and the views listed in sViewsWithIds
 * in slots 1 to 6. The private constructor casts each slot into the parent's fields. Pending work
 * is tracked by mDirtyFlags under the object lock: the constructor's invalidateAll marks it and
 * requests a rebind, and executeBindings only clears it because no view expressions are bound.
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

import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.NavDeviceVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentChildDeviceNavBindingImpl extends FragmentChildDeviceNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array from mapBindings; for example, R.id.layout_reset_top maps
        // to 6, so bindings[6] is cast to LayoutResetTopView and passed as the first view
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.ll_no_data_show, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.layout_reset_top, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentChildDeviceNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must be the highest slot plus one; with 6 there would be no room in the
        // array for slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChildDeviceNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutResetTopView) bindings[6]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (SmartRefreshLayout) bindings[4]
            , (SearchToolSwitchView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with 0x2, so the first requested rebind still runs executeBindings once.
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
        // Id 38 is the only variable this layout takes; other ids return false, and a value of
        // another type fails the cast.
        if (38 == variableId) {
            setNavChildDeviceVM((NavDeviceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavChildDeviceVM(@Nullable NavDeviceVM NavChildDeviceVM) {
        // Stores the model without marking anything dirty, so this call alone does not refresh any
        // view.
        this.mNavChildDeviceVM = NavChildDeviceVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so nothing is observed and no field change can trigger a
        // rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
