/*
 * Keeps the title TextView in two-way sync with the view model's title ObservableField.
 * setNavToolVM stores the model, sets a dirty bit and schedules a rebind. executeBindings then
 * reads the title field, registers it as observed local field 0 and copies its value into the
 * TextView. When that field changes, onFieldChange sets flag 0x1 so the next pass copies the new
 * text, and user edits flow back through the inverse listener. Flag changes happen inside
 * synchronized blocks, and executeBindings works from a snapshot of the flags taken as it clears
 * them.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentToolsNavBindingImpl extends FragmentToolsNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the views without bound expressions are located by id, in slots 2 to 4. Slot 1, the
        // title TextView, is found through the tag that the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentToolsNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the title at 1, and the three id-mapped views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentToolsNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; index 0 observes the title ObservableField.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing these tags removes the markers that mapBindings used to locate the views.
        this.tvLayoutTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is the only one that makes executeBindings attach the text watcher, and
                // it also lies inside the 0x7 mask, so a full invalidation refreshes the text and
                // reinstalls the watcher.
                mDirtyFlags = 0x4L;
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
        // Id 44 is the only variable accepted. Any other id returns false and leaves the binding
        // untouched.
        if (44 == variableId) {
            setNavToolVM((com.brirafen.solar.ui.rescue.vm.NavToolVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavToolVM(@Nullable com.brirafen.solar.ui.rescue.vm.NavToolVM NavToolVM) {
        this.mNavToolVM = NavToolVM;
        synchronized(this) {
            // 0x2 falls within the 0x7 mask, so the next pass re-reads the title field from the
            // new model and moves the registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title field registered in executeBindings; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeNavToolVMTitleLiveData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavToolVMTitleLiveData(androidx.databinding.ObservableField<java.lang.String> NavToolVMTitleLiveData, int fieldId) {
        // ObservableField.set reports its change with fieldId 0. Returning true makes the base
        // class schedule a rebind, while other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel navToolVM = mNavToolVM;
        java.lang.String navToolVMTitleLiveDataGet = null;
        // Any of the three bits means the title may have changed. For example, after a field
        // change dirtyFlags is 0x1, and 0x1 & 0x7 = 0x1, so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                // read navToolVM.titleLiveData
                androidx.databinding.ObservableField<java.lang.String> navToolVMTitleLiveData = null;
                if (navToolVM != null) {
                    navToolVMTitleLiveData = navToolVM.getTitleLiveData();
                }
                // Registering the current field, or null when there is no model, replaces the
                // field previously observed, so a model that has been swapped out no longer
                // updates the title.
                updateRegistration(0, navToolVMTitleLiveData);

                if (navToolVMTitleLiveData != null) {
                    // read navToolVM.titleLiveData.get()
                    navToolVMTitleLiveDataGet = navToolVMTitleLiveData.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When either the model or its field is null, the value passed here stays null.
            TextViewBindingAdapter.setText(this.tvLayoutTitle, navToolVMTitleLiveDataGet);
        }
        // The watcher is attached only when flag 0x4 is set, as it is after construction, so title
        // updates alone do not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tvLayoutTitle, null, null, null,
                    tvLayoutTitleandroidTextAttrChanged);
        }
    }
    // Writes the text typed into tvLayoutTitle back to navToolVM.titleLiveData
    private InverseBindingListener tvLayoutTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvLayoutTitle);
            com.brirafen.solar.ui.rescue.vm.NavToolVM viewModel = mNavToolVM;
            // The edit is dropped when there is no model or the model's title field is null.
            if (viewModel != null) {
                // read viewModel.titleLiveData
                androidx.databinding.ObservableField<java.lang.String> viewModelTitleLiveData = viewModel.getTitleLiveData();
                if (viewModelTitleLiveData != null) {
                    viewModelTitleLiveData.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navToolVM.titleLiveData
        flag 1 (0x2L): navToolVM
        flag 2 (0x4L): null
    flag mapping end*/
}
