/*
 * Declares the binding type for the communication help label screen: one AlignTextView field and a
 * bindable BaseViewModel. Subclasses supply the setter. The static inflate and bind overloads all
 * end at R.layout.activity_comm_help_label and cast the result to this type.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

import me.codeboy.android.aligntextview.AlignTextView;

public abstract class ActivityCommHelpLabelBinding extends ViewDataBinding {

    @NonNull
    public final AlignTextView tvContent;

    /**
     * Holds whatever view model was last set; getWifiLabelViewModel returns it unchanged, null
     * included.
     */
    @Bindable
    protected BaseViewModel mWifiLabelViewModel;

    public ActivityCommHelpLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        me.codeboy.android.aligntextview.AlignTextView tvContent) {
        // The local field count tells the base class how many observable fields the subclass
        // watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setWifiLabelViewModel(@Nullable BaseViewModel wifiLabelViewModel);

    public BaseViewModel getWifiLabelViewModel() {
        return mWifiLabelViewModel;
    }

    /**
     * Forwards to the four-argument overload with a null component.
     */
    @NonNull
    public static ActivityCommHelpLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityCommHelpLabelBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    @Deprecated
    public static ActivityCommHelpLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because this layout id maps to this binding class.
        return (ActivityCommHelpLabelBinding)inflateInternal(inflater, R.layout.activity_comm_help_label, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCommHelpLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityCommHelpLabelBinding)inflateInternal(inflater, R.layout.activity_comm_help_label, null, false, component);
    }

    /**
     * The view must be the root of an activity_comm_help_label layout.
     */
    public static ActivityCommHelpLabelBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityCommHelpLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for the view and layout id.
        return (ActivityCommHelpLabelBinding)bind(component, view, R.layout.activity_comm_help_label);
    }
}
