/*
 * Gives typed access to six views of activity_negative_system_edit and the HistoryListVM bound to
 * it. The inflate and bind methods hand that layout id to ViewDataBinding, which supplies the
 * concrete subclass. That subclass calls the constructor, which only stores the views, and
 * implements setNegativeViewModel. getNegativeViewModel returns the last stored model.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.HistoryListVM;

public abstract class ActivityNegativeSystemEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText evValue;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final HTextView tvSubmit;
    @NonNull
    public final HTextView tvType;

    /**
     * Stays null until setNegativeViewModel runs; the subclass assigns it.
     */
    protected HistoryListVM mNegativeViewModel;

    /**
     * Views arrive in field order and are kept as given; _localFieldCount is passed on to
     * ViewDataBinding.
     */
    public ActivityNegativeSystemEditBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText evValue, RecyclerView recyclerView, TextView tvCount,
            TextView tvHint, HTextView tvSubmit, HTextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evValue = evValue;
        this.recyclerView = recyclerView;
        this.tvCount = tvCount;
        this.tvHint = tvHint;
        this.tvSubmit = tvSubmit;
        this.tvType = tvType;
    }

    /**
     * The implementation stores vm, marks it dirty and requests a rebind; null is accepted.
     */
    public abstract void setNegativeViewModel(@Nullable HistoryListVM vm);
    @Nullable
    public HistoryListVM getNegativeViewModel() {
        return mNegativeViewModel;
    }

    @NonNull
    public static ActivityNegativeSystemEditBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is read and discarded; the delegated call uses null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ActivityNegativeSystemEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static ActivityNegativeSystemEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_negative_system_edit and returns its binding typed as
        // this class.
        return ViewDataBinding.<ActivityNegativeSystemEditBinding>inflateInternal(inflater, R.layout.activity_negative_system_edit, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityNegativeSystemEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNegativeSystemEditBinding>inflateInternal(inflater, R.layout.activity_negative_system_edit, null, false, component);
    }

    public static ActivityNegativeSystemEditBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityNegativeSystemEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an activity_negative_system_edit layout,
        // because the binding is looked up by that id.
        return (ActivityNegativeSystemEditBinding)bind(component, view, R.layout.activity_negative_system_edit);
    }
}
