/*
 * Concrete binding for the template layout. Construction maps the root LinearLayout and two
 * id-tagged views into a three-slot array, hands the two views to the parent, tags the root with
 * this binding and requests a first rebind. The single accepted variable, a BaseViewModel, is
 * stored with no view update, and executeBindings only resets the dirty flags to zero.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;

public class FragmentDeviceTemplateCommBindingImpl extends FragmentDeviceTemplateCommBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // scroll_view takes slot 1 and fragment_content takes slot 2, with the root at 0, giving
        // the array size of 3.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.fragment_content, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDeviceTemplateCommBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceTemplateCommBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes before slot 1 because the parent constructor lists fragmentContent before
        // scrollView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        // Slot 0 is the inflated root, so the cast to LinearLayout depends on the layout's
        // top-level element staying a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Kept non-zero so hasPendingBindings returns true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 71 is accepted; any other id returns false.
        if (71 == variableId) {
            setTemplateVM((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplateVM(@Nullable com.android.module_core.base.BaseViewModel TemplateVM) {
        this.mTemplateVM = TemplateVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, binding only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
