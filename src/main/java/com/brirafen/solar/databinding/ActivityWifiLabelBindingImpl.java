/*
 * Binds the activity_wifi_label layout, whose only bound content is the included title-bar layout.
 * Setting the label view model flags bit 0x1, notifies observers with id 78 and schedules a
 * rebind. executeBindings then passes the model's title-bar view model into the included binding
 * and runs that binding's pending work. Invalidation, the pending check and the lifecycle owner
 * all reach the included binding too.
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

public class ActivityWifiLabelBindingImpl extends ActivityWifiLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 is the root layout and 1 is the included title binding. No view is looked
        // up by id, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutTitleBinding mboundView01;

    public ActivityWifiLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityWifiLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base constructor receives no views, since the include is held here rather than in
        // the base class.
        super(bindingComponent, root, 0
            );
        this.mboundView01 = (LayoutTitleBinding) bindings[1];
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the title views refresh on the next pass.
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
        // The child's pending work counts as pending here, because executeBindings runs it.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is accepted. Any other id returns false.
        if (78 == variableId) {
            setWifiLabelViewModel((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWifiLabelViewModel(@Nullable com.android.module_core.base.BaseViewModel WifiLabelViewModel) {
        this.mWifiLabelViewModel = WifiLabelViewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2 full-refresh bit alongside the model bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on, so observable data in the title layout follows the same lifecycle
        // as this binding.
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
            // Flags are taken and reset under the lock, so a setter running mid-pass sets a new
            // bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel wifiLabelViewModel = mWifiLabelViewModel;
        com.android.module_core.base.BaseViewModel wifiLabelViewModelGetTitleBarViewModel = null;

        // Bits 0x1 and 0x2 both lead to a re-read. For example, after setWifiLabelViewModel alone
        // the flags are 0x1, and 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model set, the title binding receives null.
                if (wifiLabelViewModel != null) {
                    // read wifiLabelViewModel.titleBarViewModel
                    wifiLabelViewModelGetTitleBarViewModel = wifiLabelViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setAvtBarModel(wifiLabelViewModelGetTitleBarViewModel);
        }
        // Runs the child's pending bindings in this same pass, so the title model set above
        // reaches its views.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
