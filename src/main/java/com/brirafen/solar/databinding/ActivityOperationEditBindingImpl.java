/*
 * Connects the operation-edit screen layout to an OperationListVM. The static tables tell
 * mapBindings which of 43 slots hold views with ids, and that slot 1 holds an included title
 * layout; the constructor then hands those views to the superclass. Setting the view model, a
 * change reported by the title binding, or invalidateAll each set a bit in mDirtyFlags and ask for
 * a rebind. executeBindings later swaps the bits to zero under the object lock. When the
 * view-model bit or the full-invalidate bit is set, it pushes the view model's title-bar model
 * into the title binding, then runs that binding's own pending work.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.OperationListVM;

public class ActivityOperationEditBindingImpl extends ActivityOperationEditBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 43 slots, the same count passed to mapBindings. Slot 0, the root LinearLayout,
        // includes layout_title, whose binding lands in slot 1.
        sIncludes = new IncludedLayouts(43);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        // Maps each layout id to its slot in the bindings array, filling slots 2 to 42. The
        // constructor casts by these indexes, so both places must change together: R.id.tv_desc1
        // goes to slot 14, which the constructor reads as an EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_report, 2);
        sViewsWithIds.put(R.id.operation_layout, 3);
        sViewsWithIds.put(R.id.tv_device_type1, 4);
        sViewsWithIds.put(R.id.tv_calendar1, 5);
        sViewsWithIds.put(R.id.tv_repairNo, 6);
        sViewsWithIds.put(R.id.tv_customerName, 7);
        sViewsWithIds.put(R.id.tv_customerPhone, 8);
        sViewsWithIds.put(R.id.tv_country1, 9);
        sViewsWithIds.put(R.id.ev_product_model, 10);
        sViewsWithIds.put(R.id.tv_product_model1, 11);
        sViewsWithIds.put(R.id.tv_dev_sn1, 12);
        sViewsWithIds.put(R.id.iv_scan, 13);
        sViewsWithIds.put(R.id.tv_desc1, 14);
        sViewsWithIds.put(R.id.tv_desc1_count, 15);
        sViewsWithIds.put(R.id.tv_plate1, 16);
        sViewsWithIds.put(R.id.iv_plate_scan, 17);
        sViewsWithIds.put(R.id.tv_element1, 18);
        sViewsWithIds.put(R.id.tv_measure1, 19);
        sViewsWithIds.put(R.id.tv_repairEngineer, 20);
        sViewsWithIds.put(R.id.tv_mosIgbtModel, 21);
        sViewsWithIds.put(R.id.tv_mosIgbtModel_check, 22);
        sViewsWithIds.put(R.id.tv_period1, 23);
        sViewsWithIds.put(R.id.ev_insurance1, 24);
        sViewsWithIds.put(R.id.tv_insurance1, 25);
        sViewsWithIds.put(R.id.tv_chargeAmount, 26);
        sViewsWithIds.put(R.id.tv_note1, 27);
        sViewsWithIds.put(R.id.tv_note1_count, 28);
        sViewsWithIds.put(R.id.view_height1, 29);
        sViewsWithIds.put(R.id.layout_complaint, 30);
        sViewsWithIds.put(R.id.tv_dev_sn2, 31);
        sViewsWithIds.put(R.id.iv_scan2, 32);
        sViewsWithIds.put(R.id.tv_device_model2, 33);
        sViewsWithIds.put(R.id.tv_country2, 34);
        sViewsWithIds.put(R.id.tv_desc2, 35);
        sViewsWithIds.put(R.id.tv_desc2_count, 36);
        sViewsWithIds.put(R.id.tv_plate2, 37);
        sViewsWithIds.put(R.id.tv_element2, 38);
        sViewsWithIds.put(R.id.tv_number2, 39);
        sViewsWithIds.put(R.id.tv_note2, 40);
        sViewsWithIds.put(R.id.tv_note2_count, 41);
        sViewsWithIds.put(R.id.view_height2, 42);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 43-entry array with the views and the included
     * binding, which the private constructor then unpacks.
     */
    public ActivityOperationEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityOperationEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, so the included title binding is watched as local
        // field 0, which onFieldChange handles. Each argument is cast from the slot given in the
        // static block; if a slot number changes there but not here, the cast throws
        // ClassCastException or the wrong view of the same type is bound.
        super(bindingComponent, root, 1
            , (com.android.module_core.common.MultiEditTextView) bindings[24]
            , (com.android.module_core.common.MultiEditTextView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[2]
            , (com.android.module_core.databinding.LayoutTitleBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.android.module_core.custom.shape.HTextView) bindings[5]
            , (com.android.module_core.common.MultiEditTextView) bindings[26]
            , (com.android.module_core.custom.shape.HTextView) bindings[9]
            , (com.android.module_core.custom.shape.HTextView) bindings[34]
            , (com.android.module_core.common.MultiEditTextView) bindings[7]
            , (com.android.module_core.common.MultiEditTextView) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (com.brirafen.solar.ui.rescue.custom.drawer.edit.SnAutoCompleteTextView) bindings[12]
            , (com.brirafen.solar.ui.rescue.custom.drawer.edit.SnAutoCompleteTextView) bindings[31]
            , (com.brirafen.solar.ui.rescue.custom.drawer.edit.ModelAutoCompleteTextView) bindings[33]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            , (com.android.module_core.common.MultiEditTextView) bindings[18]
            , (com.android.module_core.common.MultiEditTextView) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (com.android.module_core.custom.shape.HTextView) bindings[19]
            , (com.android.module_core.common.MultiEditTextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (com.android.module_core.common.MultiEditTextView) bindings[39]
            , (com.android.module_core.custom.shape.HTextView) bindings[23]
            , (android.widget.EditText) bindings[16]
            , (com.android.module_core.common.MultiEditTextView) bindings[37]
            , (android.widget.TextView) bindings[11]
            , (com.brirafen.solar.ui.rescue.custom.drawer.edit.SaleAutoCompleteTextView) bindings[20]
            , (com.android.module_core.common.MultiEditTextView) bindings[6]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[42]
            );
        // Registers the title binding as a child so this binding can drive it; invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings all reach into it.
        setContainedBinding(this.layoutTitleGroup);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag once mapping is done, so no layout marker stays on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer sets every dirty bit; this call replaces them with the
        // full-invalidate bit 0x4, so the first executeBindings still pushes a title model, null
        // until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: bit 0x4 alone is enough, because executeBindings tests the mask
        // 0x6, which contains it.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the included title binding so it rebinds along with this one.
        layoutTitleGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or the title binding reports
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitleGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 46 is accepted, the same id setOperationVM announces; any other id
        // returns false so the caller knows nothing was applied. A value that is not an
        // OperationListVM throws ClassCastException on the cast.
        if (46 == variableId) {
            setOperationVM((OperationListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the title layout observes with the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitleGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOperationVM(@Nullable OperationListVM OperationVM) {
        // Stores the model before setting bit 0x2 so the next executeBindings reads the new value.
        // Null is allowed and makes executeBindings hand the title binding a null model.
        this.mOperationVM = OperationVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of id 46, then schedules a rebind instead of binding at once.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding, counted by the local field count of 1; other ids are
        // not watched and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitleGroup((com.android.module_core.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitleGroup(com.android.module_core.databinding.LayoutTitleBinding LayoutTitleGroup, int fieldId) {
        // Only field id 0 sets bit 0x1; other property ids from the title binding are ignored. Bit
        // 0x1 lies outside the 0x6 mask, so this change alone marks work pending without pushing
        // the title model again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set while bindings run are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel operationVMTitleBarViewModel = null;
        com.brirafen.solar.ui.rescue.vm.OperationListVM operationVM = mOperationVM;

        // Example: after setOperationVM the flags are 0x2, and 0x2 & 0x6 = 2, so the title-bar
        // model is read; flags of just 0x1 give 0 and both blocks are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                if (operationVM != null) {
                    // read operationVM.titleBarViewModel
                    operationVMTitleBarViewModel = operationVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs even when operationVM is null, which clears the title model to null.
            this.layoutTitleGroup.setAvtBarModel(operationVMTitleBarViewModel);
        }
        // Always called, so the title binding runs its own pending bindings whatever bits were set
        // here.
        executeBindingsOn(layoutTitleGroup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitleGroup
        flag 1 (0x2L): operationVM
        flag 2 (0x4L): null
    flag mapping end*/
}
