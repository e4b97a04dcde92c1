/*
 * Binds the permission manager screen to a BaseViewModel, using only its title bar model, which is
 * forwarded to an included layout_title binding. That included binding is held as mboundView01 and
 * kept in step: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * through to it. No observable fields are registered, so the views refresh only when
 * setPermissionVM is called or a full rebind runs.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brirafen.solar.R;

public class ActivityPermissionManagerBindingImpl extends ActivityPermissionManagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots: slot 0 is the root, slot 1 receives the included layout_title
        // binding, and slots 2 to 11 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_camera, 2);
        sViewsWithIds.put(R.id.tv_camera, 3);
        sViewsWithIds.put(R.id.layout_file, 4);
        sViewsWithIds.put(R.id.tv_file, 5);
        sViewsWithIds.put(R.id.layout_location, 6);
        sViewsWithIds.put(R.id.tv_location, 7);
        sViewsWithIds.put(R.id.layout_conn, 8);
        sViewsWithIds.put(R.id.tv_conn, 9);
        sViewsWithIds.put(R.id.layout_notice, 10);
        sViewsWithIds.put(R.id.tv_notice, 11);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included title layout; it keeps its own dirty state, separate from this
     * class's mDirtyFlags.
     */
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView01;

    public ActivityPermissionManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[2]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[8]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[4]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[6]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
            this.mboundView01 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
            // Links the child to this binding so it takes part in this binding's rebinds.
            setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The included binding is invalidated too, because
                // this flag does not cover its values.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller checking this does not
        // skip a needed pass.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 49 is the only variable id this binding accepts; any other id returns false.
        if (49 == variableId) {
            setPermissionVM((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPermissionVM(com.android.module_core.base.BaseViewModel PermissionVM) {
        this.mPermissionVM = PermissionVM;
        synchronized(this) {
            // 0x1 marks a new view model; together with 0x2 it forms the 0x3 mask tested in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel permissionVM = mPermissionVM;
        com.android.module_core.base.BaseViewModel permissionVMTitleBarViewModel = null;

        // For example, after setPermissionVM dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // title bar model is read. A null view model leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (permissionVM != null) {
                    // read permissionVM.titleBarViewModel
                    permissionVMTitleBarViewModel = permissionVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // A null title bar model is passed on as null.
                this.mboundView01.setAvtBarModel(permissionVMTitleBarViewModel);
        }
        // Runs the included binding's pending work after its input is set, so the new title bar
        // model takes effect in this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): permissionVM
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
