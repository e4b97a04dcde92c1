/*
 * Concrete binding for the device edit screen. It maps the inflated views into fields, nests the
 * shared title bar binding, and pushes the view model's title bar model into that nested binding.
 * Setting the model or invalidating raises a bit in mDirtyFlags and requests a rebind;
 * executeBindings later snapshots and clears the bits, reads getTitleBarViewModel and hands the
 * result to the title bar. Every pass also runs the included title binding, so its pending work is
 * flushed in the same pass. No observable fields are tracked, so only setter calls and
 * invalidation trigger updates.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityDeviceEditBindBindingImpl extends ActivityDeviceEditBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots, one for each index 0..14 used below; slot 0, the root LinearLayout,
        // contains the layout_title include, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Maps view ids to their slots in the bindings array that mapBindings fills; these views
        // have ids but no binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_scan, 2);
        sViewsWithIds.put(R.id.tv_label, 3);
        sViewsWithIds.put(R.id.layout_not_edit, 4);
        sViewsWithIds.put(R.id.tv_dev_label, 5);
        sViewsWithIds.put(R.id.ev_dev_sn, 6);
        sViewsWithIds.put(R.id.layout_check_code, 7);
        sViewsWithIds.put(R.id.tv_code_label, 8);
        sViewsWithIds.put(R.id.ev_check_code, 9);
        sViewsWithIds.put(R.id.tv_alias_label, 10);
        sViewsWithIds.put(R.id.ev_alias, 11);
        sViewsWithIds.put(R.id.tv_append_label, 12);
        sViewsWithIds.put(R.id.iv_scan_help, 13);
        sViewsWithIds.put(R.id.tv_enter, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityDeviceEditBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and returns an array of 15 entries, indexed as
        // declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceEditBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing in this layout registers an observable field,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.android.module_core.common.MultiEditTextView) bindings[11]
            , (com.android.module_core.common.MultiEditTextView) bindings[9]
            , (com.android.module_core.common.MultiEditTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[7]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.android.module_core.custom.shape.HTextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registers the included title binding as a child so that binding passes reach it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view; setRootTag then stores this binding
        // on the root so bind can retrieve it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in; every mask in executeBindings includes
                // 0x2, so this bit alone forces a full refresh.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested title binding as well, otherwise it would keep showing its last
        // values.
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
        // Pending work in the included title bar also counts, so a caller waiting for a settled UI
        // sees it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller the variable does not belong to this
        // layout.
        if (19 == variableId) {
            setDeviceEditVM((com.brirafen.solar.ui.rescue.vm.DeviceNewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeviceEditVM(@Nullable com.brirafen.solar.ui.rescue.vm.DeviceNewVM DeviceEditVM) {
        this.mDeviceEditVM = DeviceEditVM;
        synchronized(this) {
            // OR keeps any bits already pending; the same id 19 accepted by setVariable is
            // announced to listeners before the rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested title binding observes on the same lifecycle.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.ui.rescue.vm.DeviceNewVM deviceEditVM = mDeviceEditVM;
        com.android.module_core.base.BaseViewModel deviceEditVMTitleBarViewModelMboundView0AvtBarModelNull = null;

        // Example: after setDeviceEditVM the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // title bar model is read; with a null model the local stays null and the title bar
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (deviceEditVM != null) {
                    // read deviceEditVM.titleBarViewModel
                    deviceEditVMTitleBarViewModelMboundView0AvtBarModelNull = deviceEditVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(deviceEditVMTitleBarViewModelMboundView0AvtBarModelNull);
        }
        // Runs the included binding's pending work synchronously within this pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceEditVM
        flag 1 (0x2L): null
    flag mapping end*/
}
