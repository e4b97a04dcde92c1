/*
 * Builds the activity_check_lang binding from an inflated tree. A five-slot array holds the root
 * LinearLayout, an included title binding and three id-mapped views, and three of these go to the
 * superclass fields. Assigning a CheckLangVM sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 and also invalidates the include. executeBindings consumes those
 * bits, reads the title-bar model from the view model, and pushes it into the include before
 * running the include's own bindings.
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
import com.brirafen.solar.vm.CheckLangVM;

public class ActivityCheckLangBindingImpl extends ActivityCheckLangBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots are used: 0 for the root layout, 1 for the title include placed under slot 0,
        // and 2 to 4 for the ids below.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // These indices are the ones the private constructor casts from, so they must move
        // together.
        sViewsWithIds.put(com.brirafen.solar.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.layout_lang, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityCheckLangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCheckLangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor (layoutLang, recyclerView,
        // refreshLayout), not the slot order 3, 4, 2.
        super(bindingComponent, root, 0
            , (com.android.module_core.custom.shape.HFrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Ties the title include to this binding as its child.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Leaves a dirty bit set so the first pass pushes a title model even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting rather than OR-ing is enough, because any earlier bit and 0x2 both pass
                // the 0x3 mask in executeBindings.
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
        // With no local bits set, the include's own pending state decides the answer.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the only one accepted; other ids return false, and a wrong type under 11 throws
        // ClassCastException.
        if (11 == variableId) {
            setCheckLangViewModel((CheckLangVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckLangViewModel(@Nullable CheckLangVM CheckLangViewModel) {
        this.mCheckLangViewModel = CheckLangViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id 11 that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title include on the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them under one lock means bits set later stay for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel TitleBarViewModel = null;
        CheckLangVM checkLangViewModel = mCheckLangViewModel;

        // For example, a fresh invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero, so the title
        // model is read again; a null view model pushes null to the include.
        if ((dirtyFlags & 0x3L) != 0) {
                if (checkLangViewModel != null) {
                    // read CheckLangVM.titleBarViewModel
                    TitleBarViewModel = checkLangViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(TitleBarViewModel);
        }
        // Runs after setAvtBarModel so the include renders the model set in this pass.
        executeBindingsOn(mboundView0);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkLangViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
