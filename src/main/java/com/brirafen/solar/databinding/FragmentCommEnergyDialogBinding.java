/*
 * Abstract binding type for the fragment_comm_energy_dialog layout. It exposes the close icon, the
 * list, the refresh container and two text views as final public fields, and holds one bindable
 * DeviceNewVM. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and casts the result to this type. The constructor is
 * meant for a concrete subclass, which passes in views it has already looked up.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCommEnergyDialogBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected DeviceNewVM mCommBaseViewModel;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvAllSwitch;
    @NonNull
    public final TextView tvTitle;
    /**
     * Views arrive positionally, in alphabetical order of the field names. Two of them are
     * TextView, so a caller that swapped tvAllSwitch and tvTitle would still compile and would
     * bind each field to the wrong view.
     */
    public FragmentCommEnergyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvAllSwitch, TextView tvTitle) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvAllSwitch = tvAllSwitch;
        this.tvTitle = tvTitle;
    }
    /**
     * Storing the model is left to the subclass; getCommBaseViewModel returns whatever that
     * subclass last put in the protected field, or null before any call.
     */
    public abstract void setCommBaseViewModel(@Nullable com.brirafen.solar.ui.rescue.vm.DeviceNewVM CommBaseViewModel);
    @Nullable
    public com.brirafen.solar.ui.rescue.vm.DeviceNewVM getCommBaseViewModel() {
        return mCommBaseViewModel;
    }
    @NonNull
    public static FragmentCommEnergyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but the result is discarded, and null is passed on as
        // the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FragmentCommEnergyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // There is only one two-argument overload, so null goes to the component parameter and the
        // layout is inflated with no parent and is not attached.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static FragmentCommEnergyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCommEnergyDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comm_energy_dialog, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentCommEnergyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCommEnergyDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comm_energy_dialog, null, false, component);
    }
    public static FragmentCommEnergyDialogBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentCommEnergyDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding produced for this layout id is of this type.
        return (FragmentCommEnergyDialogBinding) ViewDataBinding.bind(component, view, R.layout.fragment_comm_energy_dialog);
    }
}
