/*
 * Gives typed access to the six views of activity_negative_system and the HistoryListVM bound to
 * it. The inflate and bind methods pass the layout id to ViewDataBinding, which supplies the
 * concrete subclass. That subclass calls the constructor, which only stores the views, and
 * implements setNegativeViewModel. getNegativeViewModel returns whatever was last stored.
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

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.HistoryListVM;

public abstract class ActivityNegativeSystemBinding extends ViewDataBinding {
    @NonNull
    public final MultiEditTextView evTitle;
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

    /**
     * Stays null until setNegativeViewModel runs; the subclass writes it.
     */
    protected HistoryListVM mNegativeViewModel;

    /**
     * Views arrive in field order and are stored unchanged; _localFieldCount goes to
     * ViewDataBinding to size its observed-field table.
     */
    public ActivityNegativeSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MultiEditTextView evTitle, EditText evValue, RecyclerView recyclerView, TextView tvCount,
            TextView tvHint, HTextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evTitle = evTitle;
        this.evValue = evValue;
        this.recyclerView = recyclerView;
        this.tvCount = tvCount;
        this.tvHint = tvHint;
        this.tvSubmit = tvSubmit;
    }

    /**
     * The implementation stores vm, marks it dirty and requests a rebind; null is allowed.
     */
    public abstract void setNegativeViewModel(@Nullable HistoryListVM vm);
    @Nullable
    public HistoryListVM getNegativeViewModel() {
        return mNegativeViewModel;
    }

    @NonNull
    public static ActivityNegativeSystemBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is read and discarded; the delegated call passes null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ActivityNegativeSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // With attachToRoot true the inflated view joins root; with false, root only provides
        // layout parameters.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static ActivityNegativeSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_negative_system and returns its binding typed as this
        // class.
        return ViewDataBinding.<ActivityNegativeSystemBinding>inflateInternal(inflater, R.layout.activity_negative_system, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityNegativeSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNegativeSystemBinding>inflateInternal(inflater, R.layout.activity_negative_system, null, false, component);
    }

    public static ActivityNegativeSystemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityNegativeSystemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of an activity_negative_system layout, since the
        // binding is chosen by that id.
        return (ActivityNegativeSystemBinding)bind(component, view, R.layout.activity_negative_system);
    }
}
