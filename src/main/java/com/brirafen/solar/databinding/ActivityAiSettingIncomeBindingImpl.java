/*
 * Binds the AI-setting income layout to an AiSettingVM, and the only value it pushes is the view
 * model's title-bar model, which goes into the included title layout. The static tables tell
 * mapBindings which slot of a 15-entry array each included or id-bearing view lands in. The
 * private constructor hands those slots to the superclass in its parameter order. Two dirty bits
 * drive the work: bit 0 is set when the view model changes and bit 1 by invalidateAll.
 * executeBindings takes and clears both under the lock, updates the title binding if either was
 * set, then runs that binding's own pending work.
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

public class ActivityAiSettingIncomeBindingImpl extends ActivityAiSettingIncomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15 matches the array size given to mapBindings: slot 0 is the root LinearLayout,
        // slot 1 the included title binding and slots 2 to 14 the id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include sits under the root (index 0) and its binding is stored in slot 1, so this
        // int[] {1} and the bindings[1] cast in the private constructor must change together.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Maps each view id to its slot; the superclass constructor receives these slots in its
        // own parameter order, not in slot order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.fragment_tab, 3);
        sViewsWithIds.put(R.id.recycler_tab_view, 4);
        sViewsWithIds.put(R.id.calendar_view, 5);
        sViewsWithIds.put(R.id.pie_chart_view, 6);
        sViewsWithIds.put(R.id.tv_proportion, 7);
        sViewsWithIds.put(R.id.tv_on_income, 8);
        sViewsWithIds.put(R.id.tv_on_income_unit, 9);
        sViewsWithIds.put(R.id.tv_off_income, 10);
        sViewsWithIds.put(R.id.tv_off_income_unit, 11);
        sViewsWithIds.put(R.id.tv_chartUnit, 12);
        sViewsWithIds.put(R.id.comm_chart_view, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView01;

    public ActivityAiSettingIncomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the filled array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAiSettingIncomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which fits onFieldChange always returning
        // false. For example, slot 5 becomes the calendar view and slot 13 the chart view because
        // that is the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.chart.api.CustomCalendarButtonView) bindings[5]
            , (com.brirafen.solar.ui.rescue.custom.chart.CommBasicAAChartView) bindings[13]
            , (com.android.module_core.custom.shape.HFrameLayout) bindings[3]
            , (com.brirafen.lamp.custom.pie.PieChartLayoutView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        LayoutTitleBinding bindingtmp = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = bindingtmp;
        // Makes this binding the container of the title binding so the two are bound as one unit.
        setContainedBinding(bindingtmp);
        setRootTag(root);
        // Sets the first dirty state and schedules a bind, so the title bar gets a model (null if
        // no view model has been set yet).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x2 alone is enough: executeBindings tests the
                // mask 0x3, and any set bit in it triggers the whole update.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, because executeBindingsOn at the end only
        // does work when that binding has pending flags.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, then the included binding is asked; either one
            // pending makes this binding pending.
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
        // Id 2 is the same id that setAiSettingPriceVM reports through notifyPropertyChanged. Any
        // other id returns false so the caller knows this layout has no such variable, and an
        // object of the wrong type fails at the cast.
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
            // Only the flag update is locked; the field itself is written before the lock is
            // taken.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
            // Copying and clearing under one lock means a setter that runs during this bind sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AiSettingVM aiSettingPriceVM = mAiSettingPriceVM;
        BaseViewModel aiSettingPriceVMTitleBarViewModel = null;
        // Example: after only setAiSettingPriceVM the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // title model is read again. A null view model leaves it null, and that null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (aiSettingPriceVM != null) {
                    // read AiSettingPriceVM.titleBarViewModel
                    aiSettingPriceVMTitleBarViewModel = aiSettingPriceVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            mboundView01.setAvtBarModel(aiSettingPriceVMTitleBarViewModel);
        }
        // Runs the included binding's pending work now, in the same pass as this binding.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aiSettingPriceVM
        flag 1 (0x2L): null
    flag mapping end*/
}
