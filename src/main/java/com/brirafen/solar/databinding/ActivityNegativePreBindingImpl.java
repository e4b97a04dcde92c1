/*
 * Connects activity_negative_pre to a HistoryListVM and drives two things: the title bar sub-model
 * of the included layout_title binding, and the visibility of two text views from an observable
 * Integer returned by getVisibility. Bits 0x1 (that observable changed), 0x2 (view model set) and
 * 0x4 (invalidate-all) build up in mDirtyFlags. executeBindings clears them under the lock and
 * uses masks to decide which values to refresh. The observable is re-registered as local field 0
 * on each pass, so its later changes arrive through onFieldChange and schedule another pass.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.brirafen.solar.vm.HistoryListVM;

public class ActivityNegativePreBindingImpl extends ActivityNegativePreBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots; the root (slot 0) includes layout_title at index 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {3},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Indexes 1 and 2, the two views whose visibility is bound, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_report_label, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_dev_sn, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_label, 6);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_file_label, 7);
        sViewsWithIds.put(com.brirafen.solar.R.id.recycler_view, 8);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_location_label, 9);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_location, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView01;
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;
    private final android.widget.TextView mboundView1;

    public ActivityNegativePreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNegativePreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the visibility observable tracked in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.android.module_core.custom.shape.HTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            , (com.android.module_core.custom.shape.HTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[2]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Tags are cleared on the two bound views now that they are held in fields.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, matched by both the 0x7 and 0x6 masks.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 45 is accepted; a value of another type throws ClassCastException.
        if (45 == variableId) {
            setNegativeViewModel((HistoryListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNegativeViewModel(HistoryListVM NegativeViewModel) {
        this.mNegativeViewModel = NegativeViewModel;
        synchronized(this) {
            // 0x2 is the view-model bit; OR keeps other pending bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the visibility observable, is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeNegativeViewModelTitleVisibilityLiveData((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNegativeViewModelTitleVisibilityLiveData(androidx.databinding.ObservableField<java.lang.Integer> NegativeViewModelTitleVisibilityLiveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true, which tells the base class a rebind is
            // needed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        HistoryListVM negativeViewModel = mNegativeViewModel;
        com.android.module_core.base.BaseViewModel negativeViewModelTitleBarViewModel = null;
        androidx.databinding.ObservableField<java.lang.Integer> negativeViewModelTitleVisibilityLiveData = null;
        int androidxDatabindingViewDataBindingSafeUnboxNegativeViewModelTitleVisibilityLiveDataViewVISIBLE = 0;
        java.lang.Integer negativeViewModelTitleVisibilityLiveDataGetValue = null;

        // 0x7 matches any bit, so every pass with work re-reads the visibility observable.
        if ((dirtyFlags & 0x7L) != 0) {


                if (negativeViewModel != null) {
                    // read negativeViewModel.titleVisibilityLiveData
                    negativeViewModelTitleVisibilityLiveData = negativeViewModel.getVisibility();
                }
                // Points slot 0 at the current observable so its later changes reach
                // onFieldChange; a null here stops listening to whatever was registered before.
                updateRegistration(0, negativeViewModelTitleVisibilityLiveData);


                // A null view model or null observable value leaves null, which safeUnbox turns
                // into 0, View.VISIBLE, so both views show.
                if (negativeViewModelTitleVisibilityLiveData != null) {
                    // read negativeViewModel.titleVisibilityLiveData.get()
                    negativeViewModelTitleVisibilityLiveDataGetValue = negativeViewModelTitleVisibilityLiveData.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(negativeViewModel.titleVisibilityLiveData.get())
                androidxDatabindingViewDataBindingSafeUnboxNegativeViewModelTitleVisibilityLiveDataViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(negativeViewModelTitleVisibilityLiveDataGetValue);
            // 0x6 is the view-model or invalidate bit; an observable change alone is 0x1, and 0x1
            // & 0x6 = 0, so the title bar model is not re-read.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (negativeViewModel != null) {
                        // read negativeViewModel.titleBarViewModel
                        negativeViewModelTitleBarViewModel = negativeViewModel.getTitleBarViewModel();
                    }
            }
        }
        // Same 0x6 mask, so after a visibility-only change the title binding keeps its current
        // model.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setAvtBarModel(negativeViewModelTitleBarViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views always receive the same visibility value.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNegativeViewModelTitleVisibilityLiveDataViewVISIBLE);
            this.tvTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNegativeViewModelTitleVisibilityLiveDataViewVISIBLE);
        }
        // The title binding's own pending work runs on every pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): negativeViewModel.titleVisibilityLiveData
        flag 1 (0x2L): negativeViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
