/*
 * Declares the binding contract for the personal edit screen. It holds public handles to a
 * MultiEditTextView, an ImageView, three TextViews and an HTextView, plus the PersonalEditVM
 * variable and static factories that inflate or bind R.layout.activity_personal_edit. A subclass
 * passes the views in through the constructor and implements setPersonalViewModel.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.PersonalEditVM;

public abstract class ActivityPersonalEditBinding extends ViewDataBinding {
    public final MultiEditTextView evName;
    public final ImageView ivMine;
    public final TextView tvOptionPassword;
    public final TextView tvResetEmail;
    public final TextView tvResetPassword;
    public final HTextView tvSave;
    /**
     * Protected so that the implementing subclass can store the model; getPersonalViewModel only
     * reads it.
     */
    protected PersonalEditVM mPersonalViewModel;

    /**
     * Stores each view handed in by the subclass, which has already cast it to its field's type.
     */
    public ActivityPersonalEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MultiEditTextView evName, ImageView ivMine
        , TextView tvOptionPassword, TextView tvResetEmail
        , TextView tvResetPassword, HTextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evName = evName;
        this.ivMine = ivMine;
        this.tvOptionPassword = tvOptionPassword;
        this.tvResetEmail = tvResetEmail;
        this.tvResetPassword = tvResetPassword;
        this.tvSave = tvSave;
    }
    /**
     * The non-deprecated factories pass a null component to the deprecated overloads, which do the
     * work.
     */
    public static ActivityPersonalEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static ActivityPersonalEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates activity_personal_edit and returns the binding for its root,
        // typed by the generic argument.
        return ViewDataBinding.<ActivityPersonalEditBinding>inflateInternal(inflater, R.layout.activity_personal_edit, root, attachToRoot, component);
    }
    public static ActivityPersonalEditBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static ActivityPersonalEditBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityPersonalEditBinding>inflateInternal(inflater, R.layout.activity_personal_edit, null, false, component);
    }
    /**
     * Wraps a view already inflated from that layout instead of inflating a new one.
     */
    public static ActivityPersonalEditBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityPersonalEditBinding bind(View view, Object component) {
        return (ActivityPersonalEditBinding)bind(component, view, R.layout.activity_personal_edit);
    }
    public PersonalEditVM getPersonalViewModel() {
        return mPersonalViewModel;
    }
    public abstract void setPersonalViewModel(PersonalEditVM personalViewModel);
}
