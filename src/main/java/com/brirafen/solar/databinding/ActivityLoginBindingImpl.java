/*
 * Keeps the login screen's two text inputs and five clickable views in step with a LoginVM. Edits
 * flow back into the model through two inverse listeners that copy the typed text into the model's
 * mobile and password ObservableFields. Model changes reach the views through executeBindings. A
 * long of dirty flags, guarded by synchronized(this), is shared by the setter, the field-change
 * callbacks and invalidateAll; each one sets bits and requests a rebind, and executeBindings
 * resets the flags and refreshes only the parts whose bits were set. Whenever the model is
 * re-read, the observed fields are registered again, so replacing the model moves observation to
 * the new model's fields.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.brirafen.solar.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by resource id and placed in slots 8 to 12;
        // slots 0 to 7 hold the root and the views carrying expressions, whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_clear, 8);
        sViewsWithIds.put(R.id.iv_password, 9);
        sViewsWithIds.put(R.id.tv_auto, 10);
        sViewsWithIds.put(R.id.iv_choose_option, 11);
        sViewsWithIds.put(R.id.tv_check_api, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Runs when evPassword's text changes once setTextWatcher has installed it, storing the text
     * in the model's password field; if the model or that field is null, the edit is dropped and
     * the model keeps its old value.
     */
    private InverseBindingListener evPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginViewModel.passwordField.get()
            //         is loginViewModel.passwordField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(evPassword);
            // loginViewModel
            com.brirafen.solar.vm.LoginVM loginViewModel = mLoginViewModel;
            // loginViewModel.passwordField
            androidx.databinding.ObservableField<java.lang.String> loginViewModelPasswordFieldGet = null;
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.passwordField != null
            boolean loginViewModelPasswordFieldJavaLangObjectNull = false;



            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelPasswordFieldGet = loginViewModel.getPasswordField();

                loginViewModelPasswordFieldJavaLangObjectNull = (loginViewModelPasswordFieldGet) != (null);
                if (loginViewModelPasswordFieldJavaLangObjectNull) {




                    loginViewModelPasswordFieldGet.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for evUser, writing into the model's mobile field; a null model or field
     * likewise drops the edit.
     */
    private InverseBindingListener evUserandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginViewModel.mobileField.get()
            //         is loginViewModel.mobileField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(evUser);
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.mobileField != null
            boolean loginViewModelMobileFieldJavaLangObjectNull = false;
            // loginViewModel
            com.brirafen.solar.vm.LoginVM loginViewModel = mLoginViewModel;
            // loginViewModel.mobileField
            androidx.databinding.ObservableField<java.lang.String> loginViewModelMobileFieldGet = null;



            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelMobileFieldGet = loginViewModel.getMobileField();

                loginViewModelMobileFieldJavaLangObjectNull = (loginViewModelMobileFieldGet) != (null);
                if (loginViewModelMobileFieldJavaLangObjectNull) {




                    loginViewModelMobileFieldGet.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, the seven bound views at 1 to 7 and the five id-only
        // views at 8 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 matches the two observable slots registered in executeBindings:
        // slot 0 for the mobile field and slot 1 for the password field.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.android.module_core.custom.shape.HTextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.android.module_core.custom.shape.HTextView) bindings[4]
            , (com.android.module_core.custom.shape.HTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to locate these views while the layout was mapped.
        this.evPassword.setTag(null);
        this.evUser.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChooseLang.setTag(null);
        this.tvDemo.setTag(null);
        this.tvLogin.setTag(null);
        this.tvRegister.setTag(null);
        this.tvReset.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, which is also the pass that
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone passes every mask tested in executeBindings
                // (0xf, 0xd, 0xc, 0xe and 0x8), so the next pass re-reads the model and reattaches
                // the text watchers.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including one set by a field change, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted; any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was ignored.
        if (26 == variableId) {
            setLoginViewModel((com.brirafen.solar.vm.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.brirafen.solar.vm.LoginVM LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both fields, all five commands and the texts. It
            // does not reattach the text watchers, because 0x4 & 0x8 is zero.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the model variable changed before the rebind is
        // scheduled.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the mobile field, 1 for the
        // password field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelUserLiveData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoginViewModelPasswordLiveData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelUserLiveData(androidx.databinding.ObservableField<java.lang.String> LoginViewModelUserLiveData, int fieldId) {
        // Only fieldId 0 marks the mobile text dirty; returning true makes the base class schedule
        // a rebind, while false leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelPasswordLiveData(androidx.databinding.ObservableField<java.lang.String> LoginViewModelPasswordLiveData, int fieldId) {
        // Same rule for the password field, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a change arriving during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginViewModelUserLiveDataGet = null;
        app.callback.ValueForwarder loginViewModelResetPasswordCommand = null;
        app.callback.ValueForwarder loginViewModelRegisterCommand = null;
        app.callback.ValueForwarder loginViewModelLoginCommand = null;
        java.lang.String loginViewModelPasswordLiveDataGet = null;
        com.brirafen.solar.vm.LoginVM loginViewModel = mLoginViewModel;
        app.callback.ValueForwarder loginViewModelListCommand = null;
        app.callback.ValueForwarder loginViewModelDemoLoginCommand = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelUserLiveData = null;
        androidx.databinding.ObservableField<java.lang.String> loginViewModelPasswordLiveData = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers a mobile-field change, a new model or a full invalidation. For
            // example, a password edit sets only 0x2, and 0x2 & 0xd is zero, so the mobile field
            // is neither re-read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                if (loginViewModel != null) {
                    // read loginViewModel.getMobileField()
                    loginViewModelUserLiveData = loginViewModel.getMobileField();
                }
                // Runs even when the field is null, which removes any observation left on a field
                // of an earlier model.
                updateRegistration(0, loginViewModelUserLiveData);


                if (loginViewModelUserLiveData != null) {
                    // read loginViewModel.getMobileField().get()
                    loginViewModelUserLiveDataGet = loginViewModelUserLiveData.get();
                }
            }
            // Commands depend only on the model reference, so field changes alone (0x1 or 0x2)
            // never rebind the click handlers.
            if ((dirtyFlags & 0xcL) != 0) {

                if (loginViewModel != null) {
                    // read loginViewModel.getResetPasswordCommand()
                    loginViewModelResetPasswordCommand = loginViewModel.getResetPasswordCommand();
                    // read loginViewModel.getRegisterCommand()
                    loginViewModelRegisterCommand = loginViewModel.getRegisterCommand();
                    // read loginViewModel.getLoginCommand()
                    loginViewModelLoginCommand = loginViewModel.getLoginCommand();
                    // read loginViewModel.getListCommand()
                    loginViewModelListCommand = loginViewModel.getListCommand();
                    // read loginViewModel.getDemoLoginCommand()
                    loginViewModelDemoLoginCommand = loginViewModel.getDemoLoginCommand();
                }
            }
            // Mask 0xe covers a password-field change, a new model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {



                if (loginViewModel != null) {
                    // read loginViewModel.getPasswordField()
                    loginViewModelPasswordLiveData = loginViewModel.getPasswordField();
                }
                updateRegistration(1, loginViewModelPasswordLiveData);


                if (loginViewModelPasswordLiveData != null) {
                    // read loginViewModel.getPasswordField().get()
                    loginViewModelPasswordLiveDataGet = loginViewModelPasswordLiveData.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so the
            // text just copied back by the inverse listener is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evPassword, loginViewModelPasswordLiveDataGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Watchers are attached only on a full invalidation (0x8), not on every model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.evPassword, null, null, null, evPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.evUser, null, null, null, evUserandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evUser, loginViewModelUserLiveDataGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Each clickable view receives the matching ValueForwarder from the model; with a null
            // model, all five receive null.
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.tvChooseLang, loginViewModelListCommand);
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.tvDemo, loginViewModelDemoLoginCommand);
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.tvLogin, loginViewModelLoginCommand);
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.tvRegister, loginViewModelRegisterCommand);
            com.android.module_core.binding.attribute.ViewAdapter.onClick(this.tvReset, loginViewModelResetPasswordCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.userLiveData
        flag 1 (0x2L): loginViewModel.passwordLiveData
        flag 2 (0x4L): loginViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
