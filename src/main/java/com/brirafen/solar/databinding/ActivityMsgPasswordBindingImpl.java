/*
 * Connects activity_msg_password to a MsgPasswordVM, pushing only the view model's title bar
 * sub-model into the included root title binding. Three included bindings are owned here:
 * layout_title under the root and one layout_action_top_title under each of the mobile and email
 * containers. Bits in mDirtyFlags record what changed: 0x1 mobile title, 0x2 email title, 0x4 view
 * model, 0x8 invalidate-all. The setter and onFieldChange set these bits. executeBindings clears
 * them under the lock, refreshes the title bar model when 0x4 or 0x8 is set, then runs each
 * included binding.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.brirafen.solar.vm.MsgPasswordVM;

public class ActivityMsgPasswordBindingImpl extends ActivityMsgPasswordBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots; the root (slot 0) includes layout_title at index 3, the mobile
        // container (slot 1) a top title at 4 and the email container (slot 2) one at 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {3},
            new int[] {com.android.module_core.R.layout.layout_title});
        sIncludes.setIncludes(1, 
            new String[] {"layout_action_top_title"},
            new int[] {4},
            new int[] {com.brirafen.solar.R.layout.layout_action_top_title});
        sIncludes.setIncludes(2, 
            new String[] {"layout_action_top_title"},
            new int[] {5},
            new int[] {com.brirafen.solar.R.layout.layout_action_top_title});
        // Views found by id fill indexes 6 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_nation, 6);
        sViewsWithIds.put(com.brirafen.solar.R.id.layout_mobile_current, 7);
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_nation, 8);
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_mobile, 9);
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_mobile_code, 10);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_mobile_code, 11);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_mobile_next, 12);
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_email, 13);
        sViewsWithIds.put(com.brirafen.solar.R.id.ev_email_code, 14);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_email_code, 15);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_email_next, 16);
    }
    // views
    private final android.widget.LinearLayout mboundView01;
    private final com.android.module_core.databinding.LayoutTitleBinding mboundView0;

    public ActivityMsgPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMsgPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two cases in onFieldChange; the casts follow the superclass
        // parameter order, so bindings[13] (the email input) is first and the root title at index
        // 3 is kept separately below.
        super(bindingComponent, root, 2
            , (com.android.module_core.common.MultiEditTextView) bindings[13]
            , (com.android.module_core.custom.shape.HEditText) bindings[14]
            , (com.android.module_core.common.MultiEditTextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (com.android.module_core.custom.shape.HEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.brirafen.solar.databinding.LayoutActionTopTitleBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.brirafen.solar.databinding.LayoutActionTopTitleBinding) bindings[4]
            , (com.brirafen.solar.custom.MsgCodeView) bindings[15]
            , (com.android.module_core.custom.shape.HTextView) bindings[16]
            , (com.brirafen.solar.custom.MsgCodeView) bindings[11]
            , (com.android.module_core.custom.shape.HTextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // The two containers are bound views, so their tags are cleared and their included top
        // titles registered as contained bindings.
        this.layoutEmail.setTag(null);
        setContainedBinding(this.layoutEmailTopTitle);
        this.layoutMobile.setTag(null);
        setContainedBinding(this.layoutMobileTopTitle);
        this.mboundView0 = (com.android.module_core.databinding.LayoutTitleBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, which the 0xc mask in executeBindings matches.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        // Both top-title bindings are invalidated too so the next pass rebinds them.
        layoutMobileTopTitle.invalidateAll();
        layoutEmailTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if any own bit is set or any of the three included bindings reports pending
        // work.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutMobileTopTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutEmailTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 is accepted; a value of another type throws ClassCastException.
        if (37 == variableId) {
            setMsgPwdViewModel((MsgPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgPwdViewModel(MsgPasswordVM MsgPwdViewModel) {
        this.mMsgPwdViewModel = MsgPwdViewModel;
        synchronized(this) {
            // 0x4 is the view-model bit; OR keeps other pending bits.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutMobileTopTitle.setLifecycleOwner(lifecycleOwner);
        layoutEmailTopTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the mobile top title and 1 the email one; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMobileTopTitle((com.brirafen.solar.databinding.LayoutActionTopTitleBinding) object, fieldId);
            case 1 :
                return onChangeLayoutEmailTopTitle((com.brirafen.solar.databinding.LayoutActionTopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMobileTopTitle(com.brirafen.solar.databinding.LayoutActionTopTitleBinding LayoutMobileTopTitle, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which tells the base class a rebind is
        // needed; other field ids are ignored.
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
    private boolean onChangeLayoutEmailTopTitle(com.brirafen.solar.databinding.LayoutActionTopTitleBinding LayoutEmailTopTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock so a change arriving mid-pass sets a new bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsgPasswordVM msgPwdViewModel = mMsgPwdViewModel;
        com.android.module_core.base.BaseViewModel msgPwdViewModelTitleBarViewModel = null;

        // 0xc is the view-model bit plus the invalidate bit; a change from a top title alone
        // leaves 0x1 or 0x2, and 0x1 & 0xc = 0, so the title model is not re-read and only the
        // included bindings run.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null view model sends null to the title binding.
                if (msgPwdViewModel != null) {
                    // read msgPwdViewModel.titleBarViewModel
                    msgPwdViewModelTitleBarViewModel = msgPwdViewModel.getTitleBarViewModel();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setAvtBarModel(msgPwdViewModelTitleBarViewModel);
        }
        // Included bindings always run, in the order root title, mobile top title, email top
        // title.
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutMobileTopTitle);
        executeBindingsOn(layoutEmailTopTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMobileTopTitle
        flag 1 (0x2L): layoutEmailTopTitle
        flag 2 (0x4L): msgPwdViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
