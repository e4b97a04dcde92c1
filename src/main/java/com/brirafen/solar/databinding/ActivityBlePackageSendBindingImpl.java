/*
 * Binds the BLE package-send screen: the view tree is mapped into a 13-slot array, the views go to
 * the base binding's constructor, and the assigned BleManagerVM's title-bar model is pushed into
 * the included title layout whenever the view model is replaced or everything is invalidated.
 * Setters and change callbacks only set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them, does the work, then
 * runs the included title's own bindings.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;

public class ActivityBlePackageSendBindingImpl extends ActivityBlePackageSendBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout rootLayout;

    // bit 0: layoutGroupTitle, bit 1: bleManagerVM, bit 2: invalidate all
    private long mDirtyFlags = -1L;
    static {
        // Thirteen slots: 0 is the root layout, 1 the included title binding, and 2 to 12 the
        // views with ids listed below; the same 13 is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,  new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom, 2);
        sViewsWithIds.put(R.id.tv_check_all, 3);
        sViewsWithIds.put(R.id.tv_confirm, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.search_bar, 6);
        sViewsWithIds.put(R.id.tv_none, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.layout_cache, 10);
        sViewsWithIds.put(R.id.layout_dialog, 11);
        sViewsWithIds.put(R.id.recycler_cache_view, 12);
    }

    public ActivityBlePackageSendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the slot array that the private constructor
        // casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBlePackageSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange handles as id 0 for the
        // title binding.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.android.module_core.custom.shape.HLinearLayout) bindings[11]
                , (com.android.module_core.databinding.LayoutTitleBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
                , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (com.android.module_core.custom.shape.HTextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
        );
        // Makes the included title a child of this binding, so its rebinds are driven from here.
        setContainedBinding(this.layoutGroupTitle);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with the invalidate-all bit, so the first pass pushes the
        // title model, which is null if no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped; 0x4 alone already
                // passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        layoutGroupTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutGroupTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, and any other id returns false; an object of the wrong
        // type fails the cast with ClassCastException.
        if (8 == variableId) {
            setBleManagerVM((com.brirafen.solar.vm.BleManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBleManagerVM(com.brirafen.solar.vm.BleManagerVM BleManagerVM) {
        this.mBleManagerVM = BleManagerVM;
        synchronized(this) {
            // Sets bit 0x2 even when the same instance is set again, so every call re-reads the
            // title model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutGroupTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the title binding, is handled; other ids return false,
                // meaning no rebind.
                return onChangeLayoutGroupTitle((com.android.module_core.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutGroupTitle(com.android.module_core.databinding.LayoutTitleBinding LayoutGroupTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true to schedule a rebind, but that bit alone
            // does not re-push the title model, because 0x1 & 0x6 is 0.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a setter running during this pass
            // sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel androidXBaseVmTitleBarViewModel = null;
        com.brirafen.solar.vm.BleManagerVM bleManagerVM = mBleManagerVM;

        // Example: setting a view model from clean flags gives 0x2, and 0x2 & 0x6 is 2, so the
        // model is read; a null view model sends null to the title.
        if ((dirtyFlags & 0x6L) != 0) {

                if (bleManagerVM != null) {
                    // read bleManagerVM.titleBarViewModel
                    androidXBaseVmTitleBarViewModel = bleManagerVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutGroupTitle.setAvtBarModel(androidXBaseVmTitleBarViewModel);
        }
        // Runs after the new model is set, so the title binds with it in the same pass.
        executeBindingsOn(layoutGroupTitle);
    }
}
