/*
 * Connects the activity_module_home layout to a BaseViewModel. mapBindings fills a 12-slot array,
 * ten id-tagged views are handed to the superclass, and the root LinearLayout and the included
 * title binding are kept here. setModuleHomeVM raises dirty bit 0x1 and requests a rebind, while
 * invalidateAll resets the bits to 0x2 and invalidates the title binding as well. executeBindings
 * swaps the bits out under the lock and, if either was set, gives the title binding the view
 * model's title-bar model before flushing that binding.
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

public class ActivityModuleHomeBindingImpl extends ActivityModuleHomeBinding {

    /**
     * Shared across instances: it is filled in the static block and passed to mapBindings by the
     * public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 the title include, and 2 through 11 the views registered
        // by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The layout_title include sits inside slot 0, and its binding object lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // The private constructor casts each of these slot numbers to a fixed view type. A
        // renumbered entry without a matching cast binds the wrong view or throws
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flow_progress_page_layout, 2);
        sViewsWithIds.put(R.id.tv_type_label, 3);
        sViewsWithIds.put(R.id.iv_conn_type, 4);
        sViewsWithIds.put(R.id.tv_ssid, 5);
        sViewsWithIds.put(R.id.tv_wifi_setting, 6);
        sViewsWithIds.put(R.id.tv_label, 7);
        sViewsWithIds.put(R.id.iv_wlan_icon, 8);
        sViewsWithIds.put(R.id.tv_move, 9);
        sViewsWithIds.put(R.id.tv_status, 10);
        sViewsWithIds.put(R.id.tv_next, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * The title bar's own binding. This class sets its model and forwards invalidation, pending
     * checks and the lifecycle owner to it.
     */
    @NonNull
    private final LayoutTitleBinding mboundView0;

    public ActivityModuleHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds every view in one tree walk and passes the filled array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityModuleHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the superclass constructor. A local field count of 0
        // leaves onFieldChange with nothing to observe.
        super(bindingComponent, root, 0
            , (com.brirafen.solar.custom.flow.FlowProgressPageLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.android.module_core.custom.shape.HTextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.android.module_core.custom.shape.HTextView) bindings[6]
            );
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Makes the title binding a contained child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag left on the root view during mapping, now that the view is held
        // directly.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x2 and schedules the first bind, so the
        // title bar is bound even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment suffices: 0x2 alone passes the 0x3 test in executeBindings, so
                // earlier bits carry no extra meaning.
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
        // The included binding can be dirty on its own, so it is checked even when this binding's
        // bits are zero.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 36 is recognised. Other ids return false and change nothing, and a
        // value that is not a BaseViewModel throws at the cast.
        if (36 == variableId) {
            setModuleHomeVM((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModuleHomeVM(@Nullable BaseViewModel ModuleHomeViewModel) {
        // Null is accepted and later reaches the title binding as a null bar model.
        this.mModuleHomeVM = ModuleHomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title binding follows the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so every call reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs during binding keeps its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel moduleHomeViewModel = mModuleHomeVM;
        BaseViewModel ModuleHomeViewModelTitleBarViewModel = null;
        // read ModuleHomeViewModel.titleBarViewModel
        if ((dirtyFlags & 0x3L) != 0) {
            if (moduleHomeViewModel != null) {
                ModuleHomeViewModelTitleBarViewModel = moduleHomeViewModel.getTitleBarViewModel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs with null when no view model has been set, so the title binding's model is
            // cleared.
            this.mboundView0.setAvtBarModel(ModuleHomeViewModelTitleBarViewModel);
        }
        // Flushes the title binding on every pass, even when this binding had no dirty bits.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ModuleHomeViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
