/*
 * Concrete binding for activity_ai_setting_home that finds all fifteen binding slots in one
 * traversal and feeds the included title bar layout from the AiSettingVM. Its only data flow is
 * the title bar model. setAiSettingVM or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings then reads getTitleBarViewModel and passes the result to the included
 * LayoutTitleBinding. The other views are only located and exposed, and no expressions are bound
 * to them here. Lifecycle owner, invalidation and pending state are forwarded to the included
 * binding so that it refreshes together with this one.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.AiSettingVM;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class ActivityAiSettingHomeBindingImpl extends ActivityAiSettingHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 hold the root LinearLayout and the HLinearLayout, slot 2 holds the title
        // bar included inside slot 0, and slots 3 to 14 hold the twelve id'd views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {2}, new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ai_helper, 3);
        sViewsWithIds.put(R.id.switch_ai_helper, 4);
        sViewsWithIds.put(R.id.tv_switch_ai_control, 5);
        sViewsWithIds.put(R.id.switch_ai_control, 6);
        sViewsWithIds.put(R.id.tv_ai_value, 7);
        sViewsWithIds.put(R.id.tv_income, 8);
        sViewsWithIds.put(R.id.check_zero_feed, 9);
        sViewsWithIds.put(R.id.tv_ai_price, 10);
        sViewsWithIds.put(R.id.recycler_ai_view, 11);
        sViewsWithIds.put(R.id.recycler_edit_view, 12);
        sViewsWithIds.put(R.id.recycler_no_edit_view, 13);
        sViewsWithIds.put(R.id.tv_execute, 14);
    }
    // views
    private final LinearLayout linearLayout;
    private final HLinearLayout hLinearLayout;
    private final LayoutTitleBinding layoutTitle;

    public ActivityAiSettingHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-entry array from the two tables, and the private constructor then
        // casts each entry by its slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAiSettingHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the super constructor's parameter order, so each index must
        // match its id entry above; for example, check_zero_feed is slot 9 yet goes first.
        super(bindingComponent, root, 0
            , (MaterialCheckBox) bindings[9]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[13]
            , (SwitchMaterial) bindings[6]
            , (SwitchMaterial) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (HTextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.hLinearLayout = (HLinearLayout) bindings[1];
        this.hLinearLayout.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[2];
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        // Full invalidation on creation makes the first pass bind the title bar even with no view
        // model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well keeps its bindings from staying stale after a
        // full refresh.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending for this binding as well.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only the view-model variable id, the same id later passed to
        // notifyPropertyChanged; other ids return false without side effects.
        if (3 == variableId) {
            setAiSettingVM((AiSettingVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAiSettingVM(AiSettingVM AiSettingVM) {
        this.mAiSettingVM = AiSettingVM;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; OR keeps any outstanding invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar observes with the same lifecycle owner as this
        // binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so every field change reports false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set while binding runs survive for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel avtBarModel = null;
        AiSettingVM aiSettingVM = mAiSettingVM;

        // Either bit, 0x1 from the setter or 0x2 from invalidateAll, makes the 0x3 mask nonzero
        // and rereads the model; with flags at 0 nothing is pushed, yet the included binding still
        // runs below.
        if ((dirtyFlags & 0x3L) != 0) {


                if (aiSettingVM != null) {
                    // read aiSettingVM.titleBarViewModel
                    avtBarModel = aiSettingVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutTitle.setAvtBarModel(avtBarModel);
        }
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aiSettingVM
        flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
