/*
 * Declares the data label screen's binding type: two view fields and a bindable BaseViewModel
 * whose setter subclasses implement. The static inflate and bind overloads resolve to
 * R.layout.activity_data_label and cast the result back to this type.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

import me.codeboy.android.aligntextview.AlignTextView;

public abstract class ActivityDataLabelBinding extends ViewDataBinding {

    @NonNull
    public final AlignTextView tvContent;

    @NonNull
    public final TextView tvLabelTitle;

    /**
     * Returned as-is by getDataLabelVM, null until a view model is set.
     */
    @Bindable
    protected BaseViewModel mDataLabelVM;

    /**
     * tvContent and tvLabelTitle are assigned once here and stay final.
     */
    public ActivityDataLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        me.codeboy.android.aligntextview.AlignTextView tvContent, TextView tvLabelTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvLabelTitle = tvLabelTitle;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setDataLabelVM(@Nullable BaseViewModel dataLabelVM);

    public BaseViewModel getDataLabelVM() {
        return mDataLabelVM;
    }

    @NonNull
    public static ActivityDataLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component on to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ActivityDataLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because this layout id maps to this binding class.
        return (ActivityDataLabelBinding)inflateInternal(inflater, R.layout.activity_data_label, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityDataLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityDataLabelBinding)inflateInternal(inflater, R.layout.activity_data_label, null, false, component);
    }

    public static ActivityDataLabelBinding bind(@NonNull View view) {
        // The view must be the root of an activity_data_label layout; the default component is
        // passed along.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDataLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for the view and layout id.
        return (ActivityDataLabelBinding)bind(component, view, R.layout.activity_data_label);
    }
}
