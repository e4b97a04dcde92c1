/*
 * Binds the plant-alarm screen, whose only data-driven part is an included title layout that
 * receives the view model's title bar model. Setting the model sets bit 0x1 and a full
 * invalidation sets 0x2. executeBindings clears the flags, pushes the title bar model when either
 * bit is set, then runs the included binding. No observable fields are watched, so field changes
 * never schedule work here.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;

public class ActivityPlantAlarmBindingImpl extends ActivityPlantAlarmBinding  {

    /**
     * The title layout is included in slot 1 under the root in slot 0 of a 3-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * The fragment container is found by id into slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LayoutTitleBinding mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

        static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.fragment_content, 2);
    }    
    public ActivityPlantAlarmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPlantAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is registered with updateRegistration, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the title bar model is pushed on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside mask 0x3, so a full refresh pushes the title bar model again; the
                // included binding is invalidated as well.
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the variable id routed to setPlantAlarmVM; other ids return false.
        if (51 == variableId) {
            setPlantAlarmVM((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlantAlarmVM(@Nullable BaseViewModel PlantAlarmVM) {
        this.mPlantAlarmVM = PlantAlarmVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding gets the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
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
        com.android.module_core.base.BaseViewModel plantAlarmVM = mPlantAlarmVM;
        com.android.module_core.base.BaseViewModel plantAlarmVMTitleBarViewModel = null;
        // dirty flag for data variables
        long plantAlarmVMTitleBarViewModel0 = (dirtyFlags & 0x3L);
        // 0x3 covers both a new model and a full refresh; with a null model the included layout is
        // given null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (plantAlarmVMTitleBarViewModel0 != 0) {
                // null check
                if (plantAlarmVM != null) {
                    // read plantAlarmVM.titleBarViewModel
                    plantAlarmVMTitleBarViewModel = plantAlarmVM.getTitleBarViewModel();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read plantAlarmVM.titleBarViewModel
            this.mboundView0.setAvtBarModel(plantAlarmVMTitleBarViewModel);
        }
        // Runs the included binding's own pending work on every pass, even when no bit was set
        // here.
        com.android.module_core.databinding.LayoutTitleBinding.executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): plantAlarmVM
        flag 1 (0x2L): null
    flag mapping end*/
}
