/*
 * Wires the plant build-info screen's views to a PlantManagerVM. Construction finds every view in
 * the inflated tree by slot index and hands the views to the base class. It then clears the
 * binding tags on the views that carry expressions and schedules a first bind. mDirtyFlags,
 * guarded by synchronized(this), records what must be rebound: invalidateAll sets bit 0x2 and
 * setPlantBaseInfoVM sets bit 0x1. executeBindings takes those flags, clears them, and attaches
 * the model's reload and refresh commands as click handlers on tvCurrency and tvTimezone.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HLinearLayout;
import com.brirafen.solar.R;

public class FragmentPlantBuildInfoBindingImpl extends FragmentPlantBuildInfoBinding  {

    /**
     * No included layouts, so mapBindings only resolves views that belong to this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 4 are
     * absent because they hold the root and the views tagged for binding, which are found by tag
     * rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_logo, 5);
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.tv_plant_name, 7);
        sViewsWithIds.put(R.id.tv_location, 8);
        sViewsWithIds.put(R.id.ev_address, 9);
        sViewsWithIds.put(R.id.tv_latLng_label, 10);
        sViewsWithIds.put(R.id.tv_latLng, 11);
        sViewsWithIds.put(R.id.tv_plant_type, 12);
        sViewsWithIds.put(R.id.tv_energy_label, 13);
        sViewsWithIds.put(R.id.tv_energy_type, 14);
        sViewsWithIds.put(R.id.layout_tag, 15);
        sViewsWithIds.put(R.id.tv_plant_label, 16);
        sViewsWithIds.put(R.id.flow_layout, 17);
        sViewsWithIds.put(R.id.iv_label, 18);
        sViewsWithIds.put(R.id.tv_currency_label, 19);
        sViewsWithIds.put(R.id.ev_price, 20);
        sViewsWithIds.put(R.id.ev_install_name, 21);
        sViewsWithIds.put(R.id.layout_install, 22);
        sViewsWithIds.put(R.id.tv_time, 23);
        sViewsWithIds.put(R.id.tv_user, 24);
        sViewsWithIds.put(R.id.tv_mobile, 25);
        sViewsWithIds.put(R.id.tv_email, 26);
        sViewsWithIds.put(R.id.layout_dstFlagDisplay, 27);
        sViewsWithIds.put(R.id.tv_dst, 28);
        sViewsWithIds.put(R.id.tv_check_dstFlag, 29);
        sViewsWithIds.put(R.id.tv_check_dstFlag_un, 30);
        sViewsWithIds.put(R.id.tv_enter, 31);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final HLinearLayout mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * 32 is the size of the bindings array, covering slots 0 to 31; the highest index in
     * sViewsWithIds is 31 (tv_enter).
     */
    public FragmentPlantBuildInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes it in the base constructor's parameter order. A
     * slot holding a view of another class fails here with ClassCastException. The local field
     * count 0 means no observable fields are tracked.
     */
    private FragmentPlantBuildInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.module_core.common.MultiEditTextView) bindings[9]
            , (com.android.module_core.common.MultiEditTextView) bindings[21]
            , (com.android.module_core.common.MultiEditTextView) bindings[20]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[27]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[4]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.android.module_core.custom.shape.HTextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (com.android.module_core.common.MultiEditTextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            );
        // The binding tags were only needed so mapBindings could find these views; clearing them
        // leaves each view's tag free for other use.
        this.layoutOwner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.android.module_core.custom.shape.HLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCurrency.setTag(null);
        this.tvTimezone.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings wires the click handlers even before any
        // model is set, passing null commands in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x2 alone; executeBindings tests the mask 0x3, so this
        // still forces the click wiring to run again.
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 that stays until
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 52, casting the value to PlantManagerVM; a value of another type
     * throws ClassCastException. Any other id returns false so the caller can tell the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (52 == variableId) {
                setPlantBaseInfoVM((com.brirafen.solar.ui.user.vm.PlantManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlantBaseInfoVM(@Nullable com.brirafen.solar.ui.user.vm.PlantManagerVM PlantBaseInfoVM) {
        this.mPlantBaseInfoVM = PlantBaseInfoVM;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced; OR keeps a pending 0x2 intact. Example: right
            // after construction the flags are 2, and after this call they are 3.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of property 52 about the change, then schedules executeBindings to apply
        // it.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the flags under the lock, so a setter call made during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // plantBaseInfoVM
        com.brirafen.solar.ui.user.vm.PlantManagerVM plantBaseInfoVM = mPlantBaseInfoVM;
        // plantBaseInfoVM != null
        boolean plantBaseInfoVMJavaLangObjectNull = false;
        // plantBaseInfoVM.getReloadCommand()
        app.callback.ValueForwarder plantBaseInfoVMGetReloadCommand = null;
        // plantBaseInfoVM.getRefreshCommand()
        app.callback.ValueForwarder plantBaseInfoVMGetRefreshCommand = null;

        // Either bit means the commands must be fetched again. With a null model, both commands
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            plantBaseInfoVMJavaLangObjectNull = (plantBaseInfoVM) != (null);
            if (plantBaseInfoVMJavaLangObjectNull) {
                plantBaseInfoVMGetReloadCommand = plantBaseInfoVM.getReloadCommand();
                plantBaseInfoVMGetRefreshCommand = plantBaseInfoVM.getRefreshCommand();
            }
        }
        // The same mask applies, so both handlers, null ones included, are reassigned whenever
        // anything is dirty; with flags 0 no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.tvCurrency, plantBaseInfoVMGetReloadCommand);
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.tvTimezone, plantBaseInfoVMGetRefreshCommand);
        }
    }
}
