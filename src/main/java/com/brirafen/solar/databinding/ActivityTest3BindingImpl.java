/*
 * Concrete binding for activity_test3 that maps the inflated view tree into the parent's fields
 * and feeds the TestVM's title-bar model into the included title binding. The static tables tell
 * mapBindings where to place each object: the root goes in slot 0, the title include in slot 1,
 * and the indicator and recycler view in slots 2 and 3. A bit mask records what has changed.
 * Setters and field-change callbacks set bits and request a rebind, and executeBindings later
 * takes and clears the mask under the object's lock before acting on it. Every binding pass ends
 * by running the include's own bindings.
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
import com.brirafen.solar.R;
import com.brirafen.solar.vm.TestVM;

public class ActivityTest3BindingImpl extends ActivityTest3Binding {

  /**
   * There are four slots. Slot 0 is the root, and its include list assigns slot 1 to layout_title.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array. Views whose ids are absent here are not
   * captured.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.indicator, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * mapBindings walks the root once and fills a 4-entry array laid out according to sIncludes and
   * sViewsWithIds.
   */
  public ActivityTest3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityTest3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observed field 0 for the included title binding, and
    // onFieldChange handles that field.
    super(bindingComponent, root, 1
      , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
      , (com.android.module_core.databinding.LayoutTitleBinding) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      );
    // Marks the include as contained by this binding, so its rebinds are driven from this
    // binding's passes.
    setContainedBinding(this.layoutTitleGroup);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag left on the root LinearLayout now that the root has been mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first pass, so the title include receives a title-bar model, which is null while no
    // TestVM is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces the all-ones starting value with only bit 0x4. That bit is enough,
        // because executeBindings tests the mask 0x6.
        mDirtyFlags = 0x4L;
    }
    // The include is invalidated as well, because hasPendingBindings checks its pending work
    // separately.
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
    if (layoutTitleGroup.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, which tells the caller that the variable does not belong to this
    // layout.
    if (47 == variableId) {
      setParameterSettingVM((TestVM) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setParameterSettingVM(@Nullable TestVM ParameterSettingVM) {
    this.mParameterSettingVM = ParameterSettingVM;
    synchronized(this) {
        // Bit 0x2 marks the model as changed. The lock prevents this update from racing with the
        // swap in executeBindings.
        mDirtyFlags |= 0x2L;
    }
    // Listeners on property 47 are notified before the rebind runs.
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutTitleGroup.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutTitleGroup((com.android.module_core.databinding.LayoutTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutTitleGroup(com.android.module_core.databinding.LayoutTitleBinding LayoutTitleGroup, int fieldId) {
    // Only field id 0 sets bit 0x1. Any other id returns false and leaves the mask unchanged.
    if (fieldId == 0) {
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
    // The mask is read and zeroed together, so a change that arrives during this pass sets new
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseViewModel parameterSettingVMTitleBarViewModel = null;
    TestVM parameterSettingVM = mParameterSettingVM;

    // Worked example: after construction, a setParameterSettingVM call leaves the mask at 0x4 |
    // 0x2 = 0x6, so the title-bar model is read. A change from the include alone gives 0x1 & 0x6 =
    // 0, so this step is skipped.
    if ((dirtyFlags & 0x6L) != 0) {

        // If the model is null, the include receives null.
        if (parameterSettingVM != null) {
          // read parameterSettingVM.titleBarViewModel
          parameterSettingVMTitleBarViewModel = parameterSettingVM.getTitleBarViewModel();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.layoutTitleGroup.setAvtBarModel(parameterSettingVMTitleBarViewModel);
    }
    // The include's own pending bindings run after its model has been set in this pass.
    executeBindingsOn(layoutTitleGroup);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutTitleGroup
      flag 1 (0x2L): parameterSettingVM
      flag 2 (0x4L): null
    flag mapping end*/
}
