/*
 * Binds the remote upper build screen layout. A static table gives each of 24 id-bearing views a
 * slot from 2 to 25 in a 26-entry array, with slot 0 holding the root LinearLayout and slot 1 an
 * included title layout. The constructor fills that array from the inflated root, hands the typed
 * views to the superclass, and marks everything dirty. Setting the RemoteUpperVM sets a dirty bit
 * and requests a rebind. executeBindings later reads the bits, pushes the view model's title bar
 * model into the title binding, and runs that binding's own pending work. The only shared mutable
 * state is mDirtyFlags, which is guarded by this object's lock.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityRemoteUpperBuildBindingImpl extends ActivityRemoteUpperBuildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 is the total slot count and must equal the count passed to mapBindings. The include
        // maps the layout_title under the root (index 0) to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"},
            new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        // Each id maps to the slot whose cast in the private constructor must match that view's
        // class. For example, ev_dev_sn goes to slot 2, which is cast to SnAutoCompleteTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ev_dev_sn, 2);
        sViewsWithIds.put(R.id.iv_scan, 3);
        sViewsWithIds.put(R.id.tv_confirm, 4);
        sViewsWithIds.put(R.id.layout_controller_sn, 5);
        sViewsWithIds.put(R.id.tv_connection_label, 6);
        sViewsWithIds.put(R.id.ev_controller_sn, 7);
        sViewsWithIds.put(R.id.iv_co_scan, 8);
        sViewsWithIds.put(R.id.tv_device_type_label, 9);
        sViewsWithIds.put(R.id.tv_device_type, 10);
        sViewsWithIds.put(R.id.tv_mode_label, 11);
        sViewsWithIds.put(R.id.ev_model, 12);
        sViewsWithIds.put(R.id.tv_package_mode_label, 13);
        sViewsWithIds.put(R.id.tv_package_mode, 14);
        sViewsWithIds.put(R.id.tv_package_type_label, 15);
        sViewsWithIds.put(R.id.tv_package_type, 16);
        sViewsWithIds.put(R.id.layout_mod_id, 17);
        sViewsWithIds.put(R.id.tv_mod_id_label, 18);
        sViewsWithIds.put(R.id.tv_mod_id, 19);
        sViewsWithIds.put(R.id.tv_version_label, 20);
        sViewsWithIds.put(R.id.tv_version, 21);
        sViewsWithIds.put(R.id.tv_package_name_label, 22);
        sViewsWithIds.put(R.id.tv_package_name, 23);
        sViewsWithIds.put(R.id.tv_choose, 24);
        sViewsWithIds.put(R.id.tv_upper, 25);
    }
    // views
    @Nullable
    private final LayoutTitleBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRemoteUpperBuildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means no observable fields are tracked. Arguments follow the
     * superclass parameter order, not slot order, so each index must stay paired with its id in
     * sViewsWithIds.
     */
    private ActivityRemoteUpperBuildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.module_core.common.MultiEditTextView) bindings[7]
            , (com.brirafen.solar.ui.rescue.custom.drawer.edit.SnAutoCompleteTextView) bindings[2]
            , (com.brirafen.solar.ui.rescue.custom.drawer.edit.ModelAutoCompleteTextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (com.android.module_core.custom.shape.HTextView) bindings[24]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.android.module_core.custom.shape.HTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.android.module_core.custom.shape.HTextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (com.android.module_core.custom.shape.HTextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.android.module_core.custom.shape.HTextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.android.module_core.custom.shape.HTextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.android.module_core.custom.shape.HTextView) bindings[25]
            , (com.android.module_core.custom.shape.HTextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView1 = (LayoutTitleBinding) bindings[1];
        // Registers the included title binding as a child of this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the invalidate-all bit. This makes the
        // first executeBindings push the title model even when no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks invalidate-all. Assigning instead of OR-ing drops bit 0, which
                // does no harm because the 0x3 mask in executeBindings treats either bit the same.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending here too, since
        // executeBindings also runs it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 62 is the only variable id accepted, and it is the same id reported by
        // notifyPropertyChanged. Any other id returns false and leaves state untouched.
        if (62 == variableId) {
            setRemoteUpperVM((com.brirafen.solar.vm.RemoteUpperVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRemoteUpperVM(@Nullable com.brirafen.solar.vm.RemoteUpperVM RemoteUpperVM) {
        this.mRemoteUpperVM = RemoteUpperVM;
        synchronized(this) {
            // Bit 0 marks the view model as changed; OR keeps any invalidate-all bit already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding uses the same lifecycle owner as this
        // binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 nothing is registered, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen under one lock. A bit set by a setter on another thread
        // therefore lands either in this pass or in the next, and is never lost between the read
        // and the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.vm.RemoteUpperVM remoteUpperVM = mRemoteUpperVM;
        BaseViewModel remoteUpperVMTitleBarViewModel = null;

        // The 0x3 mask covers bit 0 (view model set) and bit 1 (invalidate all). For example,
        // after only setRemoteUpperVM the flags are 0x1, and 0x1 & 0x3 = 1, so the title model is
        // re-read. With flags 0, nothing is pushed.
        if ((dirtyFlags & 0x3L) != 0) {

            // read remoteUpperVM.getTitleBarViewModel()
            if (remoteUpperVM != null) {
                // A null view model leaves the title model null, and that null is still passed on
                // to the title binding below.
                remoteUpperVMTitleBarViewModel = remoteUpperVM.getTitleBarViewModel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            mboundView1.setAvtBarModel(remoteUpperVMTitleBarViewModel);
        }
        // Sits outside the flag check so the title binding's own pending changes run even when
        // nothing is dirty here.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag bit 0 for remoteUpperVM */
}
