/*
 * Binds the activity_wifi_help layout, which includes the shared title-bar layout and holds a
 * photo view. Setting the help view model flags bit 0x1, notifies observers and schedules a
 * rebind. executeBindings then reads the model's title-bar view model, passes it into the included
 * title binding and runs that binding's pending work in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach into the included binding too, so parent and
 * child stay in step.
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
import com.luck.picture.lib.photoview.PhotoView;

public class ActivityWifiHelpBindingImpl extends ActivityWifiHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root layout, 1 is the included title binding and 2 is the photo
        // view. layout_title comes from the imported core-module R, while iv_photo is named
        // through the app's own R.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.iv_photo, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutTitleBinding mboundView01;

    public ActivityWifiHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityWifiHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.luck.picture.lib.photoview.PhotoView) bindings[2]
            );
        this.mboundView01 = (LayoutTitleBinding) bindings[1];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after both bindings are stored, because invalidateAll calls into
        // mboundView01.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding makes its own views refresh on the next pass, even
        // when no new model arrives.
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
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs that work.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 24 is accepted, and it is routed to setHelpViewModel. Any other id returns
        // false.
        if (24 == variableId) {
            setHelpViewModel((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHelpViewModel(@Nullable com.android.module_core.base.BaseViewModel HelpViewModel) {
        this.mHelpViewModel = HelpViewModel;
        synchronized(this) {
            // Bit 0x1 marks only the model as changed. The OR keeps a 0x2 left pending by
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers using the same id, 24, that setVariable accepts.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            // Flags are copied and cleared under the lock. A setter that runs during the pass then
            // sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel helpViewModel = mHelpViewModel;
        com.android.module_core.base.BaseViewModel helpViewModelGetTitleBarViewModel = null;

        // The mask 0x3 covers both the model bit and the full-refresh bit. For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the title model is re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no help model set, the title binding is given null.
                if (helpViewModel != null) {
                    // read helpViewModel.titleBarViewModel
                    helpViewModelGetTitleBarViewModel = helpViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setAvtBarModel(helpViewModelGetTitleBarViewModel);
        }
        // Runs the included binding's pending work, so its views show the title model set just
        // above within the same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
