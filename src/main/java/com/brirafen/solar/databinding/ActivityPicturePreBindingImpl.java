/*
 * Binds the picture-preview screen to a BaseViewModel. The title text view shows the model's title
 * field, the back image gets the model's back command as its click action, and edits to the title
 * text are written back into that field. Changes set bits in mDirtyFlags (0x1 for the title field,
 * 0x2 for the model, 0x4 for a full refresh) and request a rebind. executeBindings takes and
 * clears the bits and updates only what they cover. The title field is watched through local slot
 * 0, which ties updateRegistration to onFieldChange.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.binding.attribute.ViewAdapter;
import com.brirafen.solar.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ValueForwarder;

public class ActivityPicturePreBindingImpl extends ActivityPicturePreBinding  {

    /**
     * This layout has no included layouts, so the include table stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * The banner and title container are found by id into slots 3 and 4; slots 0 to 2 hold the
     * tagged root, back image and title text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
        @NonNull
        private InverseBindingListener tvLayoutTitleTextWatcher = new InverseBindingListener() {
            // Runs when the title text view's text changes and copies that text into the current
            // model's title field. It does nothing when the model or its field is null. Setting
            // the field fires onFieldChange for slot 0, which sets bit 0x1 and schedules a rebind
            // of the text.
            @Override
            public void onChange() {
                // Inverse of temVM.titleLiveData.get()
                //         is temVM.titleLiveData.set((java.lang.String) callbackArg_0)
                String callbackArg_0 = TextViewBindingAdapter.getTextString(tvLayoutTitle);
                // localize variables for thread safety
                // temVM
                BaseViewModel temVM = mGuideViewModel;
                // temVM.titleLiveData
                ObservableField temVMTitleLiveData = null;
                // temVM.titleLiveData != null
                boolean temVMTitleLiveDataJavaLangObjectNull = false;
                // temVM != null
                boolean temVMJavaLangObjectNull = false;



                temVMJavaLangObjectNull = (temVM) != (null);
                if (temVMJavaLangObjectNull) {


                    temVMTitleLiveData = temVM.getTitleLiveData();

                    temVMTitleLiveDataJavaLangObjectNull = (temVMTitleLiveData) != (null);
                    if (temVMTitleLiveDataJavaLangObjectNull) {




                        temVMTitleLiveData.set(((java.lang.String) callbackArg_0));
                    }
                }
            }
        };

    // Property chaged notify mechanism.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGuideViewModelTitleLiveData((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuideViewModelTitleLiveData(ObservableField GuideViewModelTitleLiveData, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.layout_title, 4);
    }    
    public ActivityPicturePreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPicturePreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the title ObservableField, registered in slot 0.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags have served mapBindings, so they are cleared from the captured views.
        this.ivTitleBack.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLayoutTitle.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass sets the text, the click action and the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside every mask that executeBindings tests, and the 0x4-only test
                // installs the text watcher, so a full refresh redoes all three steps.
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
        // 21 is the variable id routed to setGuideViewModel; other ids return false.
        if (21 == variableId) {
            setGuideViewModel((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGuideViewModel(@Nullable BaseViewModel GuideViewModel) {
        this.mGuideViewModel = GuideViewModel;
        synchronized(this) {
            // Bit 0x2 is in masks 0x7 and 0x6, so a new model re-reads both the title field and
            // the back command, but the text watcher is not installed again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

	@Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String BaseViewModelTitleLiveData0 = null;
        BaseViewModel guideViewModel = mGuideViewModel;
        ValueForwarder guideViewModelBackCommand = null;
        ObservableField titleLiveData2 = null;
        // dirty flag for data variables
        long guideViewModelTitleLiveData5 = (dirtyFlags & 0x7L);
        // 0x7 covers the field, the model and a full refresh. Example: if only the title field
        // changed, dirtyFlags is 0x1, so the text is re-read and set, while the 0x6 back-command
        // step and the 0x4 watcher step are skipped.
        if (guideViewModelTitleLiveData5 != 0) {
            if (guideViewModel != null) {
                // read guideViewModel.titleLiveData
                titleLiveData2 = guideViewModel.getTitleLiveData();
            }
            // Moves the slot-0 listener onto the current title field, or clears it when the model
            // or the field is null.
            this.updateRegistration(0, titleLiveData2);

            if (titleLiveData2 != null) {
                // read guideViewModel.titleLiveData.get()
                BaseViewModelTitleLiveData0 = (java.lang.String) titleLiveData2.get();
            }
            // This test can sit inside the 0x7 block because every bit of 0x6 is also in 0x7.
            if ((dirtyFlags & 0x6L) != 0) {
                // null check
                if (guideViewModel != null) {
                    // read guideViewModel.backCommand
                    guideViewModelBackCommand = guideViewModel.getBackCommand();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model, a null command is passed to ViewAdapter.onClick.
            ViewAdapter.onClick(this.ivTitleBack, guideViewModelBackCommand);
        }
        if (guideViewModelTitleLiveData5 != 0) {
            TextViewBindingAdapter.setText(this.tvLayoutTitle, BaseViewModelTitleLiveData0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // two-way binding: write edits of the title back into guideViewModel.titleLiveData
            TextViewBindingAdapter.setTextWatcher(this.tvLayoutTitle, null, null, null, this.tvLayoutTitleTextWatcher);
        }
    }
    /* flag mapping
        flag 0 (0x1L): guideViewModel.titleLiveData
        flag 1 (0x2L): guideViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
