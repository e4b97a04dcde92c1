/*
 * Declares the typed view handles and the HistoryListVM slot for the activity_negative_pre layout:
 * a recycler list plus title, label, location and device text views. The constructor stores each
 * handle once in a final field, the setter is abstract, and every static factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.HistoryListVM;

public abstract class ActivityNegativePreBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final HTextView tvDevSn;

  public final TextView tvFileLabel;

  public final HTextView tvLabel;

  public final HTextView tvLocation;

  public final TextView tvLocationLabel;

  public final TextView tvReportLabel;

  public final HTextView tvTitle;

  /**
   * Protected so the concrete setter can store it; the getter returns it without rebinding.
   */
  protected HistoryListVM mNegativeViewModel;

  /**
   * _localFieldCount sizes the base class's observed-field table; the concrete class passes 1.
   */
  public ActivityNegativePreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, HTextView tvDevSn, TextView tvFileLabel, HTextView tvLabel,
      HTextView tvLocation, TextView tvLocationLabel, TextView tvReportLabel, HTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvDevSn = tvDevSn;
    this.tvFileLabel = tvFileLabel;
    this.tvLabel = tvLabel;
    this.tvLocation = tvLocation;
    this.tvLocationLabel = tvLocationLabel;
    this.tvReportLabel = tvReportLabel;
    this.tvTitle = tvTitle;
  }

  public abstract void setNegativeViewModel(HistoryListVM negativeViewModel);

  public HistoryListVM getNegativeViewModel() {
    return mNegativeViewModel;
  }

  public static ActivityNegativePreBinding inflate(LayoutInflater inflater) {
    // The default component is fetched and discarded; the component passed on is null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * attachToRoot true adds the inflated layout to root as a child.
   */
  public static ActivityNegativePreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityNegativePreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityNegativePreBinding>inflateInternal(inflater, R.layout.activity_negative_pre, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityNegativePreBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attachment, so the caller must place the root view itself.
    return ViewDataBinding.<ActivityNegativePreBinding>inflateInternal(inflater, R.layout.activity_negative_pre, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_negative_pre.
   */
  public static ActivityNegativePreBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityNegativePreBinding bind(View view,
      Object component) {
    return (ActivityNegativePreBinding)bind(component, view, R.layout.activity_negative_pre);
  }
}
