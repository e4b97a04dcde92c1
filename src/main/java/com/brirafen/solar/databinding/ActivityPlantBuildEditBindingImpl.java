/*
 * Binds the build-edit screen: a root LinearLayout with an included title bar, a flow progress
 * layout and a content frame, with the title bar fed from a PlantManagerVM. Setting the view model
 * or invalidating marks mDirtyFlags and requests a rebind. executeBindings takes the flags under
 * the lock, reads the title-bar model when a relevant bit is set, hands it to the included title
 * binding, and then runs that binding.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPlantBuildEditBindingImpl extends ActivityPlantBuildEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the included title layout in slot 1 inside the root, and the two
        // views mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor, which read slots 2
        // and 3.
        sViewsWithIds.put(com.brirafen.solar.R.id.floating, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.frame_content, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding titleBinding;

    public ActivityPlantBuildEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 here must equal the IncludedLayouts size above, or the slot indexes would not line
        // up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPlantBuildEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.flow.FlowProgressLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.titleBinding = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Linking the title binding lets this binding drive it and report its pending work.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the invalidate bit and triggers the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; it lies inside the 0x3 mask, so a full invalidate
                // refreshes the title model.
                mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding counts as pending if its own flags are set or if the included title
            // binding has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 56 is the only variable routed; every other id reports false.
        if (56 == variableId) {
            setPlantUserVM((com.brirafen.solar.ui.user.vm.PlantManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlantUserVM(@Nullable com.brirafen.solar.ui.user.vm.PlantManagerVM PlantUserVM) {
        // Bit 0x1 marks the view model as changed. notifyPropertyChanged(56) informs listeners,
        // and requestRebind schedules executeBindings.
        this.mPlantUserVM = PlantUserVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together means a concurrent setter's bit survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.ui.user.vm.PlantManagerVM plantUserVM = mPlantUserVM;
        com.android.module_core.base.BaseViewModel avtBarModel = null;

        // Example: after setPlantUserVM alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // getTitleBarViewModel is read. A null view model leaves avtBarModel null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (plantUserVM != null) {
                    // read plantUserVM.titleBarViewModel
                    avtBarModel = plantUserVM.getTitleBarViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setAvtBarModel(avtBarModel);
        }
        // Always runs the title binding's pending bindings, whether or not this binding had dirty
        // bits.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plantUserVM
        flag 1 (0x2L): null
    flag mapping end*/
}
