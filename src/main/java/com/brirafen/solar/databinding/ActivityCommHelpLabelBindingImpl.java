/*
 * Binds the communication help label layout to a plain BaseViewModel whose title bar model is
 * passed to an included title binding. The constructor fills a three-slot array from the view
 * tree, registers the title binding and calls invalidateAll. Setting the view model or
 * invalidating marks mDirtyFlags and requests a rebind; executeBindings consumes the flags and
 * updates and runs the title binding.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;

public class ActivityCommHelpLabelBindingImpl extends ActivityCommHelpLabelBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root 0, included title 1 and the content view at 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // The view with this id lands in slot 2, which the constructor casts to AlignTextView.
        sViewsWithIds.put(R.id.tv_content, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private final LayoutTitleBinding titleBinding;

    public ActivityCommHelpLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCommHelpLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked observable fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (me.codeboy.android.aligntextview.AlignTextView) bindings[2]
            );
        this.titleBinding = (LayoutTitleBinding) bindings[1];
        // Registering the child routes its rebind requests through this binding.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the title bar is bound even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a full rebind; replacing the flags loses nothing because executeBindings
            // handles both bits the same way.
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding has no flags of its own pending.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is accepted; any other id returns false.
        if (78 == variableId) {
            setWifiLabelViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWifiLabelViewModel(@Nullable BaseViewModel WifiLabelViewModel) {
        this.mWifiLabelViewModel = WifiLabelViewModel;
        synchronized(this) {
            // Marked under the lock that executeBindings uses to read and clear the flags, so the
            // mark is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layout follows the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made mid-pass register for the next pass.
            mDirtyFlags = 0;
        }
        BaseViewModel wifiLabelViewModel = mWifiLabelViewModel;
        BaseViewModel wifiLabelViewModelTitleBarViewModel = null;

        // Example: flags 0x1 after setWifiLabelViewModel give 0x1 & 0x3 nonzero, so a non-null
        // model's getTitleBarViewModel() is used; a null model passes null.
        wifiLabelViewModelTitleBarViewModel = ((dirtyFlags & 0x3L) != 0 && wifiLabelViewModel != null) ? wifiLabelViewModel.getTitleBarViewModel() : null;

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setAvtBarModel(wifiLabelViewModelTitleBarViewModel);
        }
        // Always runs so the title binding applies its own pending changes.
        executeBindingsOn(titleBinding);
    }
    // bit 0: view model changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
