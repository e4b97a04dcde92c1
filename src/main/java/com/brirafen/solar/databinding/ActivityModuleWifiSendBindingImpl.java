/*
 * Binds the wifi-send screen's layout to a BaseViewModel, and the only value it pushes into views
 * is that model's title bar sub-model, handed to the included title layout binding. The setter and
 * invalidateAll set dirty bits and schedule a rebind. executeBindings later takes and clears those
 * bits under the instance lock, reads the sub-model when a relevant bit is set, and passes it on.
 * Invalidation, pending checks and the lifecycle owner are also passed to the title binding.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.base.BaseViewModel;

public class ActivityModuleWifiSendBindingImpl extends ActivityModuleWifiSendBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the size given to mapBindings; slot 0 (the root) includes
        // layout_title, whose binding lands at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.flow_progress_page_layout, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_router, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_check, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_password, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.iv_password, 6);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_next, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView01;
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;

    public ActivityModuleWifiSendBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityModuleWifiSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange always returns false; the
        // casts follow the superclass parameter order, not index order, so bindings[5] comes
        // first.
        super(bindingComponent, root, 0
            , (com.android.module_core.common.MultiEditTextView) bindings[5]
            , (com.android.module_core.common.MultiEditTextView) bindings[3]
            , (com.brirafen.solar.custom.flow.FlowProgressPageLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[7]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x2 is the invalidate-all bit, which the 0x3 mask in
                // executeBindings always matches.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 80 is accepted; other ids return false so the caller can tell the value
        // was not consumed, and a value of another type throws ClassCastException.
        if (80 == variableId) {
            setWifiNetSendVM((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWifiNetSendVM(BaseViewModel WifiNetSendVM) {
        this.mWifiNetSendVM = WifiNetSendVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: a setter that runs after this point sets a fresh bit
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel wifiNetSendVM = mWifiNetSendVM;
        com.android.module_core.base.BaseViewModel wifiNetSendVMTitleBarViewModel = null;

        // 0x3 covers the view-model bit and the invalidate bit; after setWifiNetSendVM alone the
        // snapshot is 0x1, and 0x1 & 0x3 = 1, so the title model is re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the title model stays null, and null is what the title
                // binding receives.
                if (wifiNetSendVM != null) {
                    // read wifiNetSendVM.titleBarViewModel
                    wifiNetSendVMTitleBarViewModel = wifiNetSendVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(wifiNetSendVMTitleBarViewModel);
        }
        // Runs the title binding's own pending work every time, even when no bit here was set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wifiNetSendVM
        flag 1 (0x2L): null
    flag mapping end*/
}
