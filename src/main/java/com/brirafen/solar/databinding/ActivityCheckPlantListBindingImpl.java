/*
 * Builds the activity_check_plant_list binding. An eight-slot array holds the root LinearLayout,
 * an included title binding, and six id-mapped views that fill the superclass fields.
 * setElectricityViewModel and setVariable with id 20 store a NavElectricityVM, set bit 0x1 and
 * request a rebind. executeBindings clears the bits and passes the view model's title-bar model to
 * the include, then runs the include's pending bindings. The bit state is the only state shared
 * between calls, and every access to it is synchronized on this.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.vm.NavElectricityVM;

public class ActivityCheckPlantListBindingImpl extends ActivityCheckPlantListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots are used: 0 for the root layout, 1 for the title include attached under slot
        // 0, and 2 to 7 for the six ids below.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Each index here must match the cast in the private constructor that reads the same slot.
        sViewsWithIds.put(com.brirafen.solar.R.id.search_bar, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.ll_no_data_show, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.refresh_layout, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_view, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.layout_reset_top, 6);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_next, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityCheckPlantListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills eight entries using these tables, then the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCheckPlantListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, layoutResetTop first, so the indices
        // 6, 3, 5, 4, 2 and 7 are not sequential.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[7]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Makes the title include a child of this binding before any rebind is requested.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Construction ends with bit 0x2 set, so the title model is pushed on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 drops nothing, since executeBindings treats 0x1 and 0x2
                // alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // The include tracks its own dirty state, so it must be invalidated separately.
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
        // Even with no local bits set, pending work in the include still counts.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 20 is handled; other ids return false, and a value that is not a
        // NavElectricityVM under 20 throws ClassCastException.
        if (20 == variableId) {
            setElectricityViewModel((NavElectricityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElectricityViewModel(@Nullable NavElectricityVM ElectricityViewModel) {
        this.mElectricityViewModel = ElectricityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 20 as setVariable, so listeners hear the change under the id that set
        // it.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title include observes with the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and cleared in one locked step, so bits set concurrently are kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        BaseViewModel TitleBarViewModel = null;
        NavElectricityVM electricityViewModel = mElectricityViewModel;

        // For example, with flags 0x1 after setElectricityViewModel, 0x1 & 0x3 is nonzero and the
        // title model is fetched; a null view model leaves it null, and null is what the include
        // receives.
        if ((dirtyFlags & 0x3L) != 0) {
                if (electricityViewModel != null) {
                    // read NavElectricityVM.titleBarViewModel
                    TitleBarViewModel = electricityViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(TitleBarViewModel);
        }
        // Runs the include's own pending bindings after its model was set in this pass.
        executeBindingsOn(mboundView0);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and nothing is observed.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): electricityViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
