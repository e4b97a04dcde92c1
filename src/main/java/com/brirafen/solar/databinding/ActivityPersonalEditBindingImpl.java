/*
 * Binds the personal-edit screen's views to a PersonalEditVM. A name edit field, an email text and
 * a phone text are filled from three observable fields, and an included title layout gets the view
 * model's title bar model. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and pushes only the values
 * whose bits are set. The three ObservableField objects are tracked in local slots 0 to 2, so
 * onFieldChange, updateRegistration and the flag bits must keep matching numbers. The included
 * title binding is invalidated, given the lifecycle owner and executed along with this one.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.module_core.R;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.databinding.LayoutTitleBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Concrete binding built on the root view; the view fields such as evName, tvResetEmail and
 * tvResetPassword, and mPersonalViewModel, are inherited from ActivityPersonalEditBinding.
 */
public class ActivityPersonalEditBindingImpl extends ActivityPersonalEditBinding {

    /**
     * Include table for a 10-slot bindings array: the title layout goes in slot 6, inside the root
     * view held in slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Views located by id rather than by binding tag, placed in slots 7 to 9 of the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final HLinearLayout mboundView1;
    @NonNull
    private final HLinearLayout mboundView3;
    // dirty flags
    private long mDirtyFlags = -1L;

    // Property chaged notify mechanism.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateRegistration in executeBindings: 0 for the
        // field from getRealNameField, 1 for getPhoneField, 2 for getEmailField; any other slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePersonalViewModelNickNameLivaData((ObservableField) object, fieldId);
            case 1 :
                return onChangePersonalViewModelMobileLivaData((ObservableField) object, fieldId);
            case 2 :
                return onChangePersonalViewModelEmailLivaData((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalViewModelNickNameLivaData(ObservableField PersonalViewModelNickNameLivaData, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1; any other property id returns false
        // and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalViewModelMobileLivaData(ObservableField PersonalViewModelMobileLivaData, int fieldId) {
        // Same rule as the name field, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalViewModelEmailLivaData(ObservableField PersonalViewModelEmailLivaData, int fieldId) {
        // Same rule as the name field, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    static {
        // Slots 0 to 5 are the tagged views in the layout, slot 6 is the included title binding
        // and slots 7 to 9 are the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {6},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brirafen.solar.R.id.iv_mine, 7);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_save, 8);
        sViewsWithIds.put(com.brirafen.solar.R.id.tv_option_password, 9);
    }    
    public ActivityPersonalEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-element array from the include and id
        // tables; the private constructor then casts its entries into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields this binding can register, matching slots 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.android.module_core.common.MultiEditTextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[8]
            );
        // The binding tags were only needed by mapBindings to find these views, so they are
        // cleared once the views are captured.
        this.evName.setTag(null);
        this.mboundView0 = (LayoutTitleBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (HLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (HLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvResetEmail.setTag(null);
        this.tvResetPassword.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask tested in executeBindings contains it,
                // so the next pass re-reads and re-sets all values.
                mDirtyFlags = 0x10L;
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
        // 50 is the variable id routed to setPersonalViewModel; any other id changes nothing and
        // returns false, so the caller knows the variable was not taken.
        if (50 == variableId) {
            setPersonalViewModel((com.brirafen.solar.vm.PersonalEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPersonalViewModel(@Nullable com.brirafen.solar.vm.PersonalEditVM PersonalViewModel) {
        this.mPersonalViewModel = PersonalViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every mask in executeBindings, so a new view model makes the
            // title bar model and all three fields be read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding is given the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

	@Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being set raises fresh bits and another rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String evNameJavaLangStringEvName2 = null;
        java.lang.String BaseViewModelMobileLivaData1 = null;
        com.brirafen.solar.vm.PersonalEditVM personalViewModel = mPersonalViewModel;
        java.lang.String personalViewModelEmailLivaData0 = null;
        com.android.module_core.base.BaseViewModel personalViewModelTitleBarViewModel = null;
        ObservableField personalViewModelNickNameLivaData = null;
        ObservableField personalViewModelMobileLivaData = null;
        ObservableField personalViewModelEmailLivaData = null;
        // dirty flag for data variables
        long personalViewModelMobileLivaDataJavaLangStringMobileLivaData3 = (dirtyFlags & 0x1aL);
        // Each mask joins one source bit with 0x8 (view model) and 0x10 (full refresh): 0x19 for
        // the name field, 0x1a for the phone field, 0x1c for the email field, 0x18 for the title
        // bar model. Example: if only the email field changed, dirtyFlags is 0x4, so only the 0x1f
        // and 0x1c tests pass and only tvResetEmail is rewritten.
        long BaseViewModelNickNameLivaData4 = (dirtyFlags & 0x19L);
        long personalViewModelTitleBarViewModel5 = (dirtyFlags & 0x18L);
        long personalViewModelEmailLivaData6 = (dirtyFlags & 0x1cL);
        if ((dirtyFlags & 0x1fL) != 0) {
            if (personalViewModelTitleBarViewModel5 != 0) {
                // null check
                if (personalViewModel != null) {
                    // read personalViewModel.titleBarViewModel
                    personalViewModelTitleBarViewModel = personalViewModel.getTitleBarViewModel();
                }
            }
            if (BaseViewModelNickNameLivaData4 != 0) {
                if (personalViewModel != null) {
                    // read personalViewModel.nickName.LivaData
                    personalViewModelNickNameLivaData = personalViewModel.getRealNameField();
                }
                // updateRegistration moves the slot-0 listener onto the current field, or clears
                // it when the view model or the field is null, so later set() calls on that field
                // reach onFieldChange.
                this.updateRegistration(0, personalViewModelNickNameLivaData);

                if (personalViewModelNickNameLivaData != null) {
                    // read personalViewModel.nickName.LivaData.get()
                    evNameJavaLangStringEvName2 = (java.lang.String) personalViewModelNickNameLivaData.get();
                }
            }

            if (personalViewModelMobileLivaDataJavaLangStringMobileLivaData3 != 0) {
                if (personalViewModel != null) {
                    // read personalViewModel.mobile.LivaData
                    personalViewModelMobileLivaData = personalViewModel.getPhoneField();
                }
                // Same as slot 0, for the phone field in slot 1.
                this.updateRegistration(1, personalViewModelMobileLivaData);

                if (personalViewModelMobileLivaData != null) {
                    // read personalViewModel.mobile.LivaData.get()
                    BaseViewModelMobileLivaData1 = (java.lang.String) personalViewModelMobileLivaData.get();
                }
            }
            if (personalViewModelEmailLivaData6 != 0) {
                if (personalViewModel != null) {
                    // read personalViewModel.email.LivaData
                    personalViewModelEmailLivaData = personalViewModel.getEmailField();
                }
                // Same as slot 0, for the email field in slot 2.
                this.updateRegistration(2, personalViewModelEmailLivaData);

                if (personalViewModelEmailLivaData != null) {
                    // read personalViewModel.email.LivaData.get()
                    personalViewModelEmailLivaData0 = (java.lang.String) personalViewModelEmailLivaData.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With a null view model or a null field the text is set to null.
            TextViewBindingAdapter.setText(this.evName, evNameJavaLangStringEvName2);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read personalViewModel.titleBarViewModel
            this.mboundView0.setAvtBarModel(personalViewModelTitleBarViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvResetEmail, personalViewModelEmailLivaData0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // tvResetPassword shows the phone field's value, refreshed through bit 0x2.
            TextViewBindingAdapter.setText(this.tvResetPassword, BaseViewModelMobileLivaData1);
        }
        // Runs the included title binding's pending work in the same pass, whether or not any bit
        // was set here.
        com.android.module_core.databinding.LayoutTitleBinding.executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): personalViewModel.nickName.LivaData
        flag 1 (0x2L): personalViewModel.mobile.LivaData
        flag 2 (0x4L): personalViewModel.email.LivaData
        flag 3 (0x8L): personalViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
