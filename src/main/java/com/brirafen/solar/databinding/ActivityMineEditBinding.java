/*
 * Abstract binding for a layout of email, mobile and password inputs with code and next buttons.
 * It exposes those views as public fields, holds a bindable MineEditVM, and provides inflate and
 * bind factories tied to R.layout.activity_mine_edit.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HEditText;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.MsgCodeView;
import com.brirafen.solar.custom.PasswordEditTextView;
import com.brirafen.solar.vm.MineEditVM;

public abstract class ActivityMineEditBinding extends ViewDataBinding {
    @NonNull
    public final MultiEditTextView evEmail;
    @NonNull
    public final HEditText evEmailCode;
    @NonNull
    public final PasswordEditTextView evEnterPassword;
    @NonNull
    public final MultiEditTextView evMobile;
    @NonNull
    public final EditText evMobileCode;
    @NonNull
    public final HEditText evMobileNationCurrent;
    @NonNull
    public final PasswordEditTextView evNewPassword;
    @NonNull
    public final PasswordEditTextView evOldPassword;
    @NonNull
    public final LinearLayout layoutEmail;
    @NonNull
    public final LinearLayout layoutMobile;
    @NonNull
    public final LinearLayout layoutMobileCurrent;
    @NonNull
    public final LinearLayout layoutPassword;
    @NonNull
    public final MsgCodeView tvEmailCode;
    @NonNull
    public final HTextView tvEmailNext;
    @NonNull
    public final HTextView tvEnter;
    @NonNull
    public final MsgCodeView tvMobileCode;
    @NonNull
    public final HTextView tvMobileNext;
    @NonNull
    public final TextView tvNation;
    /**
     * Read back by getMineEditViewModel as stored; it is null until a model is set.
     */
    @Bindable
    protected MineEditVM mMineEditViewModel;
    /**
     * The arguments must keep this exact order, because views are passed by position. Swapping two
     * of the same type, such as the three PasswordEditTextView parameters, would still compile but
     * bind the wrong views to the fields.
     */
    public ActivityMineEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MultiEditTextView evEmail, HEditText evEmailCode,
        PasswordEditTextView evEnterPassword, MultiEditTextView evMobile, EditText evMobileCode,
        HEditText evMobileNationCurrent, PasswordEditTextView evNewPassword,
        PasswordEditTextView evOldPassword, LinearLayout layoutEmail, LinearLayout layoutMobile,
        LinearLayout layoutMobileCurrent, LinearLayout layoutPassword, MsgCodeView tvEmailCode,
        HTextView tvEmailNext, HTextView tvEnter, MsgCodeView tvMobileCode,
        HTextView tvMobileNext, TextView tvNation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evEmail = evEmail;
        this.evEmailCode = evEmailCode;
        this.evEnterPassword = evEnterPassword;
        this.evMobile = evMobile;
        this.evMobileCode = evMobileCode;
        this.evMobileNationCurrent = evMobileNationCurrent;
        this.evNewPassword = evNewPassword;
        this.evOldPassword = evOldPassword;
        this.layoutEmail = layoutEmail;
        this.layoutMobile = layoutMobile;
        this.layoutMobileCurrent = layoutMobileCurrent;
        this.layoutPassword = layoutPassword;
        this.tvEmailCode = tvEmailCode;
        this.tvEmailNext = tvEmailNext;
        this.tvEnter = tvEnter;
        this.tvMobileCode = tvMobileCode;
        this.tvMobileNext = tvMobileNext;
        this.tvNation = tvNation;
    }
    /**
     * Abstract here; getMineEditViewModel only returns what the implementation stores in
     * mMineEditViewModel.
     */
    public abstract void setMineEditViewModel(@Nullable MineEditVM mineEditViewModel);
    @Nullable
    public MineEditVM getMineEditViewModel() {
        return mMineEditViewModel;
    }
    @NonNull
    public static ActivityMineEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ActivityMineEditBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates without a parent (root null, attachToRoot false), so no container layout
        // parameters apply and the caller must attach the root view itself.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ActivityMineEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Every inflate path ends in inflateInternal with activity_mine_edit; the deprecated
        // overloads take the component as a plain Object.
        return ViewDataBinding.<ActivityMineEditBinding>inflateInternal(inflater, R.layout.activity_mine_edit, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ActivityMineEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMineEditBinding>inflateInternal(inflater, R.layout.activity_mine_edit, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMineEditBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Binds an already inflated view, which has to be the root of activity_mine_edit.
        return bind(view, null);
    }
    @NonNull
    @Deprecated
    public static ActivityMineEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the binding created for the view is one for this layout.
        return (ActivityMineEditBinding)bind(component, view, R.layout.activity_mine_edit);
    }
}
