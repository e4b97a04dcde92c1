/*
 * Concrete binding for activity_test4 that maps the inflated view tree into the parent's view
 * fields and keeps the included title binding privately. The static tables place the root in slot
 * 0, the title include in slot 1, and each view with an id in one of slots 2 through 18. The
 * constructor reorders those slots into the parent's parameter order. A bit mask tracks two
 * things: a model change (0x1) and a full invalidation (0x2). setTestViewModel and invalidateAll
 * set bits and request a rebind. executeBindings then swaps the mask out under the lock, pushes
 * the model's title-bar model into the include when either bit is set, and runs the include's own
 * pass.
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

public class ActivityTest4BindingImpl extends ActivityTest4Binding {

  /**
   * There are 19 slots: the root in 0, the layout_title include in 1, and the views listed in
   * sViewsWithIds in slots 2 to 18.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
    // Each id maps to one slot that the constructor reads back. For example, ev_password goes to
    // slot 4, which becomes evPassword.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ev_ssid, 2);
    sViewsWithIds.put(R.id.tv_check, 3);
    sViewsWithIds.put(R.id.ev_password, 4);
    sViewsWithIds.put(R.id.tv_send, 5);
    sViewsWithIds.put(R.id.tv_key, 6);
    sViewsWithIds.put(R.id.tv_mode, 7);
    sViewsWithIds.put(R.id.tv_mode_cancel, 8);
    sViewsWithIds.put(R.id.tv_data, 9);
    sViewsWithIds.put(R.id.tv_dev, 10);
    sViewsWithIds.put(R.id.tv_parameter, 11);
    sViewsWithIds.put(R.id.tv_refresh1, 12);
    sViewsWithIds.put(R.id.tv_self, 13);
    sViewsWithIds.put(R.id.tv_self_result, 14);
    sViewsWithIds.put(R.id.tv_count, 15);
    sViewsWithIds.put(R.id.tv_req, 16);
    sViewsWithIds.put(R.id.tv_hex, 17);
    sViewsWithIds.put(R.id.tv_response, 18);
  }
  // views
  @NonNull
  private final LayoutTitleBinding mboundView0;
  @NonNull
  private final LinearLayout mboundView01;

  public ActivityTest4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns the 19-entry array in the layout described by
    // the two tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityTest4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which matches onFieldChange always
    // returning false. Slots are passed in the parent's parameter order; for example, slot 4
    // becomes evPassword, slot 2 becomes evSsid and slot 5 becomes tvSend.
    super(bindingComponent, root, 0
      , (android.widget.EditText) bindings[4]
      , (android.widget.EditText) bindings[2]
      , (com.android.module_core.custom.shape.HButton) bindings[3]
      , (com.android.module_core.custom.shape.HTextView) bindings[15]
      , (com.android.module_core.custom.shape.HButton) bindings[9]
      , (com.android.module_core.custom.shape.HButton) bindings[10]
      , (com.android.module_core.custom.shape.HTextView) bindings[17]
      , (com.android.module_core.custom.shape.HButton) bindings[6]
      , (com.android.module_core.custom.shape.HButton) bindings[7]
      , (com.android.module_core.custom.shape.HButton) bindings[8]
      , (com.android.module_core.custom.shape.HButton) bindings[11]
      , (com.android.module_core.custom.shape.HButton) bindings[12]
      , (com.android.module_core.custom.shape.HTextView) bindings[16]
      , (com.android.module_core.custom.shape.HTextView) bindings[18]
      , (com.android.module_core.custom.shape.HButton) bindings[13]
      , (com.android.module_core.custom.shape.HButton) bindings[14]
      , (com.android.module_core.custom.shape.HButton) bindings[5]
      );
    // The title include sits in slot 1 and is kept only in this class, because the parent has no
    // field for it.
    this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
    // Registers the include as contained by this binding, so its rebinds are driven from this
    // binding's passes.
    setContainedBinding(this.mboundView0);
    // Slot 0 holds the root LinearLayout, whose mapping tag is cleared on the next line.
    this.mboundView01 = (LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    setRootTag(root);
    // Forces a first pass, so the title include receives a title-bar model even before any model
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone replaces the all-ones starting value. executeBindings tests the mask 0x3,
        // so this bit still triggers the title update.
        mDirtyFlags = 0x2L;
    }
    // The include is invalidated as well, because hasPendingBindings checks its pending work
    // separately.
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
    // Work is pending if either this mask or the include has bits set.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, which tells the caller that this layout has no such variable.
    if (76 == variableId) {
      setTestViewModel((BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setTestViewModel(@Nullable BaseViewModel TestViewModel) {
    this.mTestViewModel = TestViewModel;
    synchronized(this) {
        // Bit 0x1 marks a model change. The lock prevents this update from racing with the swap in
        // executeBindings.
        mDirtyFlags |= 0x1L;
    }
    // Listeners on property 76 are notified before the rebind is requested.
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include is given the same lifecycle owner as this binding.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so no field change ever marks this binding dirty.
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and zeroed together, so changes that arrive during this pass set bits for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseViewModel testViewModelTitleBarViewModel = null;
    BaseViewModel testViewModel = mTestViewModel;

    // Worked example: right after construction the mask is 0x2, and 0x2 & 0x3 = 2, so this block
    // runs. With no model set, the include then receives null. After a later setTestViewModel
    // call, the mask 0x1 also passes the test.
    if ((dirtyFlags & 0x3L) != 0) {

        if (testViewModel != null) {
          // read testViewModel.titleBarViewModel
          testViewModelTitleBarViewModel = testViewModel.getTitleBarViewModel();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The include's title-bar model is replaced even when the new value is null.
        this.mboundView0.setAvtBarModel(testViewModelTitleBarViewModel);
    }
    // The include's pending bindings run after its model has been set.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): testViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
