/*
 * Binds the reset-password check layout to a BaseViewModel. The only value passed on is that
 * model's titleBarViewModel, which goes to the included title layout binding. The included binding
 * is registered as a child, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to it. No observable fields are watched, so a rebind comes only from
 * setCheckPwdViewModel or invalidateAll. The two text views and the next button get no bound
 * values here.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityCheckResetPasswordBindingImpl extends ActivityCheckResetPasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots: 0 is the root, 1 is the included layout_title, and 2 to 4 are the text views
        // and the button.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_check_mobile, 2);
        sViewsWithIds.put(R.id.tv_check_message, 3);
        sViewsWithIds.put(R.id.tv_next, 4);
    }
    // views
    private final LinearLayout mboundView01;
    private final LayoutTitleBinding mboundView0;
    // Structure
    // 0x1: CheckPwdViewModel, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public ActivityCheckResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCheckResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 3 (tv_check_message) comes before
        // slot 2 (tv_check_mobile). Swapping the indexes would cast the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Makes the title binding a child so that it is rebound together with this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit. The child is invalidated as well, so both refresh on the next
                // pass.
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
        // Counts the child's pending work as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted and cast to BaseViewModel. Any other id returns false and changes
        // nothing.
        if (12 == variableId) {
            setCheckPwdViewModel((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckPwdViewModel(com.android.module_core.base.BaseViewModel CheckPwdViewModel) {
        this.mCheckPwdViewModel = CheckPwdViewModel;
        synchronized(this) {
            // Sets the view model bit. executeBindings matches it with mask 0x3 and re-reads the
            // title bar model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there are no slots to route, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel checkPwdViewModelTitleBarViewModel = null;
        com.android.module_core.base.BaseViewModel checkPwdViewModel = mCheckPwdViewModel;

        // 0x3 is view model (0x1) or full (0x2). With no view model, null goes to the title
        // binding.
        if ((dirtyFlags & 0x3L) != 0) {



                if (checkPwdViewModel != null) {
                    // read CheckPwdViewModel.titleBarViewModel
                    checkPwdViewModelTitleBarViewModel = checkPwdViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(checkPwdViewModelTitleBarViewModel);
        }
        // Runs the child's pending bindings on every pass, even when this binding's flags were
        // zero.
        executeBindingsOn(mboundView0);
    }
}
