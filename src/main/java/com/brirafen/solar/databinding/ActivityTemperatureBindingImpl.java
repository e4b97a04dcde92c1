/*
 * Binds the temperature screen's views to a SettingVM, and the model drives only the included
 * title bar. The constructor maps a 6-slot array and passes the refresh layout and both choice
 * TextViews to the superclass. It keeps the root, one HLinearLayout and the included title
 * binding, then marks everything dirty. setTemperatureViewModel, called directly or through
 * setVariable with id 70, raises the model bit and requests a rebind. executeBindings clears the
 * flags under the lock, copies the title-bar model into the included binding and always runs that
 * child's bindings.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.vm.SettingVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityTemperatureBindingImpl extends ActivityTemperatureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 an HLinearLayout, 2 the included title, and 3 to 5 the
        // refresh layout and the two choice TextViews.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.refresh_layout, 3);
        // Fahrenheit sits at slot 4 and Celsius at 5, yet Celsius is passed first to the super
        // constructor, so the two reads must stay crossed.
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_choose_fahrenheit, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_choose_celsius, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutTitleBinding mboundView01;
    @NonNull
    private final HLinearLayout mboundView1;

    // bit 0: view model changed, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    public ActivityTemperatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTemperatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        LayoutTitleBinding childBinding_0 = (LayoutTitleBinding) bindings[2];
        this.mboundView01 = childBinding_0;
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The HLinearLayout is kept privately, and its mapping tag is cleared like the root's.
        this.mboundView1 = (HLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves the rebind-all bit set, so the first pass binds the title with or without a
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags; bit 1 alone passes the 0x3 mask, so any model bit it
                // replaces is still covered.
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
        // The included title binding's pending work counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 70 is accepted. Others return false and leave the model as it was.
            if (70 == variableId) {
                setTemperatureViewModel((SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemperatureViewModel(@Nullable SettingVM TemperatureViewModel) {
        // Null is allowed; the next pass then gives the included layout a null title-bar model.
        this.mTemperatureViewModel = TemperatureViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the same id that setVariable matches.
        notifyPropertyChanged(70);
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
            dirtyFlags = mDirtyFlags;
            // Snapshots and zeroes under the lock, so a concurrent setter raises a new bit and
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        SettingVM temperatureViewModel = mTemperatureViewModel;
        BaseViewModel temperatureViewModelTitleBarViewModel = null;

        // Example: setting a model gives flags of 0x1, and 0x1 & 0x3 is 1, so the title model is
        // read again. Flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                if (temperatureViewModel != null) {
                    // read temperatureViewModel.titleBarViewModel
                    temperatureViewModelTitleBarViewModel = temperatureViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setAvtBarModel((com.android.module_core.base.BaseViewModel) temperatureViewModelTitleBarViewModel);
        }
        // Always runs the child's bindings, even when this binding's flags were zero.
        executeBindingsOn(mboundView01);
    }
}
