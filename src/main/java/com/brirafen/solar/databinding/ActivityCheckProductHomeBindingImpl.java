/*
 * Binds the check-product home layout to a SourceVM. The only value passed on is the view model's
 * titleBarViewModel, which goes to the included title layout binding. That included binding is a
 * child: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
 * it, so its state follows this one. No observable fields are watched, so only setProductVM and
 * invalidateAll schedule a rebind here.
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

public class ActivityCheckProductHomeBindingImpl extends ActivityCheckProductHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one included layout_title at slot 1. There are 4 slots in
        // all, with the indicator at 2 and the pager at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    private final LinearLayout mboundView01;
    private final LayoutTitleBinding mboundView0;
    // Structure
    // 0x1: ProductVM, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public ActivityCheckProductHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCheckProductHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Registers the included binding as a child so that it is rebound along with this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The child is invalidated too, so its views refresh
                // on the same pass.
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
        // Pending work in the child counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 59 is accepted and routed to setProductVM. Other ids return false.
        if (59 == variableId) {
            setProductVM((com.brirafen.solar.ui.rescue.vm.SourceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductVM(com.brirafen.solar.ui.rescue.vm.SourceVM ProductVM) {
        this.mProductVM = ProductVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding observes with the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        com.brirafen.solar.ui.rescue.vm.SourceVM productVM = mProductVM;
        com.android.module_core.base.BaseViewModel productVMTitleBarViewModel = null;

        // 0x3 is view model (0x1) or full (0x2). With a null view model, null is handed to the
        // title binding.
        if ((dirtyFlags & 0x3L) != 0) {



                if (productVM != null) {
                    // read ProductVM.titleBarViewModel
                    productVMTitleBarViewModel = productVM.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(productVMTitleBarViewModel);
        }
        // Runs the child's pending bindings on every pass, even when this binding's own flags were
        // zero.
        executeBindingsOn(mboundView0);
    }
}
