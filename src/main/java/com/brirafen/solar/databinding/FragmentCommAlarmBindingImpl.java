/*
 * Binds the alarm-list fragment layout to its views: the public constructor has mapBindings walk
 * the inflated tree and fill a seven-slot array, and the private constructor passes six of those
 * views to the parent binding and keeps the root LinearLayout. Only one variable, a
 * DeviceBuildViewModel, is accepted, and it is only stored. executeBindings writes nothing to any
 * view and just clears the dirty flags, so pending state is raised at construction or by
 * invalidateAll and cleared by executeBindings.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;

public class FragmentCommAlarmBindingImpl extends FragmentCommAlarmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id is paired with its slot in the bindings array; slot 0 is kept for the
        // root, so the array size given to mapBindings is 7, one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.recycler_search_view, 4);
        sViewsWithIds.put(R.id.layout_reset_top, 5);
        sViewsWithIds.put(R.id.tv_customer, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCommAlarmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCommAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and follow the parent constructor, not the slot numbers: slot 5
        // (layout_reset_top) goes first and slot 6 (tv_customer, cast to CustomMoveView) goes
        // last.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[1]
            , (com.brirafen.solar.custom.CustomMoveView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // sets the flags back to 0.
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
        // Only id 18 is recognised; any other id leaves the stored model unchanged and returns
        // false.
        if (18 == variableId) {
            setDevViewModel((com.brirafen.solar.vm.DeviceBuildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevViewModel(@Nullable com.brirafen.solar.vm.DeviceBuildViewModel DevViewModel) {
        this.mDevViewModel = DevViewModel;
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
