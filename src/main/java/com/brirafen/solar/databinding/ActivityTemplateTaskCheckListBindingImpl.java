/*
 * Concrete binding for the template task checklist screen. Construction maps the tree into ten
 * slots: slot 1 is the title bar include, kept privately as mboundView0, and slots 2 to 9 are the
 * id-bearing views. It then marks everything dirty. Only two bits exist: 0x1 for setTemplateVM and
 * 0x2 for full invalidation. Because no field is observed, onFieldChange reports nothing.
 * executeBindings snapshots and clears the bits under the lock. When either bit is set it hands
 * TemplateVM's title bar model to the title binding, then runs that binding's own pending work.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.vm.TemplateVM;

public class ActivityTemplateTaskCheckListBindingImpl extends ActivityTemplateTaskCheckListBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root LinearLayout, 1 is the title include, and 2 to 9 are the views
        // mapped below.
        sIncludes = new IncludedLayouts(10);
        // The title layout id is taken from the module_core R imported above, so the app's ids are
        // qualified.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.search_bar, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.ll_no_data_show, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.refresh_layout, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.layout_group, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_view, 6);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_check_all, 7);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_confirm, 8);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_count, 9);
    }
    // views
    private final LinearLayout mboundView01;
    private final LayoutTitleBinding mboundView0;

    public ActivityTemplateTaskCheckListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateTaskCheckListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local field is observed, which is why onFieldChange can return false
        // unconditionally.
        super(bindingComponent, root, 0
            , (com.android.module_core.custom.shape.HFrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.android.module_core.custom.shape.HTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The include is not a field of the base class, so this binding keeps it privately in
        // mboundView0.
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, which still matches the 0x3
        // mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means its state is refreshed on the next pass along with this
        // binding's.
        mboundView0.invalidateAll();
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 71 is handled. Other ids change nothing and return false.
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
            // Bit 0x1 is inside the 0x3 mask, so the next pass reads the title bar model again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the private title binding observes with the same owner.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to mark.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock keeps a concurrent
            // setTemplateVM from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateVM templateVm = mTemplateVM;
        BaseViewModel titleBarViewModel = null;

        // 0x3 covers both bits. For example, 0x1 after setTemplateVM or 0x2 after invalidateAll
        // each trigger the push.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (templateVm != null) {
                        // read templateVM.titleBarViewModel
                        titleBarViewModel = templateVm.getTitleBarViewModel();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // If the VM is null, the title binding receives null.
            this.mboundView0.setAvtBarModel(titleBarViewModel);
        }
        // The title binding's own pending work is flushed on each pass, whether or not a bit
        // matched.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): templateVM
        flag 1 (0x2L): null
    flag mapping end*/
}
