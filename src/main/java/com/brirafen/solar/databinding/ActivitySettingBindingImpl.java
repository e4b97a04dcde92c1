/*
 * Connects the settings screen's views to a SettingVM, and the model drives only the included
 * title bar. The constructor maps the tree into 12 slots and passes the six id'd rows to the
 * superclass. It keeps the root, four HLinearLayout containers and the included layout_title
 * binding, then marks everything dirty. setSettingViewModel, called directly or through
 * setVariable with id 69, raises the model bit and requests a rebind. executeBindings takes and
 * clears the flags under the lock, reads the SettingVM's title-bar model and feeds it to the
 * included binding, whose own bindings run on every pass.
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
import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView;
import com.brirafen.solar.vm.SettingVM;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 to 4 the HLinearLayout containers, 5 the included title
        // and 6 to 11 the id'd rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Here the title binding sits at slot 5, after the four containers, so the cast in the
        // constructor reads index 5.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{5}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers do not follow the super constructor's argument order: tv_cache_size at 8 is
        // the first argument, and tv_temperature at 6 is the last.
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_temperature, 6);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_check_lang, 7);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_cache_size, 8);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_setting, 9);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_help, 10);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_quit, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutTitleBinding mboundView01;
    @NonNull
    private final HLinearLayout mboundView1;
    @NonNull
    private final HLinearLayout mboundView2;
    @NonNull
    private final HLinearLayout mboundView3;
    @NonNull
    private final HLinearLayout mboundView4;

    // bit 0: view model changed, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (StarEditLayoutView) bindings[8]
            , (StarEditLayoutView) bindings[7]
            , (StarEditLayoutView) bindings[10]
            , (HTextView) bindings[11]
            , (StarEditLayoutView) bindings[9]
            , (StarEditLayoutView) bindings[6]
            );
        LayoutTitleBinding childBinding_0 = (LayoutTitleBinding) bindings[5];
        this.mboundView01 = childBinding_0;
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each container's mapping tag is cleared, the same way as the root's.
        this.mboundView1 = (HLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (HLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (HLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (HLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with the rebind-all bit, so the first pass binds the title even when no model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags. Bit 1 alone satisfies the 0x3 mask, so a
                // pending model bit does not need to be kept.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included title binding counts as pending here too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id other than 69 is rejected with false, and the model stays unchanged.
            if (69 == variableId) {
                setSettingViewModel((SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingViewModel(@Nullable SettingVM SettingViewModel) {
        // Null is accepted; the next pass then sets a null title-bar model on the included layout.
        this.mSettingViewModel = SettingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable accepts.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included title binding follows the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a setter called mid-pass raises a new bit
            // and another rebind rather than having it cleared by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingVM settingViewModel = mSettingViewModel;
        BaseViewModel settingViewModelTitleBarViewModel = null;

        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is 2, so the title model
        // is read. When only the child is dirty, the flags are 0 and this block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (settingViewModel != null) {
                    // read settingViewModel.titleBarViewModel
                    settingViewModelTitleBarViewModel = settingViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setAvtBarModel((com.android.module_core.base.BaseViewModel) settingViewModelTitleBarViewModel);
        }
        // Always executed, so the child's pending changes flush even when this binding had none.
        executeBindingsOn(mboundView01);
    }
}
