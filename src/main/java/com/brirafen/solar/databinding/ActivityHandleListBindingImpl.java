/*
 * Implements the activity_handle_list binding. The constructor resolves the root LinearLayout, the
 * included title bar binding and the two views with ids into a four-slot array, then marks
 * everything dirty. Setting the RepairListVM raises a dirty bit and schedules a rebind. Later,
 * executeBindings reads and clears the bits under the lock, pushes the view model's title bar
 * model into the included title binding, and runs that binding's own pending work. Invalidation
 * and the lifecycle owner are forwarded to the included binding so both stay in step.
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

public class ActivityHandleListBindingImpl extends ActivityHandleListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include on slot 0 places layout_title into slot 1. With the ids in slots 2 and 3,
        // this fills the four slots that mapBindings is asked for.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityHandleListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHandleListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Zero local fields are passed, so no observable field is tracked. View model changes
        // reach the views only through the setter.
        super(_bindingComponent, _root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Registers the title binding as a child, so its binding work runs from this binding's
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding can find it later.
        setRootTag(_root);
        // Forces the first pass to push a title bar model even if no view model is ever set; in
        // that case setAvtBarModel receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Bit 0x2 alone is enough, because
                // executeBindings tests both bits with the 0x3 mask.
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
        // This binding can be clean and still report pending work while the included title binding
        // is dirty.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is handled. For example, setVariable(22, vm) calls the setter and returns
        // true, and any other id returns false. A non-null value that is not a RepairListVM fails
        // the cast.
        if (22 == variableId) {
            setHandleListVM((com.brirafen.solar.vm.RepairListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandleListVM(@Nullable com.brirafen.solar.vm.RepairListVM HandleListVM) {
        this.mHandleListVM = HandleListVM;
        synchronized(this) {
            // Sets bit 0x1. For example, flags of 0 become 0x1, and 0x1 & 0x3 is non-zero, so the
            // next pass reads the title bar model again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // Schedules the rebind instead of binding at once, so several setter calls before the next
        // pass fold into one executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included title layout uses the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running at the same time either lands
        // in this pass or leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.RepairListVM HandleListVM = mHandleListVM;
        com.android.module_core.base.BaseViewModel handleListVMTitleBarViewModel = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the title bar model null, and that null is still pushed
                // to the title binding.
                if (HandleListVM != null) {
                    // read HandleListVM.titleBarViewModel
                    handleListVMTitleBarViewModel = HandleListVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(handleListVMTitleBarViewModel);
        }
        // Runs after setAvtBarModel, so the title binding applies the new model in this same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handleListVM
        flag 1 (0x2L): null
    flag mapping end*/
}
