/*
 * Binds the message home screen to a MessageListVM: four integer LiveData values from the view
 * model drive the visibility of four indicator views, and the view model's title bar model goes
 * into an included title layout binding. Setting the view model, or a change in a watched
 * LiveData, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock and reruns only the branches whose masks match. The
 * included title binding is invalidated, given the lifecycle owner and executed together with this
 * one, so its pending state counts as this binding's too.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.MessageListVM;

public class ActivityMessageHomeBindingImpl extends ActivityMessageHomeBinding  {

    /**
     * Records that slot 0, the root LinearLayout, includes layout_title, whose binding is placed
     * in slot 6 of the 15-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array, 7 to 14; slots 1 to 5 are filled from
     * views located by their binding tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"},
            new int[] {6},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_option_system, 7);
        sViewsWithIds.put(R.id.tv_option_system, 8);
        sViewsWithIds.put(R.id.layout_option_device, 9);
        sViewsWithIds.put(R.id.tv_option_device, 10);
        sViewsWithIds.put(R.id.layout_option_task, 11);
        sViewsWithIds.put(R.id.tv_option_task, 12);
        sViewsWithIds.put(R.id.layout_option_message, 13);
        sViewsWithIds.put(R.id.tv_option_message, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Slot 1 of the bindings array; within this code it is used only to clear its tag in the
     * constructor.
     */
    @NonNull
    private final HLinearLayout mboundView1;
    /**
     * Binding for the included layout_title, taken from slot 6; executeBindings sets the title bar
     * model on it.
     */
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityMessageHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 15-slot array using sIncludes and
        // sViewsWithIds, and the private constructor then casts it slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMessageHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local LiveData fields watched, matching ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange. Each cast must match the slot layout; for
        // example, the device option layout is slot 9 because sViewsWithIds maps
        // layout_option_device to 9.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.android.module_core.custom.shape.HTextView) bindings[3]
            , (com.android.module_core.custom.shape.HTextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (com.android.module_core.custom.shape.HTextView) bindings[2]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[6];
        // Registers the title binding as contained, so its rebinds are driven through this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView01.setTag(null);
        this.mboundView1 = (com.android.module_core.custom.shape.HLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDevicePoint.setTag(null);
        this.tvMessagePoint.setTag(null);
        this.tvSystemPoint.setTag(null);
        this.tvTaskPoint.setTag(null);
        // Stores this binding on the root view so that a later bind or lookup on the root finds
        // this instance.
        setRootTag(root);
        // Forces a full first bind: invalidateAll replaces the all-ones initial mDirtyFlags with
        // 0x20, and every mask in executeBindings includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x20 alone selects every branch; for
                // example, 0x20 & 0x31 and 0x20 & 0x38 are both non-zero, so all four visibilities
                // and the title model are recomputed.
                mDirtyFlags = 0x20L;
        }
        // The title binding keeps its own flags, so it has to be invalidated separately before the
        // rebind is scheduled.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not run since the last change; otherwise
            // the answer depends on the included title binding.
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
        // 31 is the same id setMessageHomeViewModel passes to notifyPropertyChanged; any other id
        // is left unset and reported with false.
        if (31 == variableId) {
            setMessageHomeViewModel((MessageListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: executeBindings then reads no LiveData, unregisters all four observers and
     * passes null to the title binding.
     */
    public void setMessageHomeViewModel(@Nullable MessageListVM MessageHomeViewModel) {
        this.mMessageHomeViewModel = MessageHomeViewModel;
        synchronized(this) {
            // Bit 0x10 is in every branch mask (0x31, 0x32, 0x34, 0x38, 0x30), so a new view model
            // re-reads all four LiveData values and the title bar model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // each slot sets one dirty bit; an unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageHomeViewModelDeviceNoticeReadFlagLiveData((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeMessageHomeViewModelSystemNoticeReadFlagData((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeMessageHomeViewModelPendNoticeReadFlagLiveData((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeMessageHomeViewModelOtherNoticeReadFlagLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageHomeViewModelDeviceNoticeReadFlagLiveData(MutableLiveData MessageHomeViewModelDeviceNoticeReadFlagLiveData, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, sets bit 0x1. executeBindings
        // matches it only with mask 0x31, because 0x1 & 0x32, 0x34 and 0x38 are all zero, so only
        // the device indicator is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageHomeViewModelSystemNoticeReadFlagData(MutableLiveData MessageHomeViewModelSystemNoticeReadFlagData, int fieldId) {
        // Same pattern with bit 0x2, matched only by mask 0x32, which drives tvSystemPoint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageHomeViewModelPendNoticeReadFlagLiveData(MutableLiveData MessageHomeViewModelPendNoticeReadFlagLiveData, int fieldId) {
        // Same pattern with bit 0x4, matched only by mask 0x34, which drives tvTaskPoint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageHomeViewModelOtherNoticeReadFlagLiveData(MutableLiveData MessageHomeViewModelOtherNoticeReadFlagLiveData, int fieldId) {
        // Same pattern with bit 0x8, matched only by mask 0x38, which drives tvMessagePoint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageListVM messageHomeViewModel = mMessageHomeViewModel;
        // Each setVisibility below uses the same mask as its read, so these 0 defaults reach a
        // view only when the matching branch ran. safeUnbox turns a null Integer into 0, which
        // equals View.VISIBLE, so a null view model or value leaves the indicator visible.
        int messageHomeViewModelDeviceNoticeReadFlagLiveDataGetValue = 0;
        int messageHomeViewModelSystemNoticeReadFlagDataGetValue = 0;
        int messageHomeViewModelPendNoticeReadFlagLiveDataGetValue = 0;
        int messageHomeViewModelOtherNoticeReadFlagLiveDataGetValue = 0;
        BaseViewModel messageHomeViewModelTitleBarViewModel = null;

        // 0x3f covers all six bits; each inner mask combines one LiveData bit with 0x30, meaning
        // the view model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                LiveData messageHomeViewModelDeviceNoticeReadFlagLiveData = null;
                if (messageHomeViewModel != null) {
                    // read MessageHomeViewModel.deviceNoticeReadFlagLiveData
                    messageHomeViewModelDeviceNoticeReadFlagLiveData = messageHomeViewModel.getDeviceNoticeReadFlagLiveData();
                }
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when null, so later changes on it reach onFieldChange case 0.
                updateLiveDataRegistration(0, messageHomeViewModelDeviceNoticeReadFlagLiveData);
                // read MessageHomeViewModel.deviceNoticeReadFlagLiveData.getValue()
                messageHomeViewModelDeviceNoticeReadFlagLiveDataGetValue = ViewDataBinding.safeUnbox(messageHomeViewModelDeviceNoticeReadFlagLiveData != null ? (Integer) messageHomeViewModelDeviceNoticeReadFlagLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData messageHomeViewModelSystemNoticeReadFlagData = null;
                if (messageHomeViewModel != null) {
                    // read MessageHomeViewModel.systemNoticeReadFlagData
                    messageHomeViewModelSystemNoticeReadFlagData = messageHomeViewModel.getSystemNoticeReadFlagData();
                }
                updateLiveDataRegistration(1, messageHomeViewModelSystemNoticeReadFlagData);
                // read MessageHomeViewModel.systemNoticeReadFlagData.getValue()
                messageHomeViewModelSystemNoticeReadFlagDataGetValue = ViewDataBinding.safeUnbox(messageHomeViewModelSystemNoticeReadFlagData != null ? (Integer) messageHomeViewModelSystemNoticeReadFlagData.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData messageHomeViewModelPendNoticeReadFlagLiveData = null;
                if (messageHomeViewModel != null) {
                    // read MessageHomeViewModel.pendNoticeReadFlagLiveData
                    messageHomeViewModelPendNoticeReadFlagLiveData = messageHomeViewModel.getPendNoticeReadFlagLiveData();
                }
                updateLiveDataRegistration(2, messageHomeViewModelPendNoticeReadFlagLiveData);
                // read MessageHomeViewModel.pendNoticeReadFlagLiveData.getValue()
                messageHomeViewModelPendNoticeReadFlagLiveDataGetValue = ViewDataBinding.safeUnbox(messageHomeViewModelPendNoticeReadFlagLiveData != null ? (Integer) messageHomeViewModelPendNoticeReadFlagLiveData.getValue() : null);
            }
            // The title bar model is not LiveData, so it is re-read only when the view model
            // changed or everything was invalidated, not when an indicator changes.
            if ((dirtyFlags & 0x30L) != 0 && messageHomeViewModel != null) {
                // read MessageHomeViewModel.titleBarViewModel
                messageHomeViewModelTitleBarViewModel = messageHomeViewModel.getTitleBarViewModel();
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData messageHomeViewModelOtherNoticeReadFlagLiveData = null;
                if (messageHomeViewModel != null) {
                    // read MessageHomeViewModel.otherNoticeReadFlagLiveData
                    messageHomeViewModelOtherNoticeReadFlagLiveData = messageHomeViewModel.getOtherNoticeReadFlagLiveData();
                }
                updateLiveDataRegistration(3, messageHomeViewModelOtherNoticeReadFlagLiveData);
                // read MessageHomeViewModel.otherNoticeReadFlagLiveData.getValue()
                messageHomeViewModelOtherNoticeReadFlagLiveDataGetValue = ViewDataBinding.safeUnbox(messageHomeViewModelOtherNoticeReadFlagLiveData != null ? (Integer) messageHomeViewModelOtherNoticeReadFlagLiveData.getValue() : null);
            }
        }
        // All writes happen after all reads, each guarded by the same mask as its read, so a
        // change in one LiveData touches only its own view.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView0.setAvtBarModel(messageHomeViewModelTitleBarViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.tvDevicePoint.setVisibility(messageHomeViewModelDeviceNoticeReadFlagLiveDataGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.tvMessagePoint.setVisibility(messageHomeViewModelOtherNoticeReadFlagLiveDataGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.tvSystemPoint.setVisibility(messageHomeViewModelSystemNoticeReadFlagDataGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.tvTaskPoint.setVisibility(messageHomeViewModelPendNoticeReadFlagLiveDataGetValue);
        }
        // Runs the title binding's pending work in the same pass, after its bar model has been
        // set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MessageHomeViewModel.deviceNoticeReadFlagLiveData
        flag 1 (0x2L): MessageHomeViewModel.systemNoticeReadFlagData
        flag 2 (0x4L): MessageHomeViewModel.pendNoticeReadFlagLiveData
        flag 3 (0x8L): MessageHomeViewModel.otherNoticeReadFlagLiveData
        flag 4 (0x10L): MessageHomeViewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
