/*
 * Maps the views of the copy layout onto the typed fields of FragmentPlantBuildInfoCopyBinding.
 * Construction resolves 28 slots from the view tree and passes 25 of them to the base constructor.
 * It keeps the root and two tagged HLinearLayouts as private fields, clears their binding tags,
 * and requests a first bind. mDirtyFlags follows the usual lock-guarded pattern, but
 * setPlantBaseInfoVM only stores the model and executeBindings only clears the flags, so no view
 * takes a value from the model.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HLinearLayout;
import com.brirafen.solar.R;

public class FragmentPlantBuildInfoCopyBindingImpl extends FragmentPlantBuildInfoCopyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 27. Slots 0 to 2 are the root LinearLayout and two
     * HLinearLayouts, which mapBindings finds by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_logo, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_plant_name, 5);
        sViewsWithIds.put(R.id.tv_location, 6);
        sViewsWithIds.put(R.id.ev_address, 7);
        sViewsWithIds.put(R.id.tv_latLng_label, 8);
        sViewsWithIds.put(R.id.tv_latLng, 9);
        sViewsWithIds.put(R.id.tv_timezone, 10);
        sViewsWithIds.put(R.id.tv_plant_type, 11);
        sViewsWithIds.put(R.id.tv_energy_label, 12);
        sViewsWithIds.put(R.id.tv_energy_type, 13);
        sViewsWithIds.put(R.id.layout_tag, 14);
        sViewsWithIds.put(R.id.tv_plant_label, 15);
        sViewsWithIds.put(R.id.flow_layout, 16);
        sViewsWithIds.put(R.id.tv_currency, 17);
        sViewsWithIds.put(R.id.tv_currency_label, 18);
        sViewsWithIds.put(R.id.ev_price, 19);
        sViewsWithIds.put(R.id.ev_install_name, 20);
        sViewsWithIds.put(R.id.tv_time, 21);
        sViewsWithIds.put(R.id.tv_user, 22);
        sViewsWithIds.put(R.id.tv_mobile, 23);
        sViewsWithIds.put(R.id.tv_email, 24);
        sViewsWithIds.put(R.id.layout_dstFlagDisplay, 25);
        sViewsWithIds.put(R.id.tv_dstFlagDisplay, 26);
        sViewsWithIds.put(R.id.tv_enter, 27);
    }
    // views
    private final LinearLayout mboundView0;
    private final HLinearLayout mboundView1;
    private final HLinearLayout mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * 28 slots cover indices 0 to 27; tv_enter at 27 is the highest.
     */
    public FragmentPlantBuildInfoCopyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the real class of the view in that slot. Argument order must follow the
     * base constructor, for example slot 7 becomes evAddress and slot 27 becomes tvEnter.
     */
    private FragmentPlantBuildInfoCopyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[3]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.android.module_core.custom.shape.HTextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            );
        // The three tag-found views are kept here because the base class has no field for them;
        // their tags are cleared once lookup is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.android.module_core.custom.shape.HLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.android.module_core.custom.shape.HLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the single pass that resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. executeBindings reads none of the bits, so the
                // pass this schedules only clears them.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings sets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 52 is accepted; any other id returns false and leaves the model
            // unchanged.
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
        // Stores the model without setting a dirty bit or scheduling a pass, so hasPendingBindings
        // does not change because of this call.
        this.mPlantBaseInfoVM = PlantBaseInfoVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this has nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags under the lock; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
