/*
 * Implements the test2 binding. It maps the inflated tree into 10 slots, fills the base fields,
 * keeps the included title binding privately and tracks two dirty bits. setTest2ViewModel sets 0x1
 * and invalidateAll sets 0x2, both under synchronized(this). executeBindings snapshots and clears
 * them, passes the view model's title bar model to the included binding when either bit is set,
 * and always runs that binding's pending work. onFieldChange returns false because no local field
 * is observed.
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

public class ActivityTest2BindingImpl extends ActivityTest2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 is the included title binding, and slots 2 to 9
        // are the id'd views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Each index must match the cast in the private constructor; for example, ev_key is slot 5
        // and becomes evKey.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ev_text, 2);
        sViewsWithIds.put(R.id.ev_password, 3);
        sViewsWithIds.put(R.id.ev_time, 4);
        sViewsWithIds.put(R.id.ev_key, 5);
        sViewsWithIds.put(R.id.tv_send, 6);
        sViewsWithIds.put(R.id.tv_text, 7);
        sViewsWithIds.put(R.id.tv_hex_text, 8);
        sViewsWithIds.put(R.id.tv_response, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityTest2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTest2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, with evKey first, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[8]
            , (com.android.module_core.custom.shape.HTextView) bindings[9]
            , (com.android.module_core.custom.shape.HButton) bindings[6]
            , (com.android.module_core.custom.shape.HTextView) bindings[7]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Ties the title binding's rebinds to this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs with 0x2, so the title model is set, to null if no view
        // model exists yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x2 already falls inside the 0x3 mask.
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
        // 74 is this layout's id for test2ViewModel; other ids return false.
        if (74 == variableId) {
            setTest2ViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTest2ViewModel(@Nullable BaseViewModel Test2ViewModel) {
        this.mTest2ViewModel = Test2ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about id 74 before the rebind is queued.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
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
            // Snapshot, then clear under the lock, so bits set during the pass start a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel test2ViewModelTitleBarViewModel = null;
        com.android.module_core.base.BaseViewModel test2ViewModel = mTest2ViewModel;

        // Example: if only the setter ran, the flags are 0x1, and 0x1 & 0x3 = 1, so the title bar
        // model is read and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the title model stays null and null is passed on.
                if (test2ViewModel != null) {
                    // read test2ViewModel.titleBarViewModel
                    test2ViewModelTitleBarViewModel = test2ViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(test2ViewModelTitleBarViewModel);
        }
        // Runs on every pass, so title binding work queued on its own is flushed too.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): test2ViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
