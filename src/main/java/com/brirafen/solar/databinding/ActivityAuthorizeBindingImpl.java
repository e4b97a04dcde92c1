/*
 * Binds the authorize screen: mapBindings fills five slots, and the image view, caption and copy
 * button go to the parent class. The root LinearLayout and an included title bar stay private.
 * setAuthorizeVM stores a BaseViewModel, marks a dirty bit and requests a rebind. executeBindings
 * then passes the model's title-bar view model to the title binding and runs the child's bindings.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public class ActivityAuthorizeBindingImpl extends ActivityAuthorizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 is the layout_title include, and 2 to 4 are
        // the ids mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_code, 2);
        sViewsWithIds.put(R.id.tv_iv_code, 3);
        sViewsWithIds.put(R.id.tv_copy, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;

    public ActivityAuthorizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAuthorizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so slot 4 (tv_copy) comes before slot 3
        // (tv_iv_code).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit so the first
        // executeBindings sets the title model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which is harmless since both bits pass the
                // same 0x3 test.
                mDirtyFlags = 0x2L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; for any other id nothing is stored and false is
        // returned.
        if (6 == variableId) {
            setAuthorizeVM((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthorizeVM(@Nullable BaseViewModel AuthorizeVM) {
        // Example: with flags at 0, setting a model leaves 0x1; 0x1 & 0x3 is nonzero, so the next
        // pass pushes the new title model.
        this.mAuthorizeVM = AuthorizeVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding observes with this screen's lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a setter racing with this pass leaves new
            // bits for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel authorizeVM = mAuthorizeVM;
        com.android.module_core.base.BaseViewModel authorizeVMTitleBarViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the title model stays null and null is still pushed, replacing
                // the title bar's earlier model.
                if (authorizeVM != null) {
                    // read authorizeVM.titleBarViewModel
                    authorizeVMTitleBarViewModel = authorizeVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(authorizeVMTitleBarViewModel);
        }
        // Runs the child's own bindings after its model is set, within the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): authorizeVM
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
