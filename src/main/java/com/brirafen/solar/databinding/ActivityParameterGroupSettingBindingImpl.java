/*
 * Keeps the parameter group setting screen's title bar and empty-state layout in step with a
 * ParameterSettingVM. The view model's six observable fields are watched through
 * updateRegistration. A change lands in onFieldChange, which sets one bit in mDirtyFlags and asks
 * for a rebind; executeBindings later takes and clears the bits under the lock and pushes only the
 * affected values into the views. Text edited in tvLayoutTitle flows the other way, through
 * tvLayoutTitleandroidTextAttrChanged into titleLiveData. Replacing the view model sets bit 0x40,
 * which every block in executeBindings tests, so all values are then read again.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.vm.ParameterSettingVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.callback.ValueForwarder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityParameterGroupSettingBindingImpl extends ActivityParameterGroupSettingBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps views that carry no binding expression to their slots in the bindings array: slots
        // 7 to 14 come from this table, and slots 0 to 6 hold the views the constructor treats as
        // bound, 15 slots in all as passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_parameter_none, 7);
        sViewsWithIds.put(R.id.layout_title, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.indicator, 10);
        sViewsWithIds.put(R.id.iv_open, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
        sViewsWithIds.put(R.id.pop_window, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }
    /**
     * Root LinearLayout from slot 0.
     */
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView5;
    private final FrameLayout mboundView6;
    // writes text edited in the title view back into the view model
    private InverseBindingListener tvLayoutTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edited text as a String. If the view model or its titleLiveData is null,
            // the edit is dropped instead of throwing.
            String title = TextViewBindingAdapter.getTextString(tvLayoutTitle);
            ParameterSettingVM parameterSettingVM = mParameterSettingVM;
            if (parameterSettingVM != null) {
                ObservableField<String> titleLiveData = parameterSettingVM.getTitleLiveData();
                if (titleLiveData != null) {
                    // Setting the field fires onFieldChange with local id 2, which marks 0x4 and
                    // schedules a rebind; setText then finds the same text and leaves the view
                    // alone, so the edit does not loop.
                    titleLiveData.set(title);
                }
            }
        }
    };

    /**
     * Collects the 15 slot views from root, then hands off to the private constructor.
     */
    public ActivityParameterGroupSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityParameterGroupSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 5 in onFieldChange. Each bindings entry is cast in the order the parent constructor
        // expects.
        super(bindingComponent, root, 6
            , (MagicIndicator) bindings[10], (ImageView) bindings[11], (ImageView) bindings[1], (ImageView) bindings[4]
            , (View) bindings[7], (RelativeLayout) bindings[8], (LinearLayout) bindings[3], (LinearLayout) bindings[13]
            , (RecyclerView) bindings[14], (SmartRefreshLayout) bindings[9]
            , (TextView) bindings[2], (ViewPager) bindings[12]);
        // mapBindings found these views by their tags; the tags are cleared once the views are
        // held in fields.
        this.ivTitleBack.setTag(null);
        this.ivTitleRight.setTag(null);
        this.layoutTitleRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvLayoutTitle.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first executeBindings reads every field
        // and also installs the text watcher, which only bit 0x80 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x80 alone is enough, because every mask in
                // executeBindings includes 0x80 and so covers any other pending bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since it has no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 47 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing; a value that is not a ParameterSettingVM fails at the cast.
        if (47 == variableId) {
            setParameterSettingVM((com.brirafen.solar.ui.rescue.vm.ParameterSettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParameterSettingVM(com.brirafen.solar.ui.rescue.vm.ParameterSettingVM ParameterSettingVM) {
        this.mParameterSettingVM = ParameterSettingVM;
        synchronized(this) {
            // Bit 0x40 makes executeBindings re-read every observable from the new model.
            // updateRegistration then moves each listener off the old model's fields.
            mDirtyFlags |= 0x40L;
        }
        // Lets listeners on this binding see the variable change; requestRebind schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so these cases
        // must stay in step with it. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeParameterSettingVMRightIcon1Visibility((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeParameterSettingVMRightLayoutLiveData((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeParameterSettingVMTitleLiveData((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeParameterSettingVMBackIconLiveData((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeParameterSettingVMRightIcon1LiveData((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeParameterSettingVMNoneParameterLayoutLiveData((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParameterSettingVMRightIcon1Visibility(ObservableField<Integer> ParameterSettingVMRightIcon1Visibility, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends from set(); returning
        // true tells the caller a rebind is needed. The five handlers below follow the same
        // pattern, each owning one bit: 0x2, 0x4, 0x8, 0x10 and 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParameterSettingVMRightLayoutLiveData(ObservableField<Integer> ParameterSettingVMRightLayoutLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParameterSettingVMTitleLiveData(ObservableField<String> ParameterSettingVMTitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParameterSettingVMBackIconLiveData(ObservableField<Integer> ParameterSettingVMBackIconLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParameterSettingVMRightIcon1LiveData(ObservableField<Integer> ParameterSettingVMRightIcon1LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParameterSettingVMNoneParameterLayoutLiveData(ObservableField<Integer> ParameterSettingVMNoneParameterLayoutLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own later pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int parameterSettingVMRightIcon1VisibilityGetValue = 0;
        ObservableField<Integer> parameterSettingVMRightLayoutLiveData = null;
        int parameterSettingVMRightLayoutLiveDataGetValue = 0;
        ObservableField<String> parameterSettingVMTitleLiveData = null;
        String parameterSettingVMTitleLiveDataGetValue = null;
        ObservableField<Integer> parameterSettingVMRightIcon1Visibility = null;
        ObservableField<Integer> parameterSettingVMBackIconLiveData = null;
        int parameterSettingVMBackIconLiveDataGetValue = 0;
        ObservableField<Integer> parameterSettingVMRightIcon1LiveData = null;
        int parameterSettingVMRightIcon1LiveDataGetValue = 0;
        ObservableField<Integer> parameterSettingVMNoneParameterLayoutLiveData = null;
        int parameterSettingVMNoneParameterLayoutLiveDataGetValue = 0;
        ValueForwarder parameterSettingVMBackCommand = null;
        ValueForwarder parameterSettingVMRightIcon1Command = null;

        com.brirafen.solar.ui.rescue.vm.ParameterSettingVM parameterSettingVM = mParameterSettingVM;

        // 0xff covers all eight bits. When none is set, the reads are skipped and every value
        // keeps its default.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is this field's bit 0x1 plus 0x40 (new view model) and 0x80 (full rebind). For
            // example, a fresh view model gives dirtyFlags 0x40, and 0x40 & 0xc1 is nonzero, so
            // this block runs; a title change alone gives 0x4, and 0x4 & 0xc1 is 0, so it is
            // skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (parameterSettingVM != null) {
                        // read ParameterSettingVM.rightIcon1Visibility
                        parameterSettingVMRightIcon1Visibility = parameterSettingVM.getRightIcon1Visibility();
                    }
                    // Runs even when the view model is null, so slot 0 drops any listener on a
                    // previous field. safeUnbox then turns a missing field or a null value into 0.
                    updateRegistration(0, parameterSettingVMRightIcon1Visibility);


                    // read ParameterSettingVM.rightIcon1Visibility.get()
                    parameterSettingVMRightIcon1VisibilityGetValue = ViewDataBinding.safeUnbox(parameterSettingVMRightIcon1Visibility != null ? parameterSettingVMRightIcon1Visibility.get() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (parameterSettingVM != null) {
                        // read ParameterSettingVM.rightLayoutLiveData
                        parameterSettingVMRightLayoutLiveData = parameterSettingVM.getRightLayoutLiveData();
                    }
                    updateRegistration(1, parameterSettingVMRightLayoutLiveData);


                    // read ParameterSettingVM.rightLayoutLiveData.get()
                    parameterSettingVMRightLayoutLiveDataGetValue = ViewDataBinding.safeUnbox(parameterSettingVMRightLayoutLiveData != null ? parameterSettingVMRightLayoutLiveData.get() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (parameterSettingVM != null) {
                        // read ParameterSettingVM.titleLiveData
                        parameterSettingVMTitleLiveData = parameterSettingVM.getTitleLiveData();
                    }
                    updateRegistration(2, parameterSettingVMTitleLiveData);


                    // Unlike the integer fields, a missing title stays null and is passed to
                    // setText as null.
                    if (parameterSettingVMTitleLiveData != null) {
                        // read ParameterSettingVM.titleLiveData.get()
                        parameterSettingVMTitleLiveDataGetValue = parameterSettingVMTitleLiveData.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (parameterSettingVM != null) {
                        // read ParameterSettingVM.backIconLiveData
                        parameterSettingVMBackIconLiveData = parameterSettingVM.getBackIconLiveData();
                    }
                    updateRegistration(3, parameterSettingVMBackIconLiveData);


                    // read ParameterSettingVM.backIconLiveData.get()
                    parameterSettingVMBackIconLiveDataGetValue = ViewDataBinding.safeUnbox(parameterSettingVMBackIconLiveData != null ? parameterSettingVMBackIconLiveData.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (parameterSettingVM != null) {
                        // read ParameterSettingVM.rightIcon1LiveData
                        parameterSettingVMRightIcon1LiveData = parameterSettingVM.getRightIcon1LiveData();
                    }
                    updateRegistration(4, parameterSettingVMRightIcon1LiveData);


                    // read ParameterSettingVM.rightIcon1LiveData.get()
                    parameterSettingVMRightIcon1LiveDataGetValue = ViewDataBinding.safeUnbox(parameterSettingVMRightIcon1LiveData != null ? parameterSettingVMRightIcon1LiveData.get() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    // The value comes from getVisibility(), is tracked as slot 5 and bit 0x20, and
                    // ends up as layoutParameterNone's visibility.
                    if (parameterSettingVM != null) {
                        // read ParameterSettingVM.visibility
                        parameterSettingVMNoneParameterLayoutLiveData = parameterSettingVM.getVisibility();
                    }
                    updateRegistration(5, parameterSettingVMNoneParameterLayoutLiveData);


                    // read ParameterSettingVM.visibility.get()
                    parameterSettingVMNoneParameterLayoutLiveDataGetValue = ViewDataBinding.safeUnbox(parameterSettingVMNoneParameterLayoutLiveData != null ? parameterSettingVMNoneParameterLayoutLiveData.get() : null);
            }
            // The two commands are plain reads with no registration. They refresh only when the
            // view model is replaced or a full rebind runs, never on a field change.
            if ((dirtyFlags & 0xc0L) != 0) {
                    if (parameterSettingVM != null) {
                        // read ParameterSettingVM.backCommand and ParameterSettingVM.rightIcon1Command
                        parameterSettingVMBackCommand = parameterSettingVM.getBackCommand();
                        parameterSettingVMRightIcon1Command = parameterSettingVM.getRightIcon1Command();
                    }
            }
        }
        // Each write below uses the same mask as the read that produced its value, so a view is
        // touched only when its input was recomputed in this pass.
        if ((dirtyFlags & 0xc8L) != 0) {

                    // Passes the back icon's integer, 0 if unset, to the shared
                    // ViewAdapter.loadUrl adapter.
                    com.android.module_core.binding.attribute.ViewAdapter.loadUrl(this.ivTitleBack, parameterSettingVMBackIconLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                    // Both click handlers are set together under the 0xc0 mask, so a null view
                    // model passes null commands to each.
                    com.android.module_core.binding.attribute.ViewAdapter.onClick(this.ivTitleBack, parameterSettingVMBackCommand);
                    com.android.module_core.binding.attribute.ViewAdapter.onClick(this.ivTitleRight, parameterSettingVMRightIcon1Command);
        }
        // ivTitleRight has two separate inputs: its visibility comes from bit 0x1 here and its
        // image from bit 0x10 below, so either can change without the other.
        if ((dirtyFlags & 0xc1L) != 0) {

                    // A missing field yields 0, which is View.VISIBLE, so the right icon shows by
                    // default.
                    this.ivTitleRight.setVisibility(parameterSettingVMRightIcon1VisibilityGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                    com.android.module_core.binding.attribute.ViewAdapter.loadUrl(this.ivTitleRight, parameterSettingVMRightIcon1LiveDataGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                    this.layoutParameterNone.setVisibility(parameterSettingVMNoneParameterLayoutLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                    this.layoutTitleRight.setVisibility(parameterSettingVMRightLayoutLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                    // TextViewBindingAdapter.setText leaves the view unchanged when the text is
                    // the same, which keeps the inverse listener's write from bouncing back.
                    TextViewBindingAdapter.setText(this.tvLayoutTitle, parameterSettingVMTitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                    // Only the full-rebind bit attaches the watcher. On the first pass it runs
                    // after the setText above, so the initial title is not written back into
                    // titleLiveData.
                    TextViewBindingAdapter.setTextWatcher(this.tvLayoutTitle, null, null, null, tvLayoutTitleandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ParameterSettingVM.rightIcon1Visibility
        flag 1 (0x2L): ParameterSettingVM.rightLayoutLiveData
        flag 2 (0x4L): ParameterSettingVM.titleLiveData
        flag 3 (0x8L): ParameterSettingVM.backIconLiveData
        flag 4 (0x10L): ParameterSettingVM.rightIcon1LiveData
        flag 5 (0x20L): ParameterSettingVM.visibility
        flag 6 (0x40L): parameterSettingVM
        flag 7 (0x80L): full rebind
    flag mapping end*/
}
