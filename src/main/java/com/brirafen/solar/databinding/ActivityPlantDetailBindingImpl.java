/*
 * Binds the plant detail screen: a root LinearLayout with an included title bar, an indicator and
 * a view pager, with the title bar fed from a PlantEditVM. Unlike layouts that keep the title
 * binding privately, this one stores it in the base-class field layoutTitleGroup and observes it
 * as local field 0. Its changes set a third dirty bit. executeBindings clears the flags under the
 * lock, re-reads the title-bar model only for the view-model or invalidate bits, and then runs the
 * title binding.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPlantDetailBindingImpl extends ActivityPlantDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root, the included title in slot 1, and the indicator and pager below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 here are read back by the casts in the private constructor.
        sViewsWithIds.put(com.brirafen.solar.R.id.indicator, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPlantDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must match the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPlantDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 1: the included title binding is tracked as local field 0, which is what
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (com.android.module_core.databinding.LayoutTitleBinding) bindings[1]
            , (com.brirafen.solar.ui.all.adapter.CustomFragmentViewPager) bindings[3]
            );
        // The title binding is already stored in layoutTitleGroup by the base constructor; this
        // call links it so it can be driven from here.
        setContainedBinding(this.layoutTitleGroup);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate bit and asks for the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit. Together with the view-model bit 0x2, it forms the
                // 0x6 mask used in executeBindings.
                mDirtyFlags = 0x4L;
        }
        layoutTitleGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this binding's flags are set or the included title binding
        // has work.
        if (layoutTitleGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 55 is the only accepted variable; anything else returns false.
        if (55 == variableId) {
            setPlantEditVM((com.brirafen.solar.ui.rescue.vm.PlantEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlantEditVM(@Nullable com.brirafen.solar.ui.rescue.vm.PlantEditVM PlantEditVM) {
        this.mPlantEditVM = PlantEditVM;
        synchronized(this) {
            // The view model owns bit 0x2 because bit 0x1 records changes reported by the included
            // title group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitleGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included title binding, the only observed field.
            case 0 :
                return onChangeLayoutTitleGroup((com.android.module_core.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitleGroup(com.android.module_core.databinding.LayoutTitleBinding LayoutTitleGroup, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of all properties
            case 0: {
                synchronized(this) {
                    // Sets bit 0x1, which is outside the 0x6 mask, so this change triggers a pass
                    // without re-reading the view model.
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
            // Taking and clearing the flags under one lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.ui.rescue.vm.PlantEditVM plantEditVM = mPlantEditVM;
        com.android.module_core.base.BaseViewModel avtBarModel = null;

        // Example: flags of 0x1 give 0x1 & 0x6 = 0, so avtBarModel is not re-read. Flags of 0x2 or
        // 0x4 give a nonzero result, so it is read, and stays null with a null view model.
        if ((dirtyFlags & 0x6L) != 0) {
                if (plantEditVM != null) {
                    // read plantEditVM.titleBarViewModel
                    avtBarModel = plantEditVM.getTitleBarViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutTitleGroup.setAvtBarModel(avtBarModel);
        }
        // Runs the title binding's own pending work on every pass.
        executeBindingsOn(layoutTitleGroup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitleGroup
        flag 1 (0x2L): plantEditVM
    flag mapping end*/
}
