/*
 * Holds typed references to the views of the activity_negative_report layout, together with the
 * HistoryListVM assigned to it, in a ViewDataBinding subclass. The static inflate and bind methods
 * turn a LayoutInflater or an existing view into an instance by handing
 * R.layout.activity_negative_report to ViewDataBinding, which supplies the concrete subclass. That
 * subclass calls the constructor, which only stores the views it receives. Setting the view model
 * is left abstract, so the subclass decides how a new model is stored and when the views refresh;
 * getNegativeViewModel just returns the last stored value.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.common.MultiEditTextView;
import com.android.module_core.custom.shape.HEditText;
import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.custom.drawer.edit.PlantIDAutoCompleteTextView;
import com.brirafen.solar.ui.rescue.custom.drawer.edit.SnAutoCompleteTextView;
import com.brirafen.solar.vm.HistoryListVM;

/**
 * Abstract, so instances come from inflate or bind rather than from calling the constructor
 * directly.
 */
public abstract class ActivityNegativeReportBinding extends ViewDataBinding {
    @NonNull
    public final SnAutoCompleteTextView evDevSn;
    @NonNull
    public final HEditText evLocation;
    @NonNull
    public final EditText evNoteValue;
    @NonNull
    public final PlantIDAutoCompleteTextView evPlant;
    @NonNull
    public final MultiEditTextView evTitle;
    @NonNull
    public final EditText evValue;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final com.android.module_core.custom.shape.HLinearLayout layoutDevSn;
    @NonNull
    public final com.android.module_core.custom.shape.HLinearLayout layoutPlant;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final HTextView tvChooseLocation;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvNoteCount;
    @NonNull
    public final TextView tvNoteHint;
    @NonNull
    public final HTextView tvPlantPoint;
    @NonNull
    public final HTextView tvPoint;
    @NonNull
    public final HTextView tvPointInput;
    @NonNull
    public final HTextView tvSubmit;

    /**
     * Holds the last value passed to setNegativeViewModel and stays null until one is set; it is
     * protected so the subclass can write it.
     */
    protected HistoryListVM mNegativeViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * the view arguments come in the same order as the fields and are stored unchanged.
     */
    public ActivityNegativeReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SnAutoCompleteTextView evDevSn, HEditText evLocation, EditText evNoteValue,
            PlantIDAutoCompleteTextView evPlant, MultiEditTextView evTitle,
            EditText evValue, ImageView ivScan, com.android.module_core.custom.shape.HLinearLayout layoutDevSn,
            com.android.module_core.custom.shape.HLinearLayout layoutPlant, RecyclerView recyclerView,
            HTextView tvChooseLocation, TextView tvCount, TextView tvHint, TextView tvNoteCount, TextView tvNoteHint,
            HTextView tvPlantPoint, HTextView tvPoint, HTextView tvPointInput, HTextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evDevSn = evDevSn;
        this.evLocation = evLocation;
        this.evNoteValue = evNoteValue;
        this.evPlant = evPlant;
        this.evTitle = evTitle;
        this.evValue = evValue;
        this.ivScan = ivScan;
        this.layoutDevSn = layoutDevSn;
        this.layoutPlant = layoutPlant;
        this.recyclerView = recyclerView;
        this.tvChooseLocation = tvChooseLocation;
        this.tvCount = tvCount;
        this.tvHint = tvHint;
        this.tvNoteCount = tvNoteCount;
        this.tvNoteHint = tvNoteHint;
        this.tvPlantPoint = tvPlantPoint;
        this.tvPoint = tvPoint;
        this.tvPointInput = tvPointInput;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Implementations store vm in mNegativeViewModel and schedule a rebind; null is accepted and
     * leads to a null title bar model on the next pass.
     */
    public abstract void setNegativeViewModel(@Nullable HistoryListVM vm);
    @Nullable
    public HistoryListVM getNegativeViewModel() {
        return mNegativeViewModel;
    }

    @NonNull
    public static ActivityNegativeReportBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned default component is discarded, so the delegated inflate runs with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, null);
    }

    @NonNull
    public static ActivityNegativeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static ActivityNegativeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding created for it, typed as
        // this class.
        return ViewDataBinding.<ActivityNegativeReportBinding>inflateInternal(inflater, R.layout.activity_negative_report, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityNegativeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNegativeReportBinding>inflateInternal(inflater, R.layout.activity_negative_report, null, false, component);
    }

    public static ActivityNegativeReportBinding bind(@NonNull View view) {
        // As in inflate, the default component is read but not used; bind(view, null) does the
        // work.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityNegativeReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an activity_negative_report layout, because
        // the binding is looked up by that layout id.
        return (ActivityNegativeReportBinding)bind(component, view, R.layout.activity_negative_report);
    }
}
