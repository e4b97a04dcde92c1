/*
 * Binds the template home screen's views to a BaseViewModel, and the model drives only the
 * included title bar. The constructor maps a 4-slot array and passes the indicator and view pager
 * to the superclass. It keeps the root and the included title binding, then marks everything
 * dirty. setTemplateVM, called directly or through setVariable with id 71, raises the model bit
 * and requests a rebind. executeBindings clears the flags under the lock, reads
 * getTitleBarViewModel from the model, passes it to the included binding and runs that child's
 * bindings every time.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityTemplateHomeBindingImpl extends ActivityTemplateHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the included title, 2 the indicator and 3 the view pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.indicator, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutTitleBinding mboundView01;

    // bit 0: view model changed, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    public ActivityTemplateHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; slots 2 and 3 are passed in the superclass's parameter
        // order.
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[2]
            , (ViewPager) bindings[3]
            );
        LayoutTitleBinding childBinding_0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = childBinding_0;
        // Registers the title binding as a child of this one in the ViewDataBinding base class.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit, so the title is bound on the first pass even without a model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags; bit 1 alone still passes the 0x3 mask, so no pending
                // change is missed.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included title binding also counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 71 is accepted. Other ids return false and leave the model untouched.
            if (71 == variableId) {
                setTemplateVM((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplateVM(@Nullable BaseViewModel TemplateVM) {
        // Null is allowed; the next pass then passes a null title-bar model to the included
        // layout.
        this.mTemplateVM = TemplateVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id that setVariable matches.
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a setter racing this pass raises a new bit
            // and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel templateVM = mTemplateVM;
        BaseViewModel templateVMTitleBarViewModel = null;

        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is 2, so the title model
        // is read. Flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                if (templateVM != null) {
                    // read templateVM.titleBarViewModel
                    templateVMTitleBarViewModel = templateVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setAvtBarModel((com.android.module_core.base.BaseViewModel) templateVMTitleBarViewModel);
        }
        // Always runs the child's bindings, even when this binding's flags were zero.
        executeBindingsOn(mboundView01);
    }
}
