/*
 * Binds the self-test screen's view tree to a ResultVM, and the model drives only the included
 * title bar. The constructor maps the inflated tree into an 11-slot array and passes the id'd
 * views to the superclass. It keeps the root LinearLayout and the included layout_title binding,
 * then marks everything dirty. Setting the model, directly or through setVariable, raises a dirty
 * bit and requests a rebind. executeBindings then reads the model's title-bar view model and
 * pushes it into the included binding, which also shares this binding's invalidation, pending
 * check and lifecycle owner.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.base.BaseViewModel;
import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.vm.ResultVM;

public class ActivitySelfTestBindingImpl extends ActivitySelfTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: index 0 is the root, 1 the included title layout, and 2 to 10 the id'd
        // views listed below. The count passed to mapBindings in the constructor must match this
        // size.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root at index 0 includes layout_title, and its child binding is stored at slot 1 of
        // the mapped array.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to the array slot the constructor reads back. For example,
        // iv_search_ing at 2 becomes the ImageView argument.
        sViewsWithIds.put(com.brirafen.solar.R.id.iv_search_ing, 2);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_self_ing, 3);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_self_result, 4);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_self_result_label, 5);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_begin, 6);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_stand_label, 7);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_time, 8);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_result_label, 9);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_time_label, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutTitleBinding mboundView01;

    // bit 0: view model changed, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    public ActivitySelfTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySelfTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to handle. Arguments follow the
        // superclass parameter order, not slot order: the HTextView at slot 6 is the second view
        // argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (HTextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            );
        LayoutTitleBinding childBinding_0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = childBinding_0;
        // Registers the title binding as a child of this one in the ViewDataBinding base class.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run with the rebind-everything bit set, so the title bar
        // is bound even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending model bit. That is harmless
                // because bit 1 alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending for this binding too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 67 is accepted. Any other id returns false and leaves the stored model
            // unchanged.
            if (67 == variableId) {
                setResultDeviceModel((ResultVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultDeviceModel(@Nullable ResultVM ResultDeviceModel) {
        // Null is accepted; the next executeBindings then hands a null title-bar model to the
        // included layout.
        this.mResultDeviceModel = ResultDeviceModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, so property listeners see the change under
        // that id.
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A setter that runs during this pass
            // raises a fresh bit and schedules another rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultVM resultDeviceModel = mResultDeviceModel;
        BaseViewModel resultDeviceModelTitleBarViewModel = null;

        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is 2, so the title model
        // is read. When only the child is dirty, the flags are 0 and this block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (resultDeviceModel != null) {
                    // read resultDeviceModel.titleBarViewModel
                    resultDeviceModelTitleBarViewModel = resultDeviceModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The value is null when either the model or its title-bar model is null.
            this.mboundView01.setAvtBarModel((com.android.module_core.base.BaseViewModel) resultDeviceModelTitleBarViewModel);
        }
        // Runs on every pass, so the child's own pending changes flush even when this binding had
        // none.
        executeBindingsOn(mboundView01);
    }
}
