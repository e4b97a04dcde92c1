/*
 * Connects an inflated associated-list layout to a typed binding object. mapBindings walks the
 * root view tree and fills a three-slot array, placing each view whose id appears in sViewsWithIds
 * at that view's slot. The private constructor then passes those slots to the parent class.
 * Pending work is tracked in mDirtyFlags under the object lock: invalidateAll sets it and
 * executeBindings clears it. The one variable this binding accepts is stored but drives no view.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.vm.NavDeviceVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentAssociatedListBindingImpl extends FragmentAssociatedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the bindings array, with slot 0 taken by the root
        // LinearLayout; R.id.recycler_view maps to 2, so bindings[2] becomes the RecyclerView
        // argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAssociatedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAssociatedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the view has been found; setRootTag then stores this
        // binding on root, so the library can later look it up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 rather than every bit, which is enough to make
                // hasPendingBindings return true until executeBindings resets the flags to 0.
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
        // Any other id returns false so the caller knows the variable is not part of this layout;
        // a value that is not a NavDeviceVM fails the cast with ClassCastException.
        if (38 == variableId) {
            setNavChildDeviceVM((NavDeviceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavChildDeviceVM(@Nullable NavDeviceVM NavChildDeviceVM) {
        // Only stores the model: no dirty bit is set and no rebind is requested, so a new value
        // changes nothing on screen by itself.
        this.mNavChildDeviceVM = NavChildDeviceVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
