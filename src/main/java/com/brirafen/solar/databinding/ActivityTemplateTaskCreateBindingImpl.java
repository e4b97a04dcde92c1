/*
 * Concrete binding for the template task creation screen. Construction resolves the tree into ten
 * slots: slot 0 is the root LinearLayout, slot 1 is an HLinearLayout, slot 2 is the title bar
 * include and slots 3 to 9 are the id-bearing views. It then marks everything dirty. mDirtyFlags
 * keeps three bits: 0x1 for a change reported by the title binding, 0x2 for setTemplateVM and 0x4
 * for full invalidation. executeBindings snapshots and clears them under the lock. It pushes
 * TemplateVM's title bar model into the title binding only for the 0x2 or 0x4 bits, then flushes
 * the title binding's own work.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HLinearLayout;
import com.brirafen.solar.vm.TemplateVM;

public class ActivityTemplateTaskCreateBindingImpl extends ActivityTemplateTaskCreateBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is the HLinearLayout, 2 is the title include, and 3 to 9 are
        // the views mapped below.
        sIncludes = new IncludedLayouts(10);
        // The include sits in slot 2, matching the cast of bindings[2] in the constructor. Its
        // layout id comes from the module_core R.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_execution_name, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_mode_label, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_append_mode, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_check_mode, 6);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_select_type, 7);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_choose_type, 8);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_save, 9);
    }
    // views
    private final LinearLayout mboundView0;
    private final HLinearLayout mboundView1;

    public ActivityTemplateTaskCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the slot array that the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateTaskCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed local field, the title binding, which onFieldChange
        // sees as id 0.
        super(bindingComponent, root, 1
            , (com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView) bindings[3]
            , (com.android.module_core.databinding.LayoutTitleBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Makes the title include a child binding so it takes part in this binding's rebinds.
        setContainedBinding(this.layoutGroupTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HLinearLayout) bindings[1];
        // Both untagged containers are kept only to clear the tags that mapBindings used to locate
        // them.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The all-ones value from the field initializer is overwritten with 0x4, a bit inside the
        // 0x6 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well so its pending state is refreshed together with this
        // one.
        layoutGroupTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or the title binding still has dirty state.
        if (layoutGroupTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 71 is the only variable accepted. Other ids leave everything unchanged and return
        // false.
        if (71 == variableId) {
            setTemplateVM((TemplateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplateVM(TemplateVM TemplateVM) {
        this.mTemplateVM = TemplateVM;
        synchronized(this) {
            // 0x2 & 0x6 = 0x2, so the next pass reads the title bar model again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title binding observes with the same owner.
        this.layoutGroupTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0, the title binding, is observed. Any other id reports no change.
                return onChangeLayoutGroupTitle((com.android.module_core.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutGroupTitle(com.android.module_core.databinding.LayoutTitleBinding LayoutGroupTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // This bit lies outside the 0x6 mask (0x1 & 0x6 = 0), so a title change
                        // alone does not re-push the model.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means bits set during the pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateVM templateVm = mTemplateVM;
        BaseViewModel titleBarViewModel = null;

        if ((dirtyFlags & 0x6L) != 0) {
                    // A null VM leaves the model null, and that null is handed to the title
                    // binding.
                    if (templateVm != null) {
                        // read templateVM.titleBarViewModel
                        titleBarViewModel = templateVm.getTitleBarViewModel();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutGroupTitle.setAvtBarModel(titleBarViewModel);
        }
        // Runs on each pass, so the title binding's pending work is flushed even when only bit 0x1
        // was set.
        executeBindingsOn(layoutGroupTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutGroupTitle
        flag 1 (0x2L): templateVM
        flag 2 (0x4L): null
    flag mapping end*/
}
