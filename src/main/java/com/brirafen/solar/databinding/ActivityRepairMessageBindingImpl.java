/*
 * Connects the repair message screen's layout to a RepairListVM, sharing the title bar model with
 * the included title layout binding. The static tables tell mapBindings where each of the 60 views
 * goes, and the constructor hands them to the superclass fields. It also clears the tags on the
 * unexposed container views. Unlike the list screen, this binding observes its included title
 * binding as local field 0, so a change there sets its own dirty bit. Setters, invalidation and
 * title changes each set a bit and request a rebind. executeBindings snapshots and clears the
 * bits, and pushes the title model only when the view model bit or the full-rebind bit is set.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HLinearLayout;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.RepairListVM;

public class ActivityRepairMessageBindingImpl extends ActivityRepairMessageBinding  {

    /**
     * Slot 1, a LinearLayout, holds one include of layout_title, which mapBindings places in slot
     * 6 as a LayoutTitleBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * These container views, in slots 0, 1, 2 and 5, have no public field; they are kept only so
     * the constructor can clear their tags.
     */
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final HLinearLayout mboundView2;
    private final FrameLayout mboundView5;

    // bit 0x1: title group changed, bit 0x2: view model changed, bit 0x4: full rebind requested
    private long mDirtyFlags = -1;

    static {
        sIncludes = new IncludedLayouts(60);
        sIncludes.setIncludes(1, new String[] {"layout_title"},
                new int[] {6}, new int[] {com.android.module_core.R.layout.layout_title});
        // Slots 1 to 6 have no entry in this id table: slot 6 comes from the include table, and
        // slots 1 to 5 are found by mapBindings without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_content, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.tv_plant_value, 10);
        sViewsWithIds.put(R.id.tv_report_label, 11);
        sViewsWithIds.put(R.id.tv_dev_sn, 12);
        sViewsWithIds.put(R.id.tv_title_label, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.tv_status_label, 15);
        sViewsWithIds.put(R.id.tv_title_status, 16);
        sViewsWithIds.put(R.id.tv_follow_label, 17);
        sViewsWithIds.put(R.id.tv_follow, 18);
        sViewsWithIds.put(R.id.tv_feedback_label, 19);
        sViewsWithIds.put(R.id.tv_feedback, 20);
        sViewsWithIds.put(R.id.tv_label_title, 21);
        sViewsWithIds.put(R.id.tv_label, 22);
        sViewsWithIds.put(R.id.recycler_view, 23);
        sViewsWithIds.put(R.id.view_label_title_line, 24);
        sViewsWithIds.put(R.id.tv_note_title, 25);
        sViewsWithIds.put(R.id.tv_note_label, 26);
        sViewsWithIds.put(R.id.view_note_label_liner, 27);
        sViewsWithIds.put(R.id.layout_location, 28);
        sViewsWithIds.put(R.id.tv_location_label, 29);
        sViewsWithIds.put(R.id.tv_location, 30);
        sViewsWithIds.put(R.id.view_location_liner, 31);
        sViewsWithIds.put(R.id.tv_time_label, 32);
        sViewsWithIds.put(R.id.tv_time, 33);
        sViewsWithIds.put(R.id.layout_rating, 34);
        sViewsWithIds.put(R.id.iv_logo, 35);
        sViewsWithIds.put(R.id.tv_name, 36);
        sViewsWithIds.put(R.id.rating_bar, 37);
        sViewsWithIds.put(R.id.tv_score, 38);
        sViewsWithIds.put(R.id.tv_rating_text, 39);
        sViewsWithIds.put(R.id.layout_handle_in, 40);
        sViewsWithIds.put(R.id.tv_handle_next, 41);
        sViewsWithIds.put(R.id.layout_operation_in, 42);
        sViewsWithIds.put(R.id.tv_history_label, 43);
        sViewsWithIds.put(R.id.tv_report_none, 44);
        sViewsWithIds.put(R.id.tv_report_option_open, 45);
        sViewsWithIds.put(R.id.recycler_report_view, 46);
        sViewsWithIds.put(R.id.tv_edit_none, 47);
        sViewsWithIds.put(R.id.tv_edit_option_open, 48);
        sViewsWithIds.put(R.id.recycler_edit_view, 49);
        sViewsWithIds.put(R.id.tv_message_title, 50);
        sViewsWithIds.put(R.id.tv_message_none, 51);
        sViewsWithIds.put(R.id.recycler_message_view, 52);
        sViewsWithIds.put(R.id.frame_message, 53);
        sViewsWithIds.put(R.id.iv_source, 54);
        sViewsWithIds.put(R.id.ev_content, 55);
        sViewsWithIds.put(R.id.iv_send, 56);
        sViewsWithIds.put(R.id.iv_bottom, 57);
        sViewsWithIds.put(R.id.layout_acceptance, 58);
        sViewsWithIds.put(R.id.tv_acceptance, 59);
    }

    public ActivityRepairMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 60 entries, slots 0 to 59, matching the IncludedLayouts size above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private ActivityRepairMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves local field 0 for the observed title group, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (com.android.module_core.custom.shape.HEditText) bindings[55]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[53]
            , (android.view.View) bindings[57]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[28]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[42]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[34]
            , (com.android.module_core.databinding.LayoutTitleBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.android.module_core.custom.shape.HTextView) bindings[59]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[27]
            );
        // Slots 3 and 4 feed layoutFeedback and layoutFollow, so their tags are cleared through
        // the superclass fields.
        this.layoutFeedback.setTag(null);
        this.layoutFollow.setTag(null);
        // Registers the title binding as a child, so its pending bindings are included in
        // hasPendingBindings and executeBindings.
        setContainedBinding(this.layoutTitleGroup);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.android.module_core.custom.shape.HLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any pending bits. Nothing is lost, because the 0x6 mask below
            // treats the full-rebind bit the same as the view model bit.
            mDirtyFlags = 0x4L;
        }
        layoutTitleGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the title binding keeps this binding reporting pending work too.
        if (layoutTitleGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 64 is accepted; it goes to the view model setter, and any other id
        // returns false.
        if (64 == variableId) {
            setRepairMessageViewModel((RepairListVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRepairMessageViewModel(@Nullable RepairListVM RepairMessageViewModel) {
        this.mRepairMessageViewModel = RepairMessageViewModel;
        synchronized(this) {
            // Bit 0x2 is one of the two bits that make executeBindings re-read the title bar
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * ViewDataBinding calls this when an observed field changes; local field 0 is the title group,
     * and any other field index reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitleGroup((com.android.module_core.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 of the title binding is handled: it sets bit 0x1 and returns true to report
     * that this binding is affected. Every other fieldId returns false.
     */
    private boolean onChangeLayoutTitleGroup(com.android.module_core.databinding.LayoutTitleBinding LayoutTitleGroup, int fieldId) {
        switch (fieldId) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding receives the same lifecycle owner, so both bindings observe on the
        // same lifecycle.
        layoutTitleGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that lands during
            // this pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel titleBarViewModel = null;
        // The mask 0x6 covers only the view model bit and the full-rebind bit. For example, flags
        // of 0x1 from a title change alone give 0x1 & 0x6 = 0, so the model is not re-read or
        // re-pushed.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model, titleBarViewModel stays null and the title binding is given
            // null.
            if ((this.mRepairMessageViewModel != null)) {
                titleBarViewModel = mRepairMessageViewModel.getTitleBarViewModel();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutTitleGroup.setAvtBarModel(titleBarViewModel);
        }
        // Always runs the title binding's own pending bindings, which covers the title-only case
        // the mask skips.
        ViewDataBinding.executeBindingsOn(layoutTitleGroup);
    }
}
