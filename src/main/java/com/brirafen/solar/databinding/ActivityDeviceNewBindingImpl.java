/*
 * Concrete binding for the new-device screen that drives the title bar icons from DeviceNewVM. It
 * observes three ObservableField<Integer> values on the model, each registered under a local field
 * id, so that a change calls onFieldChange and sets a matching dirty bit. executeBindings reads
 * only the groups whose bits are set, unboxing missing values to 0. It then passes the back and
 * right icon values to ViewAdapter.loadUrl, sets the right icon's visibility and attaches both
 * click commands. Replacing the model or invalidating marks every group dirty, and each pass
 * re-registers the observers against the current model's fields.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.R;

import app.callback.ValueForwarder;

public class ActivityDeviceNewBindingImpl extends ActivityDeviceNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 are absent from this map; mapBindings finds them by their binding tags, and
        // the constructor clears those tags afterwards.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.tv_layout_title, 5);
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    public ActivityDeviceNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0..7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields, matching the registrations 0, 1 and 2 made in
        // executeBindings.
        super(bindingComponent, root, 3
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.brirafen.solar.ui.all.adapter.CustomFragmentViewPager) bindings[7]
            );
        // Clears the lookup tags on the tagged views; setRootTag then records this binding on the
        // root.
        this.ivTitleBack.setTag(null);
        this.ivTitleRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask below, so this bit alone refreshes all groups; the
                // assignment discards other pending bits, which 0x10 already covers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since there is no nested binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 17 is rejected with false.
        if (17 == variableId) {
            setDevNewVM((com.brirafen.solar.ui.rescue.vm.DeviceNewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevNewVM(@Nullable com.brirafen.solar.ui.rescue.vm.DeviceNewVM DevNewVM) {
        this.mDevNewVM = DevNewVM;
        synchronized(this) {
            // 0x8 is part of every mask (0x19, 0x18, 0x1a, 0x1c), so a new model re-reads all
            // fields and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for visibility, 1 for the back
        // icon, 2 for the right icon; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeDevNewVMRightIcon1Visibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDevNewVMBackIconLiveData((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeDevNewVMRightIcon1LiveData((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDevNewVMRightIcon1Visibility(androidx.databinding.ObservableField<java.lang.Integer> DevNewVMRightIcon1Visibility, int fieldId) {
        // ObservableField.set notifies with field id 0; only that whole-object change marks bit
        // 0x1 and returns true, so the base class requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevNewVMBackIconLiveData(androidx.databinding.ObservableField<java.lang.Integer> DevNewVMBackIconLiveData, int fieldId) {
        // Marks bit 0x2, so only the back icon group is re-read and reapplied.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevNewVMRightIcon1LiveData(androidx.databinding.ObservableField<java.lang.Integer> DevNewVMRightIcon1LiveData, int fieldId) {
        // Marks bit 0x4, which covers only the right icon image group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes raised during this pass set new bits and
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirafen.solar.ui.rescue.vm.DeviceNewVM devNewVM = mDevNewVM;
        int devNewVMRightIcon1VisibilityInt0 = 0;
        ValueForwarder devNewVMBackCommand = null;
        java.lang.Integer devNewVMRightIcon1VisibilityGet = null;
        java.lang.Integer devNewVMBackIconLiveDataGet = null;
        ValueForwarder devNewVMRightIcon1Command = null;
        java.lang.Integer devNewVMRightIcon1LiveDataGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> devNewVMRightIcon1Visibility = null;
        int devNewVMBackIconLiveDataInt0 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> devNewVMBackIconLiveData = null;
        int devNewVMRightIcon1LiveDataInt0 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> devNewVMRightIcon1LiveData = null;

        // 0x1f is the union of all five bits; nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Worked case: a visibility change sets 0x1. 0x1 & 0x19 is non-zero, but 0x1 & 0x18,
            // 0x1a and 0x1c are all zero, so only this group runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (devNewVM != null) {
                        // read devNewVM.rightIcon1Visibility
                        devNewVMRightIcon1Visibility = devNewVM.getRightIcon1Visibility();
                    }
                    // Registration happens even when the field is null, which drops any observer
                    // left on the previous model's field.
                    updateRegistration(0, devNewVMRightIcon1Visibility);


                    // A missing field or a null value unboxes to 0, which View treats as VISIBLE.
                    if (devNewVMRightIcon1Visibility != null) {
                        // read devNewVM.rightIcon1Visibility.get()
                        devNewVMRightIcon1VisibilityGet = devNewVMRightIcon1Visibility.get();
                    }


                    // read ViewDataBinding.safeUnbox(devNewVM.rightIcon1Visibility.get())
                    devNewVMRightIcon1VisibilityInt0 = ViewDataBinding.safeUnbox(devNewVMRightIcon1VisibilityGet);
            }
            // The commands come from plain getters with no observer, so they refresh only on a new
            // model (0x8) or on invalidation (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (devNewVM != null) {
                        // read devNewVM.backCommand
                        devNewVMBackCommand = devNewVM.getBackCommand();
                        // read devNewVM.rightIcon1Command
                        devNewVMRightIcon1Command = devNewVM.getRightIcon1Command();
                    }
            }
            // Bits 0x2, 0x8 or 0x10 re-read the back icon; for example, flags 0x2 give 0x2 & 0x1a
            // = 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (devNewVM != null) {
                        // read devNewVM.backIconLiveData
                        devNewVMBackIconLiveData = devNewVM.getBackIconLiveData();
                    }
                    // Observes the back icon field under local id 1; with a null model this passes
                    // null and unregisters.
                    updateRegistration(1, devNewVMBackIconLiveData);


                    if (devNewVMBackIconLiveData != null) {
                        // read devNewVM.backIconLiveData.get()
                        devNewVMBackIconLiveDataGet = devNewVMBackIconLiveData.get();
                    }


                    // read ViewDataBinding.safeUnbox(devNewVM.backIconLiveData.get())
                    devNewVMBackIconLiveDataInt0 = ViewDataBinding.safeUnbox(devNewVMBackIconLiveDataGet);
            }
            // 0x1c covers the right icon field (0x4), a new model (0x8) and invalidation (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (devNewVM != null) {
                        // read devNewVM.rightIcon1LiveData
                        devNewVMRightIcon1LiveData = devNewVM.getRightIcon1LiveData();
                    }
                    updateRegistration(2, devNewVMRightIcon1LiveData);


                    if (devNewVMRightIcon1LiveData != null) {
                        // read devNewVM.rightIcon1LiveData.get()
                        devNewVMRightIcon1LiveDataGet = devNewVMRightIcon1LiveData.get();
                    }


                    // read ViewDataBinding.safeUnbox(devNewVM.rightIcon1LiveData.get())
                    devNewVMRightIcon1LiveDataInt0 = ViewDataBinding.safeUnbox(devNewVMRightIcon1LiveDataGet);
            }
        }
        // Each write below uses the same mask as its read above, so a view is touched only when
        // its inputs were re-read.
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the unboxed back icon value, 0 when unset, to ViewAdapter.loadUrl.
            com.android.module_core.binding.attribute.ViewAdapter.loadUrl(this.ivTitleBack, devNewVMBackIconLiveDataInt0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both handlers are set together; a null model passes null commands.
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.ivTitleBack, devNewVMBackCommand);
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.ivTitleRight, devNewVMRightIcon1Command);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The int from the field goes straight to setVisibility, so it must be one of View's
            // VISIBLE, INVISIBLE or GONE values.
            this.ivTitleRight.setVisibility(devNewVMRightIcon1VisibilityInt0);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The right icon value comes from the same snapshot as its visibility and is applied
            // after it.
            com.android.module_core.binding.attribute.ViewAdapter.loadUrl(this.ivTitleRight, devNewVMRightIcon1LiveDataInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): devNewVM.rightIcon1Visibility
        flag 1 (0x2L): devNewVM.backIconLiveData
        flag 2 (0x4L): devNewVM.rightIcon1LiveData
        flag 3 (0x8L): devNewVM
        flag 4 (0x10L): null
    flag mapping end*/
}
