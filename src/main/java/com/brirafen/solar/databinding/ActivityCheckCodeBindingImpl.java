/*
 * Holds the bindings for a screen that has separate mobile and email code sections. It maps the 13
 * views of the inflated tree into an array and passes eleven of them to the superclass fields. It
 * keeps the root LinearLayout and an included title-bar binding for itself. Setting the MineEditVM
 * marks a dirty bit and requests a rebind, and executeBindings then pushes the view model's
 * title-bar model into the included binding. The dirty bits are shared by the setters,
 * invalidateAll, hasPendingBindings and executeBindings, and every access to them is synchronized
 * on this.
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
import com.brirafen.solar.vm.MineEditVM;

public class ActivityCheckCodeBindingImpl extends ActivityCheckCodeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots are used: slot 0 is the root layout, slot 1 the included title binding
        // attached under slot 0, and slots 2 to 12 the ids mapped below.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its index in the bindings array, and the private constructor
        // casts by these same indices, so a change here must be matched there.
        sViewsWithIds.put(com.brirafen.solar.R.id.layout_mobile, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_nation, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_mobile, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_mobile_code, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_mobile_code, 6);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_mobile_next, 7);
        sViewsWithIds.put(com.brirafen.solar.R.id.layout_email, 8);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_email, 9);
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_email_code, 10);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_email_code, 11);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_email_next, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityCheckCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 13-entry array using the two tables above, then hands
        // that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCheckCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable local fields are registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.android.module_core.common.MultiEditTextView) bindings[10]
            , (com.android.module_core.common.MultiEditTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.brirafen.solar.custom.MsgCodeView) bindings[11]
            , (com.android.module_core.custom.shape.HTextView) bindings[12]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            , (com.brirafen.solar.custom.MsgCodeView) bindings[6]
            , (com.android.module_core.custom.shape.HTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Marks the included title binding as a child of this one before any rebind is requested.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // setRootTag stores this binding on the root view.
        setRootTag(root);
        // Construction ends with a dirty flag set, so the first executeBindings pushes the title
        // model even if no view model is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits with just 0x2, and nothing is lost
                // because executeBindings tests both bits through the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately.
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
        // Only id 13 is accepted; any other id returns false so the caller knows the variable is
        // not part of this layout, while a non-MineEditVM under id 13 throws ClassCastException.
        if (13 == variableId) {
            setCheckViewModel((MineEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckViewModel(@Nullable MineEditVM CheckViewModel) {
        this.mCheckViewModel = CheckViewModel;
        synchronized(this) {
            // Bit 0x1 records a new view model; the rebind request then leads to executeBindings
            // applying it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding is given the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means bits set by a concurrent setter either
            // arrive before the read or stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel TitleBarViewModel = null;
        MineEditVM checkViewModel = mCheckViewModel;

        // For example, after only setCheckViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero,
        // so the title model is re-read; a null view model leaves it null and that null is still
        // pushed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (checkViewModel != null) {
                    // read MineEditVM.titleBarViewModel
                    TitleBarViewModel = checkViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(TitleBarViewModel);
        }
        // Runs the include's pending work after its model was set, so the title bar reflects this
        // pass.
        executeBindingsOn(mboundView0);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
