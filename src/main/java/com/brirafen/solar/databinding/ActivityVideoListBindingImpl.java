/*
 * Concrete binding for activity_video_list that maps the inflated view tree into the parent's
 * three view fields and keeps the included title binding privately. mapBindings fills five slots:
 * the root, the title include, the search bar, the refresh layout and the recycler view. A bit
 * mask records a model change (0x1) or a full invalidation (0x2). setVideoVM and invalidateAll set
 * bits and request a rebind. executeBindings then swaps the mask out under the lock, pushes the
 * SourceVM's title-bar model into the include when either bit is set, and runs the include's own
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
import com.brirafen.solar.ui.rescue.vm.SourceVM;

public class ActivityVideoListBindingImpl extends ActivityVideoListBinding {

  /**
   * There are five slots: the root in 0 and the layout_title include in 1.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views with these ids fill slots 2 to 4. Any other view is not captured.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {com.android.module_core.R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_bar, 2);
    sViewsWithIds.put(R.id.refresh_layout, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }
  // views
  @NonNull
  private final LayoutTitleBinding mboundView0;
  @NonNull
  private final LinearLayout mboundView01;

  public ActivityVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns the 5-entry array that the private constructor
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange always returning false. Slots 4, 3 and 2 are
    // passed in the parent's order: the recycler view, the refresh layout, then the search bar.
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
      , (com.brirafen.solar.custom.SearchToolSwitchView) bindings[2]
      );
    // The title include in slot 1 exists only in this class, because the parent has no field for
    // it.
    this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (LinearLayout) bindings[0];
    // Clears the tag left on the root LinearLayout once it has been mapped.
    this.mboundView01.setTag(null);
    setRootTag(root);
    // Forces a first pass, so the title include receives a title-bar model, which is null until a
    // SourceVM is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone replaces the all-ones starting value, and the 0x3 test in executeBindings
        // still catches it.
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
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, which tells the caller that the variable is not part of this
    // layout.
    if (77 == variableId) {
      setVideoVM((SourceVM) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setVideoVM(@Nullable SourceVM VideoVM) {
    this.mVideoVM = VideoVM;
    synchronized(this) {
        // Bit 0x1 marks the model as changed, and it is set under the same lock that
        // executeBindings uses to swap the mask.
        mDirtyFlags |= 0x1L;
    }
    // Listeners on property 77 are notified before the rebind is requested.
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and zeroed together, so changes that arrive mid-pass are kept for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseViewModel videoVMTitleBarViewModel = null;
    SourceVM videoVM = mVideoVM;

    // Worked example: the first pass sees the mask 0x2, and 0x2 & 0x3 = 2, so the block runs and
    // passes null if no SourceVM is set. A later setVideoVM call sets 0x1, which also passes the
    // test.
    if ((dirtyFlags & 0x3L) != 0) {

        if (videoVM != null) {
          // read videoVM.titleBarViewModel
          videoVMTitleBarViewModel = videoVM.getTitleBarViewModel();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The include's title-bar model is replaced, even with null.
        this.mboundView0.setAvtBarModel(videoVMTitleBarViewModel);
    }
    // The include's pending bindings run after its model has been set in this pass.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): videoVM
      flag 1 (0x2L): null
    flag mapping end*/
}
