/*
 * Keeps the activity_html views in step with a BaseViewModel: the model's title field fills the
 * title text, its back command goes to ViewAdapter.onClick for an image view, and text edited in
 * the title view is written back to the title field. State lives in mDirtyFlags, a bit set guarded
 * by synchronized(this). Setters and field callbacks set bits and request a rebind, and
 * executeBindings later takes and clears the bits and refreshes only the views whose inputs
 * changed.
 */
package com.android.module_core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.BR;
import com.android.module_core.R;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.binding.attribute.ViewAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ValueForwarder;

public class ActivityHtmlBindingImpl extends ActivityHtmlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 4 to 7 of the bindings array hold views found by id; indices 0 to 3 are the
        // views mapBindings marks for binding without ids, hence 8 slots in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.iv_title_back, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.progress_number, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvLayoutTitleandroidTextAttrChanged = new InverseBindingListener() {
        // Does nothing if either the model or its title field is null, so text entered before a
        // model is set is not stored.
        @Override
        public void onChange() {
            // Writes the edited title text back into viewModel.getTitleLiveData()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityHtmlBindingImpl.this.tvLayoutTitle);
            // localize variables for thread safety
            // viewModel.getTitleLiveData()
            androidx.databinding.ObservableField<String> viewModelTitleLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.android.module_core.base.BaseViewModel viewModel = mHtmlViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitleLiveData = viewModel.getTitleLiveData();

                boolean viewModelTitleLiveDataJavaLangObjectNull = false;

                viewModelTitleLiveDataJavaLangObjectNull = (viewModelTitleLiveData) != (null);
                if (viewModelTitleLiveDataJavaLangObjectNull) {




                    // The set triggers onFieldChange and another pass that writes the same text
                    // back; the text adapter leaves the view alone when contents match, so this
                    // does not loop.
                    viewModelTitleLiveData.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivityHtmlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHtmlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves registration slot 0 for the title ObservableField used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvLayoutTitle.setTag(null);
        setRootTag(root);
        // Until here mDirtyFlags still holds its all-ones initial value; invalidateAll narrows it
        // to 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes every mask in executeBindings (7, 6 and 4), so a full
                // invalidation rebinds the title, the back click and the text watcher.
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
        if (BR.htmlViewModel == variableId) {
            setHtmlViewModel((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHtmlViewModel(@Nullable com.android.module_core.base.BaseViewModel HtmlViewModel) {
        this.mHtmlViewModel = HtmlViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 makes the next pass re-read both the title field and the back command from the
        // new model.
        notifyPropertyChanged(BR.htmlViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHtmlViewModelTitleLiveData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHtmlViewModelTitleLiveData(androidx.databinding.ObservableField<java.lang.String> HtmlViewModelTitleLiveData, int fieldId) {
        // ObservableField reports changes with BR._all, which sets bit 0x1, and returning true
        // makes ViewDataBinding request a rebind. For example, a new title gives dirtyFlags 0x1:
        // 0x1 & 7 refreshes the text, while 0x1 & 6 and 0x1 & 4 are zero, so the click and watcher
        // stay as they are.
        if (fieldId == BR._all) {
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
            // Taking and clearing the flags under the lock means changes arriving during this pass
            // set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleLiveDataGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleLiveData = null;
        com.android.module_core.base.BaseViewModel viewModel = mHtmlViewModel;
        ValueForwarder viewModelBackCommand = null;

        if ((dirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTitleLiveData()
                    viewModelTitleLiveData = viewModel.getTitleLiveData();
                }
            // Moves slot 0 to the current title field so its changes reach onFieldChange; with a
            // null model, null is passed and the slot is emptied.
            updateRegistration(0, viewModelTitleLiveData);


            if (viewModelTitleLiveData != null) {
                // read viewModel.getTitleLiveData().get()
                viewModelTitleLiveDataGet = (java.lang.String) viewModelTitleLiveData.get();
            }
        }

        if ((dirtyFlags & 6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getBackCommand()
                    viewModelBackCommand = viewModel.getBackCommand();
                }

            // The back command goes to the image view at index 2, not to ivTitleBack; a null model
            // passes a null command.
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.mboundView2, viewModelBackCommand
            );
        }
        if ((dirtyFlags & 7L) != 0) {

            TextViewBindingAdapter.setText(this.tvLayoutTitle, viewModelTitleLiveDataGet);
        }
        // Only full invalidation sets bit 0x4, so the inverse-binding watcher is attached on the
        // first pass and after invalidateAll, not on each title or model change.
        if ((dirtyFlags & 4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.tvLayoutTitle, null, null, null, tvLayoutTitleandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): htmlViewModel.titleLiveData
        flag 1 (0x2L): htmlViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
