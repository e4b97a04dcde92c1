/*
 * Implements the activity_handle_order binding. The constructor has mapBindings collect sixteen
 * slots: the root LinearLayout, the included title bar binding, and fourteen views with ids, which
 * are handed to the parent's fields. A RepairListVM passed to setHandleVM sets a dirty bit and
 * schedules a rebind. The next executeBindings reads and clears the bits under the lock, gives the
 * title binding the view model's title bar model, and then runs that child's pending work.
 * Invalidation and the lifecycle owner reach the included title binding as well.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityHandleOrderBindingImpl extends ActivityHandleOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: slot 0 is the root, whose include puts layout_title in slot 1, and the
        // ids below fill slots 2 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ev_name, 2);
        sViewsWithIds.put(R.id.ev_nation, 3);
        sViewsWithIds.put(R.id.ev_mobile, 4);
        sViewsWithIds.put(R.id.tv_morning, 5);
        sViewsWithIds.put(R.id.tv_day, 6);
        sViewsWithIds.put(R.id.tv_handle_plan, 7);
        sViewsWithIds.put(R.id.layout_inv_sn, 8);
        sViewsWithIds.put(R.id.ev_dev_sn, 9);
        sViewsWithIds.put(R.id.iv_scan, 10);
        sViewsWithIds.put(R.id.ev_desc, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.tv_check_none, 13);
        sViewsWithIds.put(R.id.tv_check, 14);
        sViewsWithIds.put(R.id.tv_submit, 15);
    }
    // views
    @NonNull
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityHandleOrderBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHandleOrderBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Each cast takes the slot its id was given in the static block. For example, R.id.ev_desc
        // maps to 11, so bindings[11] becomes evDesc, and R.id.tv_submit maps to 15 for tvSubmit.
        // Changing an index there requires the same change here.
        super(_bindingComponent, _root, 0
            , (com.android.module_core.custom.shape.HEditText) bindings[11]
            , (com.android.module_core.common.MultiEditTextView) bindings[9]
            , (com.android.module_core.common.MultiEditTextView) bindings[4]
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[2]
            , (com.android.module_core.common.MultiEditTextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.android.module_core.custom.shape.HTextView) bindings[15]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Marks the title binding as contained, so its work is driven from this binding's
        // executeBindings.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Attaches this binding to the root view so that DataBindingUtil.getBinding can look it
        // up.
        setRootTag(_root);
        // Ensures the first pass sets the title bar model even when setHandleVM is never called;
        // in that case null is pushed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x2 alone. That is enough to pass the
                // 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending for this binding too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is the only variable accepted. For example, setVariable(23, vm) routes to
        // setHandleVM and returns true, while setVariable(22, vm) returns false. A non-null object
        // of another type throws at the cast.
        if (23 == variableId) {
            setHandleVM((com.brirafen.solar.vm.RepairListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandleVM(@Nullable com.brirafen.solar.vm.RepairListVM HandleVM) {
        this.mHandleVM = HandleVM;
        synchronized(this) {
            // ORs in 0x1 so that a pending 0x2 from invalidateAll is kept. For example, 0x2 | 0x1
            // gives 0x3, which still passes the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        // Only schedules the rebind, so repeated calls before the next pass lead to a single
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the title layout observes with the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps a concurrent setter from being lost: its bit
        // is either read here or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.RepairListVM HandleVM = mHandleVM;
        com.android.module_core.base.BaseViewModel handleVMTitleBarViewModel = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, the title bar model stays null and is still handed to the
                // title binding below.
                if (HandleVM != null) {
                    // read HandleVM.titleBarViewModel
                    handleVMTitleBarViewModel = HandleVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(handleVMTitleBarViewModel);
        }
        // Comes after setAvtBarModel, so the child binds the model that was just set in this same
        // pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): HandleVM
        flag 1 (0x2L): null
    flag mapping end*/
}
