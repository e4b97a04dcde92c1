/*
 * Binds activity_negative_report: it finds the layout's views by slot, holds the included title
 * bar binding, and copies the HistoryListVM's title bar model into it. Pending work is kept as
 * bits in mDirtyFlags under the instance lock. Bit 0x1 means a new view model was set, and bit 0x2
 * means everything must refresh. setNegativeViewModel and invalidateAll set bits and call
 * requestRebind. executeBindings later takes and clears the bits, reads getTitleBarViewModel when
 * either bit was set, passes the result to the title binding, and then runs the title binding's
 * own pending work.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;

public class ActivityNegativeReportBindingImpl extends ActivityNegativeReportBinding  {

    /**
     * Describes the single include: slot 0 (the root) contains layout_title, whose binding lands
     * in slot 1; 21 is the total number of slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        // Maps each view id to its slot in the bindings array, and the constructor casts those
        // slots back into fields; for example R.id.ev_dev_sn goes to slot 5, which becomes
        // evDevSn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_plant, 2);
        sViewsWithIds.put(R.id.ev_plant, 3);
        sViewsWithIds.put(R.id.layout_dev_sn, 4);
        sViewsWithIds.put(R.id.ev_dev_sn, 5);
        sViewsWithIds.put(R.id.iv_scan, 6);
        sViewsWithIds.put(R.id.ev_title, 7);
        sViewsWithIds.put(R.id.tv_hint, 8);
        sViewsWithIds.put(R.id.ev_value, 9);
        sViewsWithIds.put(R.id.tv_count, 10);
        sViewsWithIds.put(R.id.tv_note_hint, 11);
        sViewsWithIds.put(R.id.ev_note_value, 12);
        sViewsWithIds.put(R.id.tv_note_count, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.tv_plant_point, 15);
        sViewsWithIds.put(R.id.tv_point, 16);
        sViewsWithIds.put(R.id.tv_point_input, 17);
        sViewsWithIds.put(R.id.tv_choose_location, 18);
        sViewsWithIds.put(R.id.ev_location, 19);
        sViewsWithIds.put(R.id.tv_submit, 20);
    }
    /**
     * -1L sets every bit, so a rebind is pending from the start, until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LayoutTitleBinding titleBinding;

    public ActivityNegativeReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 21-slot array using sIncludes and sViewsWithIds; the
        // private constructor then reads views and the title binding out of it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityNegativeReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brirafen.solar.ui.rescue.custom.drawer.edit.SnAutoCompleteTextView) bindings[5]
            , (com.android.module_core.custom.shape.HEditText) bindings[19]
            , (android.widget.EditText) bindings[12]
            , (com.brirafen.solar.ui.rescue.custom.drawer.edit.PlantIDAutoCompleteTextView) bindings[3]
            , (com.android.module_core.common.MultiEditTextView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[4]
            , (com.android.module_core.custom.shape.HLinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.android.module_core.custom.shape.HTextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.android.module_core.custom.shape.HTextView) bindings[15]
            , (com.android.module_core.custom.shape.HTextView) bindings[16]
            , (com.android.module_core.custom.shape.HTextView) bindings[17]
            , (com.android.module_core.custom.shape.HTextView) bindings[20]
            );
        // setContainedBinding registers the title binding as a child of this binding.
        this.titleBinding = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        setContainedBinding(titleBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes a title bar model (null if
        // no view model is set yet).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assignment, not OR: a pending 0x1 is replaced by 0x2, which still passes
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The included title binding is invalidated too, because its bindings run from this
        // binding's pass.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here, or if the title binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 45 is the id of the negativeViewModel variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the model untouched, which tells the caller this
        // layout has no such variable.
        if (45 == variableId) {
            setNegativeViewModel((com.brirafen.solar.vm.HistoryListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNegativeViewModel(@Nullable com.brirafen.solar.vm.HistoryListVM NegativeViewModel) {
        this.mNegativeViewModel = NegativeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of variable 45 first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding uses the same lifecycle owner as this one.
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed; every change report returns false.
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter running during this
            // pass sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel negativeViewModelTitleBarViewModel = null;
        com.brirafen.solar.vm.HistoryListVM negativeViewModel = mNegativeViewModel;

        // 0x3 covers both a new model and a full refresh. For example, after
        // setNegativeViewModel(null) the flags are 0x1, the model is null, and null is pushed to
        // the title binding.
        if ((dirtyFlags & 0x3L) != 0) {
                if (negativeViewModel != null) {
                    // read negativeViewModel.getTitleBarViewModel()
                    negativeViewModelTitleBarViewModel = negativeViewModel.getTitleBarViewModel();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setAvtBarModel(negativeViewModelTitleBarViewModel);
        }
        // Runs after setAvtBarModel so the title binding applies the new model in this same pass.
        executeBindingsOn(titleBinding);
    }
    /* flag mapping
        size = 2;
        flag 0: negativeViewModel
        flag 1: null
    flag mapping end*/
}
