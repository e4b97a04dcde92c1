/*
 * Concrete binding for the template-mode creation screen. At construction it resolves the view
 * tree into seven slots: slot 1 is the included title bar binding and slots 2 to 6 are the
 * id-bearing views. It then marks everything dirty. Bits in mDirtyFlags record what changed:
 * setTemplateVM, a change reported by the title binding through onFieldChange, or a full
 * invalidation. executeBindings snapshots and clears those bits under the lock. It pushes
 * TemplateVM's title bar model into the title binding when the VM bit or the full bit is set, then
 * runs the title binding's own pending work.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.vm.TemplateVM;

public class ActivityTemplateModeCreateBindingImpl extends ActivityTemplateModeCreateBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 is the included title, and 2 to 6 are the
        // views mapped below.
        sIncludes = new IncludedLayouts(7);
        // The layout id comes from the module_core R imported above. The app's own view ids below
        // are therefore fully qualified.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_name, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.refresh_layout, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.indicator, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.view_pager, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_save, 6);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityTemplateModeCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills the slot array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateModeCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange sees as local id 0 for the
        // title binding.
        super(bindingComponent, root, 1
            , (com.android.module_core.common.MultiEditTextView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (com.android.module_core.databinding.LayoutTitleBinding) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Registers the include as a child binding so it takes part in this binding's rebinds.
        setContainedBinding(this.layoutGroupTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. invalidateAll narrows
        // that to 0x4, which still lies inside the 0x6 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so hasPendingBindings and the next pass cover both
        // bindings.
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
        // Reports pending work if either this binding's bits or the title binding's own state is
        // dirty.
        if (layoutGroupTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 71 is accepted. Any other id leaves state untouched and returns false, telling
        // the caller the variable does not belong here.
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
            // Bit 0x2 falls in the 0x6 mask, so the next executeBindings rereads the title bar
            // model. For example, 0x2 & 0x6 = 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding observes with the same owner.
        this.layoutGroupTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the title binding registered above. Other ids report no change.
                return onChangeLayoutGroupTitle((com.android.module_core.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutGroupTitle(com.android.module_core.databinding.LayoutTitleBinding LayoutGroupTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 lies outside the 0x6 mask (0x1 & 0x6 = 0), so a title change alone
                        // does not re-push the model. It only leads to executeBindingsOn below.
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
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateVM templateVm = mTemplateVM;
        BaseViewModel titleBarViewModel = null;

        if ((dirtyFlags & 0x6L) != 0) {
                    // If the VM is null, the title binding is handed null.
                    if (templateVm != null) {
                        // read templateVM.titleBarViewModel
                        titleBarViewModel = templateVm.getTitleBarViewModel();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutGroupTitle.setAvtBarModel(titleBarViewModel);
        }
        // Runs even when no bit matched, so the title binding's own pending work is flushed on
        // each pass.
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
