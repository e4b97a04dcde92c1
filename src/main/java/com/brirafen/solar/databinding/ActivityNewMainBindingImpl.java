/*
 * Finds the activity_new_main views once through an ID-to-slot table and tracks pending work in a
 * dirty-flag word. The constructor maps the views, tags the root and calls invalidateAll, which
 * sets a flag and asks for a rebind. executeBindings later only clears the flags, because no view
 * here takes a value from the view model.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;
import com.brirafen.solar.custom.AlphaTabCustomView;
import com.brirafen.solar.custom.CustomMoveView;
import com.brirafen.solar.ui.rescue.view.NavSwitchTabView;
import com.brirafen.solar.ui.rescue.vm.MainNewVM;

public class ActivityNewMainBindingImpl extends ActivityNewMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout ID maps to its slot in the bindings array; slot 0 is the root, so these six
        // IDs fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_view, 1);
        sViewsWithIds.put(R.id.nav_home, 2);
        sViewsWithIds.put(R.id.nav_analyze, 3);
        sViewsWithIds.put(R.id.nav_discover, 4);
        sViewsWithIds.put(R.id.fragment_content, 5);
        sViewsWithIds.put(R.id.tv_customer, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNewMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots, the root plus the six views in sViewsWithIds; the private
        // constructor then casts each slot to its field, for example slot 5 to fragmentContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNewMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (AlphaTabCustomView) bindings[3]
            , (AlphaTabCustomView) bindings[4]
            , (AlphaTabCustomView) bindings[2]
            , (NavSwitchTabView) bindings[1]
            , (CustomMoveView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root after it has been used to find the views; setRootTag
        // then attaches this binding to root so the binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any earlier flags, including the all-ones starting
                // value, are replaced by the single bit 0x2.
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
        // 30 is the variable ID for MainNewVM; any other ID leaves the binding unchanged and
        // returns false, so the caller knows the variable was not taken.
        if (30 == variableId) {
            setMainNewVM((MainNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainNewVM(@Nullable MainNewVM MainNewVM) {
        // Only the field changes: no dirty bit is set and no rebind is requested, so this call
        // refreshes no views.
        this.mMainNewVM = MainNewVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done, and it makes hasPendingBindings return
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
