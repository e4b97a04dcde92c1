/*
 * Base type for the table parameter layout, exposing a content LinearLayout, a NestedScrollView
 * and a time TextView as non-null fields and holding a BaseViewModel as the testVM variable.
 * Callers get it through the static inflate and bind methods; the short overloads pass a null
 * component onward, and the deprecated ones call ViewDataBinding with the fragment_table_parameter
 * layout id.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public abstract class FragmentTableParameterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout fragmentContent;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvTime;
    /**
     * Typed as the BaseViewModel from module_core, so any subclass of it can be set; null until
     * setTestVM runs.
     */
    protected BaseViewModel mTestVM;

    /**
     * Stores the three views as given; the subclass finds them in the layout first.
     */
    public FragmentTableParameterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout fragmentContent, NestedScrollView scrollView,
        TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContent = fragmentContent;
        this.scrollView = scrollView;
        this.tvTime = tvTime;
    }

    /**
     * Each concrete binding decides how the model is kept; getTestVM reads the field it writes.
     */
    public abstract void setTestVM(@Nullable BaseViewModel testVM);

    @Nullable
    public BaseViewModel getTestVM() {
        return mTestVM;
    }

    @NonNull
    public static FragmentTableParameterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Null component, the same as the deprecated overload called with null.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentTableParameterBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // No parent and no attaching; the caller places the returned root.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentTableParameterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        return ViewDataBinding.<FragmentTableParameterBinding>inflateInternal(inflater, R.layout.fragment_table_parameter, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentTableParameterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {

        // Fixed to a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentTableParameterBinding>inflateInternal(inflater, R.layout.fragment_table_parameter, null, false, component);
    }

    @NonNull
    public static FragmentTableParameterBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_table_parameter.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static FragmentTableParameterBinding bind(@NonNull View view,
        @Nullable Object component) {

        // The cast relies on the layout id here matching the view's layout.
        return (FragmentTableParameterBinding) ViewDataBinding.bind(component, view, R.layout.fragment_table_parameter);
    }
}
