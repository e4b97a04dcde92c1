/*
 * Binds the message-detail screen to a MessageListVM in both directions. The model's titleLiveData
 * text goes into tvLayoutTitle, edits in tvLayoutTitle are written back into that field, and the
 * model's backCommand becomes the click handler of the back image. The observable title is watched
 * as local field 0, so its changes arrive through onFieldChange and set bit 0. Setting the model
 * sets bit 1, invalidateAll sets bit 2, and executeBindings consumes the bits under the lock and
 * updates only the views each bit affects.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.brirafen.solar.R;

import app.callback.ValueForwarder;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityMessageDetailBindingImpl extends ActivityMessageDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Of the nine slots, tvLayoutTitle is at 1, views without
        // ids are at 0, 2 and 3, and views with ids are at 4 to 8.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.iv_title_back, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.progress_number, 7);
        sViewsWithIds.put(R.id.tv_button, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvLayoutTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tvLayoutTitleTextString = TextViewBindingAdapter.getTextString(tvLayoutTitle);
            // localize variables for thread safety
            // messageViewModel
            com.android.module_core.base.BaseViewModel messageViewModel = mMessageViewModel;
            // messageViewModel.titleLiveData
            androidx.databinding.ObservableField<java.lang.String> messageViewModelTitleLiveData = null;
            // messageViewModel != null
            boolean messageViewModelJavaLangObjectNull = false;

            messageViewModelJavaLangObjectNull = (messageViewModel) != (null);
            if (messageViewModelJavaLangObjectNull) {
                messageViewModelTitleLiveData = messageViewModel.getTitleLiveData();

                if (messageViewModelTitleLiveData != null) {
                    messageViewModelTitleLiveData.set(((String) (tvLayoutTitleTextString)));
                }
            }
        }
    };

    // bit 0: titleLiveData changed, bit 1: messageViewModel changed, bit 2: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title ObservableField, can be observed.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (com.android.module_core.custom.shape.HTextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        // tvLayoutTitle is bound without an id, so its tag is cleared as well.
        this.tvLayoutTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone triggers every block in executeBindings, including the one that
                // attaches the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no included binding, so only this binding's own flags count.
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
        // Id 33 is routed to setMessageViewModel, and every other id returns false.
        if (33 == variableId) {
            setMessageViewModel((com.brirafen.solar.vm.MessageListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageViewModel(@Nullable com.brirafen.solar.vm.MessageListVM MessageViewModel) {
        this.mMessageViewModel = MessageViewModel;
        synchronized(this) {
            // Bit 1 rebinds both the back click and the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered titleLiveData, is handled; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageViewModelTitleLiveData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageViewModelTitleLiveData(androidx.databinding.ObservableField<java.lang.String> MessageViewModelTitleLiveData, int fieldId) {
        // Only the all-properties id marks the title dirty, and other property ids are ignored.
        if (fieldId == com.brirafen.solar.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is held as a BaseViewModel, and the back command and the title field are read
        // through it.
        com.android.module_core.base.BaseViewModel messageViewModel = mMessageViewModel;
        androidx.databinding.ObservableField<java.lang.String> messageViewModelTitleLiveData = null;
        java.lang.String messageViewModelTitleLiveDataGet = null;
        ValueForwarder messageViewModelBackCommand = null;

        // Any of the three bits re-reads the title, so either a swapped model or a changed value
        // refreshes the text.
        if ((dirtyFlags & 0x7L) != 0) {



                // read messageViewModel.titleLiveData
                messageViewModelTitleLiveData = null;
                // The back command is read only when the model changed or a full rebind is due,
                // which is mask 0x6.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (messageViewModel != null) {
                        // read messageViewModel.backCommand
                        messageViewModelBackCommand = messageViewModel.getBackCommand();
                    }
                }
                if (messageViewModel != null) {
                    // read messageViewModel.titleLiveData
                    messageViewModelTitleLiveData = messageViewModel.getTitleLiveData();
                }
                // This moves the observer for local field 0 onto the current title field, or drops
                // it when the model or field is null, so an old model's field stops triggering
                // rebinds.
                updateRegistration(0, messageViewModelTitleLiveData);


                if (messageViewModelTitleLiveData != null) {
                    // read messageViewModel.titleLiveData.get()
                    messageViewModelTitleLiveDataGet = messageViewModelTitleLiveData.get();
                }
        }
        // For example, after construction and setMessageViewModel the flags are 0x6, so the click
        // is bound, the text is set and the watcher is attached. A later title change leaves 0x1,
        // which only resets the text.
        if ((dirtyFlags & 0x6L) != 0) {

            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.mboundView2, messageViewModelBackCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvLayoutTitle, messageViewModelTitleLiveDataGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on full rebinds, so the watcher is not set again on each title or
            // model change.
            TextViewBindingAdapter.setTextWatcher(this.tvLayoutTitle, null, null, null, tvLayoutTitleandroidTextAttrChanged);
        }
    }
}
