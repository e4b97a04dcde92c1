/*
 * Connects the activity_video_play layout to a binding: mapBindings finds a root linear layout, a
 * video player and two align-text views, and the base class receives the three child views. The
 * view model can be set by variable id or directly, but executeBindings only clears the dirty
 * flags, so no view is written from it. Dirty state lives in mDirtyFlags under this object's lock.
 * That field starts with every bit set, and the constructor narrows it to 0x2 and schedules a
 * rebind.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import me.codeboy.android.aligntextview.AlignTextView;

public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the array mapBindings fills. Slot 0 is the root and slots 1 to
        // 3 are these views, which is why the constructor asks for 4 slots.
        sViewsWithIds.put(R.id.banner_video, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 3 (tv_content) is passed before slot 2 (tv_title). The argument order, not the slot
        // number, decides which base field each view lands in.
        super(bindingComponent, root, 0
            , (StandardGSYVideoPlayer) bindings[1]
            , (AlignTextView) bindings[3]
            , (AlignTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tag on the root view once it has been found and stored.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Any non-zero value makes hasPendingBindings report true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only id 57 is accepted. Any other id leaves the binding untouched and returns false,
        // which tells the caller the variable is not part of this layout.
        if (57 == variableId) {
            setPlayVM((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayVM(@Nullable com.android.module_core.base.BaseViewModel PlayVM) {
        // Stores the model in mPlayVM, inherited from ActivityVideoPlayBinding, without touching
        // mDirtyFlags or requesting a rebind.
        this.mPlayVM = PlayVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
