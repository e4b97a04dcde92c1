/*
 * Connects an inflated layout to a MineEditVM. The public constructor walks the view tree once
 * into a 21-slot array, and the private one passes the id-tagged views to the superclass while
 * keeping the root LinearLayout, an HLinearLayout and the included title-bar binding for itself.
 * Setting the view model raises dirty bit 0x1 and requests a rebind; invalidateAll resets the bits
 * to 0x2 and also invalidates the title binding. executeBindings takes and clears the bits and, if
 * either bit was set, pushes the view model's title-bar model into the title binding before
 * flushing that binding. Every method here that touches mDirtyFlags, the state shared between
 * callers, does so under the instance lock.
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
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.MineEditVM;

public class ActivityMineEditBindingImpl extends ActivityMineEditBinding {

    /**
     * Shared by every instance: it is built once in the static block and handed to mapBindings by
     * the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 21 matches the array mapBindings fills: slot 0 is the root, 1 an HLinearLayout,
        // 2 the title include, and 3 through 20 the id-tagged views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Declares one include inside slot 0, the layout_title file, whose binding object is
        // stored at slot 2 and later read by the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {2},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Each view id gets a fixed slot that the private constructor casts by index. Changing a
        // number here without changing the matching cast binds the wrong view or throws
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_password, 3);
        sViewsWithIds.put(R.id.ev_old_password, 4);
        sViewsWithIds.put(R.id.ev_new_password, 5);
        sViewsWithIds.put(R.id.ev_enter_password, 6);
        sViewsWithIds.put(R.id.tv_enter, 7);
        sViewsWithIds.put(R.id.layout_mobile, 8);
        sViewsWithIds.put(R.id.tv_nation, 9);
        sViewsWithIds.put(R.id.layout_mobile_current, 10);
        sViewsWithIds.put(R.id.ev_mobile_nation_current, 11);
        sViewsWithIds.put(R.id.ev_mobile, 12);
        sViewsWithIds.put(R.id.ev_mobile_code, 13);
        sViewsWithIds.put(R.id.tv_mobile_code, 14);
        sViewsWithIds.put(R.id.tv_mobile_next, 15);
        sViewsWithIds.put(R.id.layout_email, 16);
        sViewsWithIds.put(R.id.ev_email, 17);
        sViewsWithIds.put(R.id.ev_email_code, 18);
        sViewsWithIds.put(R.id.tv_email_code, 19);
        sViewsWithIds.put(R.id.tv_email_next, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final HLinearLayout mboundView1;
    /**
     * Binding of the included title layout. It receives the title-bar model, and invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings all forward to it.
     */
    @NonNull
    private final LayoutTitleBinding mboundView0;

    /**
     * Maps the whole tree in one pass and delegates to the private constructor with the filled
     * array.
     */
    public ActivityMineEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order must match the superclass parameter order. Passing 0 local fields means
     * nothing observable is registered, which is why onFieldChange has nothing to do.
     */
    private ActivityMineEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.module_core.common.MultiEditTextView) bindings[17]
            , (com.android.module_core.custom.shape.HEditText) bindings[18]
            , (com.brirafen.solar.custom.PasswordEditTextView) bindings[6]
            , (com.android.module_core.common.MultiEditTextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (com.android.module_core.custom.shape.HEditText) bindings[11]
            , (com.brirafen.solar.custom.PasswordEditTextView) bindings[5]
            , (com.brirafen.solar.custom.PasswordEditTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.brirafen.solar.custom.MsgCodeView) bindings[19]
            , (com.android.module_core.custom.shape.HTextView) bindings[20]
            , (com.android.module_core.custom.shape.HTextView) bindings[7]
            , (com.brirafen.solar.custom.MsgCodeView) bindings[14]
            , (com.android.module_core.custom.shape.HTextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[2];
        // Registers the title binding as a child of this one, so the two are treated as a single
        // unit.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was left on this view during mapping, because the view is held
        // directly from now on.
        this.mboundView01.setTag(null);
        this.mboundView1 = (com.android.module_core.custom.shape.HLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // bind, so the title bar is set even before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x2 alone already passes the 0x3 mask in
                // executeBindings, so any older bits add nothing.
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
        // The included binding may have its own pending work even when this binding is clean.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted. Any other id changes nothing and returns false, and a
        // value of the wrong type for id 34 throws at the cast.
        if (34 == variableId) {
            setMineEditViewModel((MineEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMineEditViewModel(@Nullable MineEditVM MineEditViewModel) {
        // Null is stored as given, and the next executeBindings then hands null to the title
        // binding.
        this.mMineEditViewModel = MineEditViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included title binding observes the same lifecycle as this
        // binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here (the count passed in the constructor is 0), so
        // no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits in one locked step, so a bit set by a setter while binding
        // runs is kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel mineEditViewModel = mMineEditViewModel;
        BaseViewModel MineEditViewModelTitleBarViewModel = null;
        // read MineEditViewModel.titleBarViewModel
        if ((dirtyFlags & 0x3L) != 0) {
            if (mineEditViewModel != null) {
                MineEditViewModelTitleBarViewModel = mineEditViewModel.getTitleBarViewModel();
            }
        }
        // Still runs when the view model is null, which clears the title binding's model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(MineEditViewModelTitleBarViewModel);
        }
        // Runs even when this binding had no dirty bits, so the title binding can flush its own
        // changes.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineEditViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
