/*
 * Binds the message list layout to a MessageListVM, which is used here only to pass its title bar
 * model into an included title layout binding. No LiveData is observed, so rebinds come only from
 * setting the view model or from invalidateAll. Each of these sets a bit in mDirtyFlags and
 * requests a rebind, and executeBindings clears the bits under the lock and refreshes the title
 * binding.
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

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.MessageListVM;

public class ActivityMessageListBindingImpl extends ActivityMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root LinearLayout in slot 0 includes layout_title, whose binding goes to slot 1 of
        // the 7-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Slots 2 to 6 hold the views with ids that are passed to the superclass; with the root
        // and the title binding they fill all 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_data_show, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.layout_message, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.layout_reset_top, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityMessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observables are registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.android.module_core.custom.shape.HFrameLayout) bindings[4]
            , (com.brirafen.solar.custom.LayoutResetTopView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Starts with a full bind: invalidateAll replaces the all-ones initial flags with 0x2,
        // which the 0x3 mask in executeBindings covers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 32 is also the id notified by setMessageListViewModel; any other id returns false.
        if (32 == variableId) {
            setMessageListViewModel((MessageListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageListViewModel(@Nullable MessageListVM MessageListViewModel) {
        this.mMessageListViewModel = MessageListViewModel;
        synchronized(this) {
            // Bit 0x1 alone triggers the title update, since executeBindings tests only the mask
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel messageListViewModelTitleBarViewModel = null;

        // Only getTitleBarViewModel is needed, and BaseViewModel provides it, so the view model is
        // held as that type.
        BaseViewModel messageListViewModel = mMessageListViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the title model null, and that null is then set on the
                // included binding.
                if (messageListViewModel != null) {
                    // read messageListViewModel.titleBarViewModel
                    messageListViewModelTitleBarViewModel = messageListViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setAvtBarModel(messageListViewModelTitleBarViewModel);
        }
        // Executes the included title binding in the same pass, after its bar model has been set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageListViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
