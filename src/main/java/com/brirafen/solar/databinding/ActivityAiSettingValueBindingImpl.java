/*
 * Binds the AI-setting-value screen layout: it hands 24 view references to the parent binding
 * class and forwards the screen's AiSettingVM title-bar model into an included title bar. Setting
 * the view model or calling invalidateAll marks bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, reads getTitleBarViewModel from the view
 * model, passes it to the included title binding and then runs that child's own bindings. The
 * title binding's invalidation, pending state and lifecycle owner are all driven from here, so it
 * must stay registered through setContainedBinding.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;

public class ActivityAiSettingValueBindingImpl extends ActivityAiSettingValueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 26 slots, the same count given to mapBindings. Slot 0 is the root LinearLayout,
        // the layout_title include inside it lands in slot 1, and slots 2 to 25 hold the id-mapped
        // views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        // Maps each view id to its slot in the bindings array; the constructor reads the views
        // back by these slot numbers, so a slot renumbered here must be renumbered in the casts
        // too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_gridPower_max_Label, 2);
        sViewsWithIds.put(R.id.ev_gridPower_max, 3);
        sViewsWithIds.put(R.id.tv_dispatch_chargePrice_label, 4);
        sViewsWithIds.put(R.id.ev_dispatch_chargePrice, 5);
        sViewsWithIds.put(R.id.tv_dispatch_dischargePrice_label, 6);
        sViewsWithIds.put(R.id.ev_dispatch_dischargePrice, 7);
        sViewsWithIds.put(R.id.tv_dispatch_chargeSoc_Label, 8);
        sViewsWithIds.put(R.id.seek_charging_soc, 9);
        sViewsWithIds.put(R.id.ev_dispatch_chargeSoc, 10);
        sViewsWithIds.put(R.id.tv_dispatch_dischargeSoc_label, 11);
        sViewsWithIds.put(R.id.seek_dispatch_dischargeSoc, 12);
        sViewsWithIds.put(R.id.ev_dispatch_dischargeSoc, 13);
        sViewsWithIds.put(R.id.tv_start1TimeLabel, 14);
        sViewsWithIds.put(R.id.tv_time1_start, 15);
        sViewsWithIds.put(R.id.tv_time1_end, 16);
        sViewsWithIds.put(R.id.tv_start2TimeLabel, 17);
        sViewsWithIds.put(R.id.tv_time2_start, 18);
        sViewsWithIds.put(R.id.tv_time2_end, 19);
        sViewsWithIds.put(R.id.tv_dispatch_minSoc_label, 20);
        sViewsWithIds.put(R.id.seek_minSoc, 21);
        sViewsWithIds.put(R.id.ev_minSoc, 22);
        sViewsWithIds.put(R.id.tv_soc_timeLabel, 23);
        sViewsWithIds.put(R.id.tv_soc_time1_start, 24);
        sViewsWithIds.put(R.id.tv_soc_time1_end, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;

    public ActivityAiSettingValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 26-element array using
        // sIncludes and sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityAiSettingValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange returns false. The casts follow the parent constructor's parameter order,
        // not slot order: the first argument is slot 5 and the fifth is slot 3.
        super(bindingComponent, root, 0
            , (com.android.module_core.custom.shape.HEditText) bindings[5]
            , (com.android.module_core.custom.shape.HEditText) bindings[10]
            , (com.android.module_core.custom.shape.HEditText) bindings[7]
            , (com.android.module_core.custom.shape.HEditText) bindings[13]
            , (com.android.module_core.custom.shape.HEditText) bindings[3]
            , (com.android.module_core.custom.shape.HEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[25]
            , (com.android.module_core.custom.shape.HTextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (com.android.module_core.custom.shape.HTextView) bindings[16]
            , (com.android.module_core.custom.shape.HTextView) bindings[15]
            , (com.android.module_core.custom.shape.HTextView) bindings[19]
            , (com.android.module_core.custom.shape.HTextView) bindings[18]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registers the title binding as a child of this binding so the two are tied together for
        // rebinding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root view now that mapping has read it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with the full-rebind bit, so the first
        // executeBindings pushes the title model even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending view-model bit; this loses nothing
                // because executeBindings tests both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits are checked under the lock first; the child title binding is asked
            // only when they are all clear.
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
        // Only variable id 4 is accepted; any other id is ignored and false tells the caller the
        // variable does not belong to this layout.
        if (4 == variableId) {
            setAiSettingValueVM((com.brirafen.solar.ui.rescue.vm.AiSettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAiSettingValueVM(@Nullable com.brirafen.solar.ui.rescue.vm.AiSettingVM AiSettingValueVM) {
        // The field is stored before the dirty bit is set, so a rebind triggered by the bit reads
        // the new value. With mDirtyFlags at 0 this leaves 0x1, and 0x1 & 0x3 is nonzero, so the
        // next pass updates the title bar.
        this.mAiSettingValueVM = AiSettingValueVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter running during this pass
            // sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.ui.rescue.vm.AiSettingVM aiSettingValueVM = mAiSettingValueVM;
        com.android.module_core.base.BaseViewModel aiSettingValueVMTitleBarViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the title model null, and that null is still passed to
                // the title bar, replacing any model it held before.
                if (aiSettingValueVM != null) {
                    // read aiSettingValueVM.titleBarViewModel
                    aiSettingValueVMTitleBarViewModel = aiSettingValueVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(aiSettingValueVMTitleBarViewModel);
        }
        // Runs the child's pending bindings after its model is set, so the title bar shows the new
        // model in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aiSettingValueVM
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
