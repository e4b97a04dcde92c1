/*
 * Connects the activity_scan layout to a scan BaseViewModel and hands that model's title bar model
 * down to an included layout_title binding. The parent owns the child binding: invalidation,
 * pending-binding checks, the lifecycle owner and each binding pass are all forwarded to it, so
 * the title bar updates in the same pass as the parent. The parent watches no observable fields,
 * so only replacing the scan model or invalidating triggers work.
 */
package com.android.module_core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.BR;
import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.NBScanView;

public class ActivityScanBindingImpl extends ActivityScanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the include inside the LinearLayout at index 1 is the layout_title
        // layout, tagged "layout_title" and stored at index 2; the scan view and light layout take
        // 3 and 4 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_title"},
            new int[] {2},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_view, 3);
        sViewsWithIds.put(R.id.layout_light, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView11;

    public ActivityScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.android.module_core.custom.shape.NBScanView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[2];
        // Registering the child as contained ties its rebinds to this parent, so the two are bound
        // together.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the first pass after construction binds the title bar
        // even before any model is set.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the child has dirty state.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.scanViewModel == variableId) {
            setScanViewModel((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanViewModel(@Nullable com.android.module_core.base.BaseViewModel ScanViewModel) {
        this.mScanViewModel = ScanViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scanViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel scanViewModelTitleBarViewModel = null;
        com.android.module_core.base.BaseViewModel scanViewModel = mScanViewModel;

        // Both bits share mask 3: for example setScanViewModel(m) sets 0x1, and 1 & 3 passes, so
        // m.getTitleBarViewModel() is read and given to the child; a null model gives the child
        // null.
        if ((dirtyFlags & 3L) != 0) {



                if (scanViewModel != null) {
                    // read scanViewModel.getTitleBarViewModel()
                    scanViewModelTitleBarViewModel = scanViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 3L) != 0) {

            this.mboundView11.setAvtBarModel(scanViewModelTitleBarViewModel);
        }
        // Runs the child's pending bindings now, including the model set just above, so the title
        // bar reflects it in this same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scanViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
