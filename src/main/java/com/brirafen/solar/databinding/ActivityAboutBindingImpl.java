/*
 * Concrete binding for activity_about that locates every view in one pass over the inflated tree
 * and keeps the included title bar layout in step with the AboutVM. Setting the view model or
 * calling invalidateAll raises a dirty bit and requests a rebind. executeBindings later consumes
 * those bits, reads the title bar model from the view model and pushes it into the included
 * LayoutTitleBinding. The included binding shares this binding's lifecycle owner, invalidation and
 * pending state.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.AboutVM;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots: 0 is the root LinearLayout, 1 the HLinearLayout, 2 the title bar
        // included inside slot 0, and 3 to 10 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {2}, new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 3);
        sViewsWithIds.put(R.id.tv_company_mobile, 4);
        sViewsWithIds.put(R.id.tv_nation_mobile, 5);
        sViewsWithIds.put(R.id.tv_email, 6);
        sViewsWithIds.put(R.id.tv_company, 7);
        sViewsWithIds.put(R.id.tv_copyright, 8);
        sViewsWithIds.put(R.id.tv_check_protocol, 9);
        sViewsWithIds.put(R.id.tv_check_version, 10);
    }
    // views
    private final LinearLayout linearLayout;
    private final HLinearLayout hLinearLayout;
    private final LayoutTitleBinding layoutTitle;

    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills an 11-entry array from the tables above, so
        // the private constructor can cast purely by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (HTextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that was used while mapping, leaving the view's tag free.
        this.linearLayout.setTag(null);
        this.hLinearLayout = (HLinearLayout) bindings[1];
        this.hLinearLayout.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[2];
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        // Starting from a full invalidation makes the first executeBindings push the title bar
        // model even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 bit, which makes no difference
                // because executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included title bar counts as pending for this binding too.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the view-model variable id is accepted, the same id later passed to
        // notifyPropertyChanged; any other id leaves state untouched and returns false.
        if (1 == variableId) {
            setAboutViewModel((AboutVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAboutViewModel(AboutVM AboutViewModel) {
        this.mAboutViewModel = AboutViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        // No observable fields are registered (local field count 0), so every change notification
        // is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setter running during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel avtBarModel = null;
        AboutVM aboutViewModel = mAboutViewModel;

        // Example: right after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // title bar model is read; with a null view model avtBarModel stays null and the title bar
        // is bound to null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (aboutViewModel != null) {
                    // read aboutViewModel.titleBarViewModel
                    avtBarModel = aboutViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutTitle.setAvtBarModel(avtBarModel);
        }
        // Runs the included binding's own pending work right after its variable was set, in the
        // same pass.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aboutViewModel
        flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
