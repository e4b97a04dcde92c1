/*
 * Concrete binding for the energy dialog layout. Construction maps the root HFrameLayout and five
 * id-tagged views into a six-slot array, hands the five views to the parent in its parameter
 * order, tags the root with this binding and marks it dirty. The one accepted variable, a
 * DeviceNewVM, is only stored, and executeBindings only clears the dirty flags.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HFrameLayout;
import com.brirafen.solar.R;

public class FragmentCommEnergyDialogBindingImpl extends FragmentCommEnergyDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, tv_title takes slot 1 and recycler_view takes slot 5; slot 0 holds the
        // root, which gives the array length of 6 below.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_all_switch, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final HFrameLayout mboundView0;

    public FragmentCommEnergyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCommEnergyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's alphabetical parameters: 3 (iv_close), 5
        // (recycler_view), 4 (refresh_layout), 2 (tv_all_switch), 1 (tv_title).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.android.module_core.custom.shape.HFrameLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it. setRootTag then links the
        // root view to this binding, so later bind lookups on that root return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value only needs to be non-zero for hasPendingBindings to report pending
                // work.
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
        // Only id 15 is accepted; other ids return false and leave the field unchanged.
        if (15 == variableId) {
            setCommBaseViewModel((com.brirafen.solar.ui.rescue.vm.DeviceNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the reference is stored: no dirty flag is set and no rebind is requested.
     */
    @Override
    public void setCommBaseViewModel(@Nullable com.brirafen.solar.ui.rescue.vm.DeviceNewVM CommBaseViewModel) {
        this.mCommBaseViewModel = CommBaseViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
