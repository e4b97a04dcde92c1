/*
 * Declares typed handles to every view of the repair message layout, a bindable slot for its view
 * model, and static factories that inflate or bind that layout. A concrete subclass finds the
 * views and passes them to the constructor, which stores each one once in a public final field.
 * Callers obtain an instance through inflate, which creates the view tree from
 * activity_repair_message, or through bind, which wraps an already inflated view. Both paths route
 * through ViewDataBinding with an optional component object. Writing the view model, and reacting
 * to it, is left to the subclass through the abstract setter; this class only exposes a getter.
 */
package com.brirafen.solar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.custom.shape.HEditText;
import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.custom.shape.HTextView;
import com.android.module_core.databinding.LayoutTitleBinding;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.RepairListVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRepairMessageBinding extends ViewDataBinding {
  @NonNull
  public final HEditText evContent;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final LinearLayout frameMessage;

  @NonNull
  public final View ivBottom;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final LinearLayout layoutAcceptance;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final HLinearLayout layoutHandleIn;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final HLinearLayout layoutOperationIn;

  @NonNull
  public final HLinearLayout layoutRating;

  /**
   * The title area is exposed as its own LayoutTitleBinding, not as a view, so its variables are
   * set through that object.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitleGroup;

  /**
   * The shape-prefixed widget types here and below, such as HLinearLayout and HTextView, come from
   * module_core, while the rest are platform or androidx widgets.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerEditView;

  @NonNull
  public final RecyclerView recyclerMessageView;

  @NonNull
  public final RecyclerView recyclerReportView;

  /**
   * The four RecyclerView fields are separate lists in the layout; the adapters for them are
   * attached outside this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HTextView tvAcceptance;

  @NonNull
  public final TextView tvDevSn;

  @NonNull
  public final TextView tvEditNone;

  @NonNull
  public final TextView tvEditOptionOpen;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFeedbackLabel;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowLabel;

  @NonNull
  public final TextView tvHandleNext;

  @NonNull
  public final TextView tvHistoryLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvMessageNone;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoteLabel;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvPlantValue;

  @NonNull
  public final TextView tvRatingText;

  @NonNull
  public final TextView tvReportLabel;

  @NonNull
  public final TextView tvReportNone;

  @NonNull
  public final TextView tvReportOptionOpen;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final TextView tvTitleStatus;

  @NonNull
  public final View viewLabelTitleLine;

  @NonNull
  public final View viewLocationLiner;

  @NonNull
  public final View viewNoteLabelLiner;

  /**
   * Holds the last model given to the setter, or null until one is set. The field's type,
   * RepairListVM, is the same type the list screen's binding uses.
   */
  @Bindable
  protected RepairListVM mRepairMessageViewModel;

  /**
   * Parameters follow the field order exactly, and the subclass must pass each view cast to the
   * declared type from the right slot. A mismatch fails with a ClassCastException in the subclass,
   * not here.
   */
  public ActivityRepairMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HEditText evContent, FrameLayout frameContent, LinearLayout frameMessage, View ivBottom,
      ImageView ivLogo, ImageView ivSend, ImageView ivSource, LinearLayout layoutAcceptance,
      LinearLayout layoutFeedback, LinearLayout layoutFollow, HLinearLayout layoutHandleIn,
      LinearLayout layoutLocation, HLinearLayout layoutOperationIn, HLinearLayout layoutRating,
      LayoutTitleBinding layoutTitleGroup, AppCompatRatingBar ratingBar,
      RecyclerView recyclerEditView, RecyclerView recyclerMessageView,
      RecyclerView recyclerReportView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      NestedScrollView scrollView, HTextView tvAcceptance, TextView tvDevSn, TextView tvEditNone,
      TextView tvEditOptionOpen, TextView tvFeedback, TextView tvFeedbackLabel, TextView tvFollow,
      TextView tvFollowLabel, TextView tvHandleNext, TextView tvHistoryLabel, TextView tvLabel,
      TextView tvLabelTitle, TextView tvLocation, TextView tvLocationLabel, TextView tvMessageNone,
      TextView tvMessageTitle, TextView tvName, TextView tvNoteLabel, TextView tvNoteTitle,
      TextView tvPlantValue, TextView tvRatingText, TextView tvReportLabel, TextView tvReportNone,
      TextView tvReportOptionOpen, TextView tvScore, TextView tvStatusLabel, TextView tvTime,
      TextView tvTimeLabel, TextView tvTitle, TextView tvTitleLabel, TextView tvTitleStatus,
      View viewLabelTitleLine, View viewLocationLiner, View viewNoteLabelLiner) {
    // _localFieldCount tells ViewDataBinding how many observed fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.evContent = evContent;
    this.frameContent = frameContent;
    this.frameMessage = frameMessage;
    this.ivBottom = ivBottom;
    this.ivLogo = ivLogo;
    this.ivSend = ivSend;
    this.ivSource = ivSource;
    this.layoutAcceptance = layoutAcceptance;
    this.layoutFeedback = layoutFeedback;
    this.layoutFollow = layoutFollow;
    this.layoutHandleIn = layoutHandleIn;
    this.layoutLocation = layoutLocation;
    this.layoutOperationIn = layoutOperationIn;
    this.layoutRating = layoutRating;
    this.layoutTitleGroup = layoutTitleGroup;
    this.ratingBar = ratingBar;
    this.recyclerEditView = recyclerEditView;
    this.recyclerMessageView = recyclerMessageView;
    this.recyclerReportView = recyclerReportView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvAcceptance = tvAcceptance;
    this.tvDevSn = tvDevSn;
    this.tvEditNone = tvEditNone;
    this.tvEditOptionOpen = tvEditOptionOpen;
    this.tvFeedback = tvFeedback;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvFollow = tvFollow;
    this.tvFollowLabel = tvFollowLabel;
    this.tvHandleNext = tvHandleNext;
    this.tvHistoryLabel = tvHistoryLabel;
    this.tvLabel = tvLabel;
    this.tvLabelTitle = tvLabelTitle;
    this.tvLocation = tvLocation;
    this.tvLocationLabel = tvLocationLabel;
    this.tvMessageNone = tvMessageNone;
    this.tvMessageTitle = tvMessageTitle;
    this.tvName = tvName;
    this.tvNoteLabel = tvNoteLabel;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPlantValue = tvPlantValue;
    this.tvRatingText = tvRatingText;
    this.tvReportLabel = tvReportLabel;
    this.tvReportNone = tvReportNone;
    this.tvReportOptionOpen = tvReportOptionOpen;
    this.tvScore = tvScore;
    this.tvStatusLabel = tvStatusLabel;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
    this.tvTitleStatus = tvTitleStatus;
    this.viewLabelTitleLine = viewLabelTitleLine;
    this.viewLocationLiner = viewLocationLiner;
    this.viewNoteLabelLiner = viewNoteLabelLiner;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the change
   * reaches the views on the next binding pass.
   */
  public abstract void setRepairMessageViewModel(@Nullable RepairListVM repairMessageViewModel);

  @Nullable
  public RepairListVM getRepairMessageViewModel() {
    return mRepairMessageViewModel;
  }

  @NonNull
  public static ActivityRepairMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded, and null is then passed explicitly as the component.
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRepairMessageBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityRepairMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding registered for it,
    // typed here as this class.
    return ViewDataBinding.<ActivityRepairMessageBinding>inflateInternal(inflater, R.layout.activity_repair_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRepairMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with root null and attachToRoot false.
    return ViewDataBinding.<ActivityRepairMessageBinding>inflateInternal(inflater, R.layout.activity_repair_message, null, false, component);
  }

  /**
   * For a view tree that is already inflated from this layout, for example one set as an
   * activity's content.
   */
  public static ActivityRepairMessageBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityRepairMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, because bind returns the binding type registered for
    // activity_repair_message.
    return (ActivityRepairMessageBinding)bind(component, view, R.layout.activity_repair_message);
  }
}
