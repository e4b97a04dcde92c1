/*
 * Binds the net-status screen by mapping the inflated view tree once into a 31-slot array and
 * pushing one value into it: the title-bar model of the assigned BaseViewModel, handed to the
 * included layout_title binding. Pending work is tracked in mDirtyFlags under synchronized(this).
 * setWifiNetStatusVM sets bit 0x1 and invalidateAll sets 0x2, and executeBindings takes and clears
 * both before deciding whether to refresh the title bar. The included binding is invalidated,
 * given the lifecycle owner and executed together with this one. The views with ids are only
 * located and exposed through the superclass fields; nothing here writes to them.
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

public class ActivityModuleNetStatusBindingImpl extends ActivityModuleNetStatusBinding {

    /**
     * Tells mapBindings which child layout is included and into which slot its binding goes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 31 is the slot count: slot 0 for the root, slot 1 for the included title binding, and
        // slots 2 through 30 for the views with ids listed below; the constructor passes the same
        // count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Under slot 0 a layout_title layout is included, and the binding for it is stored in slot
        // 1.
        sIncludes.setIncludes(
            0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        // Maps each view id to its slot. For example, R.id.iv_gif_center goes to slot 10, and the
        // private constructor casts bindings[10] into its first ImageView argument, ivGifCenter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_net_down, 2);
        sViewsWithIds.put(R.id.tv_net_down, 3);
        sViewsWithIds.put(R.id.iv_net_refresh, 4);
        sViewsWithIds.put(R.id.iv_mobile, 5);
        sViewsWithIds.put(R.id.tv_mobile_ssid, 6);
        sViewsWithIds.put(R.id.iv_mobile_ing, 7);
        sViewsWithIds.put(R.id.iv_mobile_status, 8);
        sViewsWithIds.put(R.id.layout_wifi_module, 9);
        sViewsWithIds.put(R.id.iv_gif_center, 10);
        sViewsWithIds.put(R.id.iv_gif_left, 11);
        sViewsWithIds.put(R.id.iv_gif_right, 12);
        sViewsWithIds.put(R.id.iv_udp, 13);
        sViewsWithIds.put(R.id.layout_inverter_status, 14);
        sViewsWithIds.put(R.id.iv_inverter_status, 15);
        sViewsWithIds.put(R.id.iv_left_ing, 16);
        sViewsWithIds.put(R.id.layout_inv_device, 17);
        sViewsWithIds.put(R.id.iv_inverter, 18);
        sViewsWithIds.put(R.id.layout_router_statues, 19);
        sViewsWithIds.put(R.id.iv_router_status, 20);
        sViewsWithIds.put(R.id.iv_right_ing, 21);
        sViewsWithIds.put(R.id.iv_router, 22);
        sViewsWithIds.put(R.id.tv_wifi_label, 23);
        sViewsWithIds.put(R.id.tv_wifi_ssid, 24);
        sViewsWithIds.put(R.id.layout_net_status, 25);
        sViewsWithIds.put(R.id.iv_server_ing, 26);
        sViewsWithIds.put(R.id.iv_server_status, 27);
        sViewsWithIds.put(R.id.layout_net_icon, 28);
        sViewsWithIds.put(R.id.iv_server, 29);
        sViewsWithIds.put(R.id.recycler_view, 30);
    }
    // views
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;
    /**
     * This is the root LinearLayout from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // 1 (true) if the binding has been invalidated since the last time it was updated.
    // 0 if the binding is up-to-date.
    // Must be OR-ed with a binding flag to indicate that that field or flag has changed and the binding requires re-evaluation.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root once and fills a 31-element array from the two
     * static tables; the private constructor then unpacks that array.
     */
    public ActivityModuleNetStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityModuleNetStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // This must be assigned before invalidateAll runs at the end of the constructor, because
        // invalidateAll calls into this child and would otherwise dereference null.
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registers the included title binding as a child of this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find the existing
        // instance.
        setRootTag(root);
        // Forces a first full pass: the flags become 0x2 and a rebind is requested, so the title
        // bar receives the model, or null, even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending 0x1 bit is dropped, which loses nothing
                // because 0x2 & 0x3 = 2 already passes the mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Passes the invalidation on so the included title binding is re-evaluated as well.
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's own flags are non-zero or when the included binding
     * still has work of its own; the child is checked outside the lock.
     */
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
        // 81 is the variable id routed to setWifiNetStatusVM. Any other id leaves the state
        // untouched and returns false, so the caller learns the variable does not belong to this
        // layout. A value that is not a BaseViewModel throws ClassCastException here.
        if (81 == variableId) {
            setWifiNetStatusVM((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWifiNetStatusVM(@Nullable BaseViewModel WifiNetStatusVM) {
        // The field is written before the dirty bit is set, and executeBindings clears the flags
        // before reading the field, so a pass triggered by this bit sees the new model. Setting
        // the same model again still marks the binding dirty.
        this.mWifiNetStatusVM = WifiNetStatusVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 81 before the rebind is requested.
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included title binding the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The superclass was given zero local observed fields, so there is nothing to react to, and
     * this never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so bits set by a setter
        // during this pass survive for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel wifiNetStatusVM = mWifiNetStatusVM;

        // The mask 0x3 covers both a new model (0x1) and a full invalidation (0x2). For example,
        // flags 0x1 give 0x1 & 0x3 = 1, so the title-bar model is resolved and pushed, while flags
        // 0 skip both steps.
        if ((dirtyFlags & 0x3L) != 0) {
                    // With no model the local variable stays null, so null is handed to the title
                    // bar.
                    if (wifiNetStatusVM != null) {
                        // read wifiNetStatusVM.titleBarViewModel
                        wifiNetStatusVM = wifiNetStatusVM.getTitleBarViewModel();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setAvtBarModel(wifiNetStatusVM);
        }
        // Runs the included binding's own pending work on every pass, whether or not the title-bar
        // model changed.
        executeBindingsOn(mboundView0);
    }
}
