/*
 * Abstract binding type for the fragment_device_template_comm layout: a NestedScrollView and the
 * LinearLayout inside it are exposed as final fields, next to one bindable BaseViewModel. Static
 * inflate overloads create the view tree through ViewDataBinding.inflateInternal and bind
 * overloads wrap an existing one through ViewDataBinding.bind; both cast the result to this type.
 * A subclass fills the fields through the constructor.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.android.module_core.base.BaseViewModel;
import com.brirafen.solar.R;

public abstract class FragmentDeviceTemplateCommBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected BaseViewModel mTemplateVM;
    @NonNull
    public final LinearLayout fragmentContent;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Parameters follow alphabetical field order, so fragmentContent comes before scrollView even
     * though the scroll view is its parent in the layout.
     */
    public FragmentDeviceTemplateCommBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout fragmentContent, NestedScrollView scrollView) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.fragmentContent = fragmentContent;
        this.scrollView = scrollView;
    }
    /**
     * The setter is abstract; getTemplateVM reads back the protected field that implementations
     * assign.
     */
    public abstract void setTemplateVM(@Nullable com.android.module_core.base.BaseViewModel templateVM);
    @Nullable
    public com.android.module_core.base.BaseViewModel getTemplateVM() {
        return mTemplateVM;
    }
    @NonNull
    public static FragmentDeviceTemplateCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The fetched default component is not used; a null component is passed on.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FragmentDeviceTemplateCommBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Resolves to the (inflater, component) overload with null, which inflates detached with
        // no parent.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceTemplateCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDeviceTemplateCommBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_template_comm, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceTemplateCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDeviceTemplateCommBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_template_comm, null, false, component);
    }
    public static FragmentDeviceTemplateCommBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentDeviceTemplateCommBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (FragmentDeviceTemplateCommBinding) ViewDataBinding.bind(component, view, R.layout.fragment_device_template_comm);
    }
}
