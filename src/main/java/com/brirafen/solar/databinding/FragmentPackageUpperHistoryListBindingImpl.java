/*
 * Concrete binding for the package upper history list layout. The root LinearLayout takes slot 0
 * and the four views with ids take slots 1 to 4. No binding expression reads anything, so the
 * BleManagerVM variable is only kept for getBleUpperVM. executeBindings does nothing but reset the
 * flags set during construction or by invalidateAll.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.custom.LayoutResetTopView;
import com.brirafen.solar.custom.SearchToolSwitchView;
import com.brirafen.solar.vm.BleManagerVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentPackageUpperHistoryListBindingImpl extends FragmentPackageUpperHistoryListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.layout_reset_top, 4);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public FragmentPackageUpperHistoryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 slots: the root in slot 0 and the id-mapped views in slots 1 to
        // 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentPackageUpperHistoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because the layout binds no observable value.
        super(bindingComponent, root, 0
                , (LayoutResetTopView) bindings[4], (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[2], (SearchToolSwitchView) bindings[1]
                );

        // -1 marks everything dirty until invalidateAll narrows it to 0x2, the single bit used
        // here.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer is ever registered, so a field change never makes this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is recognised; any other id returns false and leaves the stored model
        // alone.
        if (9 == variableId) {
            setBleUpperVM((BleManagerVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBleUpperVM(BleManagerVM BleUpperVM) {
        // Just keeps the model: no dirty bit is set and no rebind is requested, as no view reads
        // it.
        this.mBleUpperVM = BleUpperVM;
    }

    @Override
    public void executeBindings() {
        // Resets the flags so hasPendingBindings turns false; no view is touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
