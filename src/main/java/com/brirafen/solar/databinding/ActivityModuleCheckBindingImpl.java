/*
 * Connects the activity_module_check layout to a BaseViewModel. mapBindings fills a 7-slot array;
 * five id-tagged views go to the superclass, and the root LinearLayout and the included title
 * binding stay here. setModuleCheckVM raises dirty bit 0x1 and requests a rebind, while
 * invalidateAll resets the bits to 0x2 and cascades into the title binding. executeBindings clears
 * the bits under the lock and, when either bit was present, sets the title binding's bar model
 * from getTitleBarViewModel before flushing that binding.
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

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityModuleCheckBindingImpl extends ActivityModuleCheckBinding {

    /**
     * Built once per class in the static block and read by mapBindings for every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the title include, and 2 through 6 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The layout_title file is included inside slot 0, and its binding is stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // These slot numbers are the indices the private constructor casts. They must stay in step
        // with it, or the wrong view is bound or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_check_bluetooth, 2);
        sViewsWithIds.put(R.id.iv_check_bluetooth, 3);
        sViewsWithIds.put(R.id.tv_check_wifi, 4);
        sViewsWithIds.put(R.id.iv_check_wifi, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Child binding for the title bar, kept so this binding can push a model into it and forward
     * invalidation and the lifecycle owner to it.
     */
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityModuleCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the whole view tree in one pass before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityModuleCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are passed, so onFieldChange never receives anything to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[2]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Links the title binding as a contained child of this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag left on the root during mapping, because the view is now held directly.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Resets the all-ones initial dirty value to 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, because the 0x3 mask in executeBindings matches it
                // without any other bit.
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
        // Reports pending work if the title binding is dirty, even when this binding is clean.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 35 is handled. Any other id returns false with no change, and a value
        // of the wrong type throws at the cast.
        if (35 == variableId) {
            setModuleCheckVM((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModuleCheckVM(@Nullable BaseViewModel ModuleCheckViewModel) {
        // Stored even when null; the title binding then receives null on the next bind.
        this.mModuleCheckVM = ModuleCheckViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title binding on the same lifecycle owner as this binding.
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
            // Reading and zeroing the bits together under the lock keeps a concurrent setter's bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel moduleCheckViewModel = mModuleCheckVM;
        BaseViewModel ModuleCheckViewModelTitleBarViewModel = null;
        // read ModuleCheckViewModel.titleBarViewModel
        if ((dirtyFlags & 0x3L) != 0) {
            if (moduleCheckViewModel != null) {
                ModuleCheckViewModelTitleBarViewModel = moduleCheckViewModel.getTitleBarViewModel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model this sets a null bar model on the title binding.
            this.mboundView0.setAvtBarModel(ModuleCheckViewModelTitleBarViewModel);
        }
        // Always flushes the title binding, whether or not this binding had dirty bits.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ModuleCheckViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
