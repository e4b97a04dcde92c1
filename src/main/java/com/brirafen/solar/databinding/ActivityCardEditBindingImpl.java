/*
 * Binds the activity_card_edit layout: a root LinearLayout, an included layout_title, a refresh
 * layout and two lists. It passes a NavHomeCardVM's title bar model to the included title binding.
 * The constructor finds the five views and calls invalidateAll. invalidateAll and setCardEditVM
 * each set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the lock, then updates the title binding. The included title binding shares invalidation,
 * pending checks and the lifecycle owner.
 */
package com.brirafen.solar.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.module_core.R;
import com.android.module_core.databinding.LayoutTitleBinding;

public class ActivityCardEditBindingImpl extends ActivityCardEditBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root LinearLayout, 1 the included title binding, and 2 to 4 the
        // views mapped by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_top_view, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_bottom_view, 4);
    }
    // views
    @NonNull
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public ActivityCardEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCardEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is bottom list, top list, refresh layout, so the slots are read as 4, 3, 2.
        // Swapping them would hand the wrong list to each field.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Registering the included binding makes it part of this binding's rebinding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass sends the title model, or null when no NavHomeCardVM has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value. Bit 0x2 marks a full refresh; bit 0x1 is
                // set by setCardEditVM.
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
        // The result also includes work pending in the included title binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id of cardEditVM
        if (10 == variableId) {
            setCardEditVM((com.brirafen.solar.ui.rescue.vm.NavHomeCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardEditVM(@Nullable com.brirafen.solar.ui.rescue.vm.NavHomeCardVM CardEditVM) {
        // Written before the lock-guarded bit, so the next executeBindings, which reads the field
        // after taking the same lock, sees it. Assigning the same instance again still causes a
        // rebind.
        this.mCardEditVM = CardEditVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 10, then schedules executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered because the constructor passes a count of 0, so no
        // field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means a setter call during this pass starts a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.ui.rescue.vm.NavHomeCardVM cardEditVM = mCardEditVM;
        com.android.module_core.base.BaseViewModel cardEditVMTitleBarViewModel = null;

        // Either bit is enough: 0x1 & 0x3 and 0x2 & 0x3 are both nonzero. With a null view model
        // the getter is skipped and null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (cardEditVM != null) {
                    // read cardEditVM.titleBarViewModel
                    cardEditVMTitleBarViewModel = cardEditVM.getTitleBarViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(cardEditVMTitleBarViewModel);
        }
        // The included binding's own pending work runs on every pass, whatever the bits here were.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
