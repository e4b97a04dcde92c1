/*
 * Binds the wifi-comm screen by mapping its view tree once into 9 slots. On each pass it hands the
 * title-bar model of the assigned BaseViewModel to the included layout_title binding. mDirtyFlags
 * tracks work under synchronized(this): bit 0x1 after setWifiNetCommVM and 0x2 after
 * invalidateAll, and executeBindings consumes both. The seven views with ids are only located and
 * exposed, never written to.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public class ActivityModuleWifiCommBindingImpl extends ActivityModuleWifiCommBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots: 0 for the root LinearLayout, 1 for the included title binding, and 2 through 8
        // for the views with ids listed below; mapBindings is given the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        // For example, R.id.tv_index1 maps to slot 2, and bindings[2] becomes the tvIndex1
        // argument of the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_index1, 2);
        sViewsWithIds.put(R.id.iv_refresh1, 3);
        sViewsWithIds.put(R.id.iv_step1, 4);
        sViewsWithIds.put(R.id.tv_index2, 5);
        sViewsWithIds.put(R.id.iv_refresh2, 6);
        sViewsWithIds.put(R.id.iv_step2, 7);
        sViewsWithIds.put(R.id.tv_index3, 8);
    }
    // views
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // 1 (true) if the binding has been invalidated since the last time it was updated.
    // 0 if the binding is up-to-date.
    // Must be OR-ed with a binding flag to indicate that that field or flag has changed and the binding requires re-evaluation.
    private long mDirtyFlags = -1L;

    public ActivityModuleWifiCommBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree under root once, and the private constructor unpacks the
        // resulting array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityModuleWifiCommBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.android.module_core.custom.shape.HTextView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[5]
            , (com.android.module_core.custom.shape.HTextView) bindings[8]
            );
        // This must be set before invalidateAll at the end of the constructor, which calls into
        // this child.
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // First pass: the flags become 0x2, so the title bar is set even if no model is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x2 & 0x3 is non-zero, so dropping a pending 0x1 bit loses
                // nothing.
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
        // The binding stays pending while the included title binding still has work, even when
        // this binding's own flags are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 79 is the id that selects setWifiNetCommVM; any other id returns false and leaves the
        // state untouched.
        if (79 == variableId) {
            setWifiNetCommVM((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWifiNetCommVM(@Nullable BaseViewModel WifiNetCommVM) {
        // Every call, even with the same model, sets bit 0x1 and requests another pass.
        this.mWifiNetCommVM = WifiNetCommVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding shares this binding's lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local observed fields there is nothing to react to, so this returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so bits set by a
        // concurrent setter are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel wifiNetCommVM = mWifiNetCommVM;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the model is
        // resolved and pushed; flags of 0 skip both steps.
        if ((dirtyFlags & 0x3L) != 0) {
                    // A null model is passed through unchanged, so the title bar receives null.
                    if (wifiNetCommVM != null) {
                        // read wifiNetCommVM.titleBarViewModel
                        wifiNetCommVM = wifiNetCommVM.getTitleBarViewModel();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(wifiNetCommVM);
        }
        // The included binding runs its own pending work on every pass, regardless of the flags
        // above.
        executeBindingsOn(mboundView0);
    }
}
