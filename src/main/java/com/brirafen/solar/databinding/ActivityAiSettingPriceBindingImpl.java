/*
 * Connects the price-setting layout to its AiSettingVM, and the only value it binds is the view
 * model's title-bar model, which goes into the included title layout. mapBindings fills an 18-slot
 * array from the static include and id tables. The private constructor gives fifteen of those
 * slots to the abstract parent and keeps the root, an inner HLinearLayout and the title binding
 * for itself. Dirty bit 0 marks a new view model and bit 1 a full invalidation. executeBindings
 * takes and clears both under the lock, then updates the title binding and runs its pending work.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.AiSettingVM;

public class ActivityAiSettingPriceBindingImpl extends ActivityAiSettingPriceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 18 slots are laid out as: 0 is the root LinearLayout, 1 the inner HLinearLayout, 2
        // the included title binding, and 3 to 17 the fifteen id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The title include is placed under the root (index 0) and stored in slot 2; the int[] {2}
        // here and the bindings[2] cast below must agree.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {2},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Slots 3 to 17 are found by view id, while slots 0 to 2 are filled without an entry in
        // this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.tv_price_company, 4);
        sViewsWithIds.put(R.id.tv_time_label, 5);
        sViewsWithIds.put(R.id.calender_view, 6);
        sViewsWithIds.put(R.id.tv_rate_label, 7);
        sViewsWithIds.put(R.id.ev_rate, 8);
        sViewsWithIds.put(R.id.tv_vat_label, 9);
        sViewsWithIds.put(R.id.ev_vat, 10);
        sViewsWithIds.put(R.id.tv_setting, 11);
        sViewsWithIds.put(R.id.switch_included, 12);
        sViewsWithIds.put(R.id.layout_price_unit, 13);
        sViewsWithIds.put(R.id.tv_chart_unit, 14);
        sViewsWithIds.put(R.id.chart_view, 15);
        sViewsWithIds.put(R.id.tv_source, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.android.module_core.custom.shape.HLinearLayout mboundView1;
    @Nullable
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView01;

    public ActivityAiSettingPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the tree under root once and returns the 18-slot array the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAiSettingPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 6 goes
        // first as calenderView, then slot 15 as chartView, then slot 8 as evRate. A cast that
        // does not match the view's real class fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.chart.api.CustomCalendarButtonView) bindings[6]
            , (com.brirafen.solar.ui.rescue.custom.chart.CommBasicAAChartView) bindings[15]
            , (com.android.module_core.custom.shape.HEditText) bindings[8]
            , (com.android.module_core.custom.shape.HEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.android.module_core.custom.shape.HTextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner HLinearLayout is held by this class only; executeBindings never writes to it.
        this.mboundView1 = (com.android.module_core.custom.shape.HLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        LayoutTitleBinding bindingtmp = (LayoutTitleBinding) bindings[2];
        this.mboundView01 = bindingtmp;
        // Makes this binding the container of the title binding so both are handled as one
        // binding.
        setContainedBinding(bindingtmp);
        setRootTag(root);
        // Sets the first dirty state and schedules a bind; until a view model is set, the title
        // bar receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x2 is enough to force a full update, because
                // executeBindings acts on any bit in the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        // Also marks the title binding dirty; otherwise executeBindingsOn at the end would find
        // nothing to do there.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the title binding still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2, the same id notified by setAiSettingPriceVM, is accepted. Other ids return
        // false, and an object that is not an AiSettingVM throws at the cast.
        if (2 == variableId) {
            setAiSettingPriceVM((com.brirafen.solar.ui.rescue.vm.AiSettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAiSettingPriceVM(@Nullable AiSettingVM AiSettingPriceVM) {
        this.mAiSettingPriceVM = AiSettingPriceVM;
        synchronized(this) {
            // The bit is ORed in so that it does not wipe a pending 0x2 set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the included title binding, so both bindings share one
        // owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so a change report never asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock lets a setter that runs mid-bind set a
            // new bit and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AiSettingVM aiSettingPriceVM = mAiSettingPriceVM;
        BaseViewModel aiSettingPriceVMTitleBarViewModel = null;
        // Example: right after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the title
        // model is read even though the view-model bit is clear.
        if ((dirtyFlags & 0x3L) != 0) {



                if (aiSettingPriceVM != null) {
                    // read AiSettingPriceVM.titleBarViewModel
                    aiSettingPriceVMTitleBarViewModel = aiSettingPriceVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever either bit was set, pushing the freshly read model, or null when no
            // view model is present.
            mboundView01.setAvtBarModel(aiSettingPriceVMTitleBarViewModel);
        }
        // Brings the title binding up to date in this same pass, after its model has been set.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aiSettingPriceVM
        flag 1 (0x2L): null
    flag mapping end*/
}
