/*
 * Binds the mine navigation layout to a NavMineVM. A title TextView stays in two-way sync with the
 * model's title field, and an HTextView's visibility follows an integer field; the other views
 * with ids are only handed to the superclass. The bits in mDirtyFlags record what changed: 0x1 is
 * the title field, 0x2 the visibility field, 0x4 a replaced model and 0x8 a full invalidation.
 * Setters and field callbacks set bits and ask for a rebind. executeBindings then takes and clears
 * the bits, updates only the views whose inputs changed and re-registers observers on the fields
 * it reads.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.custom.shape.HTextView;
import com.brirafen.solar.R;
import com.brirafen.solar.vm.NavMineVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentMineNavBindingImpl extends FragmentMineNavBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 3 to 19 are filled from this
     * table, and slots 0 to 2 hold the bound views that are cleared of their tags in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.layout_mine, 4);
        sViewsWithIds.put(R.id.iv_mine, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.layout_option_msg, 7);
        sViewsWithIds.put(R.id.tv_option_msg, 8);
        sViewsWithIds.put(R.id.layout_authorization, 9);
        sViewsWithIds.put(R.id.tv_authorization, 10);
        sViewsWithIds.put(R.id.layout_install_code, 11);
        sViewsWithIds.put(R.id.tv_install_code, 12);
        sViewsWithIds.put(R.id.layout_option_collect, 13);
        sViewsWithIds.put(R.id.tv_option_collect, 14);
        sViewsWithIds.put(R.id.layout_option_about, 15);
        sViewsWithIds.put(R.id.tv_option_about, 16);
        sViewsWithIds.put(R.id.tv_system, 17);
        sViewsWithIds.put(R.id.layout_option_setting, 18);
        sViewsWithIds.put(R.id.tv_option_setting, 19);
    }

    private final HTextView mboundView2;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    private InverseBindingListener mboundView1androidTextAttrChanged;

    public FragmentMineNavBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into 20 slots, indexed by the numbers used in the
        // casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentMineNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the count of observed local fields, the title and visibility slots used by
        // updateRegistration, and hands the id-mapped views over by slot; for example, slot 5 is
        // R.id.iv_mine.
        super(bindingComponent, root, 2
                , (ImageView) bindings[5], (FrameLayout) bindings[9], (FrameLayout) bindings[11], (LinearLayout) bindings[4], (FrameLayout) bindings[15]
                , (FrameLayout) bindings[13], (LinearLayout) bindings[7], (FrameLayout) bindings[18], (SmartRefreshLayout) bindings[3], (TextView) bindings[10]
                , (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[14], (TextView) bindings[8]
                , (TextView) bindings[19], (TextView) bindings[17]);

        // two-way binding: pushes the edited text back into navMineViewModel.titleLiveData
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                            //         localize variables for thread safety
                            // navMineViewModel.titleLiveData
                            String titleText = null;
                            // navMineViewModel.titleLiveData
                            androidx.databinding.ObservableField navMineViewModelTitleLiveData = null;
                            // navMineViewModel != null
                            boolean navMineViewModelJavaLangObjectNull = false;
                            // navMineViewModel
                            NavMineVM navMineViewModel = mNavMineViewModel;

                            // read DataUtils.getTextValue(mboundView1)
                            titleText = TextViewBindingAdapter.getTextString(FragmentMineNavBindingImpl.this.mboundView1);

                            // The edited text is read first and stored only if both the model and
                            // its title field exist; otherwise the edit is dropped without error.
                            navMineViewModelJavaLangObjectNull = (navMineViewModel) != (null);
                            if (navMineViewModelJavaLangObjectNull) {


                                // read navMineViewModel.titleLiveData
                                navMineViewModelTitleLiveData = navMineViewModel.getTitleLiveData();

                                if (navMineViewModelTitleLiveData != null) {
                                    // read navMineViewModel.titleLiveData.set(DataUtils.getTextValue(mboundView1))
                                    navMineViewModelTitleLiveData.set(titleText);
                                }
                            }
            }
        };
        // Starts with every bit set. invalidateAll below narrows this to 0x8, which still selects
        // every branch of executeBindings.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (HTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already makes the next pass re-read both
            // fields and install the text watcher.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do, whether it came from a field
            // change, a new model or an invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the title field and 1 for
        // the visibility field. Any other slot reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeNavMineViewModelTitleLiveData((androidx.databinding.ObservableField) object, fieldId);
            }
            case 1: {
                return onChangeNavMineViewModelMessagePointVisibilityLiveData((androidx.databinding.ObservableField) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeNavMineViewModelTitleLiveData(androidx.databinding.ObservableField NavMineViewModelTitleLiveData, int fieldId) {
        // Only field id 0 sets the title bit 0x1. Other ids return false, so no rebind follows;
        // the visibility handler below applies the same rule with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavMineViewModelMessagePointVisibilityLiveData(androidx.databinding.ObservableField NavMineViewModelMessagePointVisibilityLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 43 is the only variable id accepted here, and setNavMineViewModel notifies with that
        // same id. Any other id returns false and changes nothing.
        if (43 == variableId) {
            setNavMineViewModel((NavMineVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNavMineViewModel(NavMineVM NavMineViewModel) {
        this.mNavMineViewModel = NavMineViewModel;
        synchronized (this) {
            // Bit 0x4 matches both the 0xd and 0xe masks, so a new model, or null, makes the next
            // pass re-read both fields. The 0x8 text-watcher step is skipped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives during
            // binding sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String navMineViewModelTitleLiveDataJavaLangStringTitle = null;
        androidx.databinding.ObservableField navMineViewModelMessagePointVisibilityLiveData = null;
        int navMineViewModelMessagePointVisibilityLiveDataInt0 = 0;
        androidx.databinding.ObservableField navMineViewModelTitleLiveData = null;
        NavMineVM navMineViewModel = mNavMineViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1|0x4|0x8, so the title is re-read on a title change, a new model or a
                // full invalidation. Example: flags of 0x2 alone give 0x2 & 0xd = 0, and the title
                // is left untouched.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (navMineViewModel != null) {
                            // read navMineViewModel.titleLiveData
                            navMineViewModelTitleLiveData = navMineViewModel.getTitleLiveData();
                        }

                        // Points observer slot 0 at the field just read, null included, so later
                        // changes to it come back through onFieldChange with slot 0.
                        updateRegistration(0, navMineViewModelTitleLiveData);


                        if (navMineViewModelTitleLiveData != null) {
                            // read navMineViewModel.titleLiveData.get()
                            navMineViewModelTitleLiveDataJavaLangStringTitle = (java.lang.String) navMineViewModelTitleLiveData.get();
                        }
                }
                // 0xe is 0x2|0x4|0x8, the visibility counterpart of the 0xd test.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (navMineViewModel != null) {
                            // read navMineViewModel.messagePointVisibilityLiveData
                            navMineViewModelMessagePointVisibilityLiveData = navMineViewModel.getMessageCountPoint();
                        }

                        updateRegistration(1, navMineViewModelMessagePointVisibilityLiveData);


                        if (navMineViewModelMessagePointVisibilityLiveData != null) {
                            // read navMineViewModel.messagePointVisibilityLiveData.get()
                            navMineViewModelMessagePointVisibilityLiveDataInt0 = ViewDataBinding.safeUnbox((Integer) navMineViewModelMessagePointVisibilityLiveData.get());
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, navMineViewModelTitleLiveDataJavaLangStringTitle);
        }
        // Only a full invalidation installs the inverse listener as the text watcher, so it is
        // attached on the first pass and not added again on each model change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null
                    , null
                    , null
                    , mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setVisibility(navMineViewModelMessagePointVisibilityLiveDataInt0);
        }
    }
}
