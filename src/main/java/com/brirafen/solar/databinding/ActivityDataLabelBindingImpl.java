/*
 * Binds the data label layout to a BaseViewModel, passing its title bar model into an included
 * title binding. The constructor maps four slots, registers the title binding and invalidates
 * everything. setDataLabelVM and invalidateAll record work in mDirtyFlags and request a rebind;
 * executeBindings clears the flags, updates the title binding when either bit was set, then runs
 * it.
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

public class ActivityDataLabelBindingImpl extends ActivityDataLabelBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, included title 1, label title 2 and content 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // These two ids fill slots 2 and 3.
        sViewsWithIds.put(R.id.tv_label_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private final LayoutTitleBinding titleBinding;

    public ActivityDataLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDataLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first because the parent constructor takes the content view before the label
        // title.
        super(bindingComponent, root, 0
            , (me.codeboy.android.aligntextview.AlignTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.titleBinding = (LayoutTitleBinding) bindings[1];
        // Registering the child routes its rebind requests through this binding.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be recovered from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags with bit 1 is enough, since either bit triggers the same title
            // update.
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
        // Consulted only when no local flag is pending.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16 is accepted; any other id returns false.
        if (16 == variableId) {
            setDataLabelVM((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataLabelVM(@Nullable BaseViewModel DataLabelVM) {
        this.mDataLabelVM = DataLabelVM;
        synchronized(this) {
            // Marked under the lock used by executeBindings so the change is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners observing this binding are told that property 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title layout shares this screen's lifecycle owner.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Changes arriving during the pass set fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel dataLabelVM = mDataLabelVM;
        BaseViewModel dataLabelVMTitleBarViewModel = null;

        // Example: after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, so a non-null
        // model's title bar model is fetched; otherwise null.
        dataLabelVMTitleBarViewModel = ((dirtyFlags & 0x3L) != 0 && dataLabelVM != null) ? dataLabelVM.getTitleBarViewModel() : null;

        // When the flags are zero, the title binding keeps its current model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setAvtBarModel(dataLabelVMTitleBarViewModel);
        }
        executeBindingsOn(titleBinding);
    }
    // bit 0: view model changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
