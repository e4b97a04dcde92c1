/*
 * Binds the check-product screen's title row to a SourceVM. The back icon and back command go to
 * ivTitleBack, and the title text goes both ways with tvLayoutTitle. mDirtyFlags records what has
 * changed. setProductVM, invalidateAll and the two ObservableField callbacks reached through
 * onFieldChange set its bits. executeBindings takes and clears those bits under the lock, then
 * re-reads only the values they touch. The inverse listener writes typed title text back into the
 * view model's field. The lists, indicator and popup views are only handed to the base class and
 * get no bound values here.
 */
package com.brirafen.solar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.module_core.binding.attribute.ViewAdapter;
import com.brirafen.solar.R;

import app.callback.ValueForwarder;

public class ActivityCheckProductBindingImpl extends ActivityCheckProductBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 2 (the root,
     * ivTitleBack and tvLayoutTitle) are found through layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_left_view, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.iv_open, 5);
        sViewsWithIds.put(R.id.recycler_main_view, 6);
        sViewsWithIds.put(R.id.layout_pop, 7);
        sViewsWithIds.put(R.id.layout_not_down, 8);
        sViewsWithIds.put(R.id.tv_pop_title, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
        sViewsWithIds.put(R.id.recycler_pop_view, 11);
    }
    // views
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    // Writes text edited in tvLayoutTitle back into ProductVM.titleLiveData
    private InverseBindingListener tvLayoutTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            androidx.databinding.ObservableField productVMTitleLiveData = null;
            com.brirafen.solar.ui.rescue.vm.SourceVM productVM = mProductVM;
            // The text, and also mProductVM, are read when the change fires, so the listener
            // follows a view model swapped in later without being attached again.
            java.lang.String tvLayoutTitleAndroidTextVaule = TextViewBindingAdapter.getTextString(tvLayoutTitle);
            boolean productVMJavaLangObjectNull = false;



            // With no view model, or with a null title field, the edit is dropped and stored
            // nowhere.
            productVMJavaLangObjectNull = (productVM) != (null);
            if (productVMJavaLangObjectNull) {
                productVMTitleLiveData = productVM.getTitleLiveData();

                if (productVMTitleLiveData != null) {
                    productVMTitleLiveData.set(((java.lang.String) tvLayoutTitleAndroidTextVaule));
                }
            }
        }
    };
    // Structure
    // 0x1: backIconLiveData, 0x2: titleLiveData, 0x4: ProductVM, 0x8: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 12-slot array, indexes 0 to 11, which the private
     * constructor then casts into the view fields.
     */
    public ActivityCheckProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCheckProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-field slots and matches registrations 0 (back icon) and
        // 1 (title) in executeBindings. The casts must stay in line with the index map, for
        // example slot 4 is the indicator.
        super(bindingComponent, root, 2
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags these views carried so that mapBindings could find them.
        this.ivTitleBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLayoutTitle.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first executeBindings reads every value and
        // attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because 0x8 alone already matches every mask used
                // in executeBindings (0xd, 0xe, 0xc and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 59 is accepted and cast to SourceVM. Any other id returns false and changes
        // nothing.
        if (59 == variableId) {
            setProductVM((com.brirafen.solar.ui.rescue.vm.SourceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductVM(com.brirafen.solar.ui.rescue.vm.SourceVM ProductVM) {
        // The field is written before the 0x4 bit is set, so a rebind that sees the bit reads the
        // new view model. Its field listeners are switched over later, in executeBindings, by
        // updateRegistration.
        this.mProductVM = ProductVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the back icon field and 1 is
        // the title field. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeProductVMBackIconLiveData((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeProductVMTitleLiveData((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductVMBackIconLiveData(androidx.databinding.ObservableField ProductVMBackIconLiveData, int fieldId) {
        // Only fieldId 0 marks the icon dirty (0x1) and returns true. Other ids return false and
        // change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductVMTitleLiveData(androidx.databinding.ObservableField ProductVMTitleLiveData, int fieldId) {
        // Same rule as the back icon handler, but it sets 0x2 so that only the title text is
        // re-read on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer productVMBackIconLiveDataGet = null;
        androidx.databinding.ObservableField productVMTitleLiveData = null;
        com.brirafen.solar.ui.rescue.vm.SourceVM productVM = mProductVM;
        ValueForwarder productVMBackCommand = null;
        int productVMBackIconLiveDataGetInt0 = 0;
        androidx.databinding.ObservableField productVMBackIconLiveData = null;
        java.lang.String productVMTitleLiveDataGet = null;

        // 0xf covers every bit. When no bit is set nothing is read, and every view update below is
        // skipped too.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is icon (0x1), view model (0x4) or full (0x8). For example, a title-only change
            // leaves the flags at 0x2, and 0x2 & 0xd is 0, so the icon is not reloaded.
            if ((dirtyFlags & 0xdL) != 0) {


                if (productVM != null) {
                    // read ProductVM.backIconLiveData
                    productVMBackIconLiveData = productVM.getBackIconLiveData();
                }
                // Runs even when the field is null, so a removed view model also drops the
                // listener on slot 0.
                updateRegistration(0, productVMBackIconLiveData);


                // A null field or a null value ends up as 0 after safeUnbox, so loadUrl gets 0
                // when there is no icon.
                if (productVMBackIconLiveData != null) {
                    // read ProductVM.backIconLiveData.get()
                    productVMBackIconLiveDataGet = (java.lang.Integer) productVMBackIconLiveData.get();
                }


                // read safeUnbox(ProductVM.backIconLiveData.get())
                productVMBackIconLiveDataGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(productVMBackIconLiveDataGet);
            }
            // 0xe is title (0x2), view model or full. This branch re-registers slot 1 and reads
            // the text.
            if ((dirtyFlags & 0xeL) != 0) {


                if (productVM != null) {
                    // read ProductVM.titleLiveData
                    productVMTitleLiveData = productVM.getTitleLiveData();
                }
                updateRegistration(1, productVMTitleLiveData);


                if (productVMTitleLiveData != null) {
                    // read ProductVM.titleLiveData.get()
                    productVMTitleLiveDataGet = (java.lang.String) productVMTitleLiveData.get();
                }
            }
            // The back command is not an observed field, so it is read only when the view model
            // changed or on a full rebind.
            if ((dirtyFlags & 0xcL) != 0 && productVM != null) {
                // read ProductVM.backCommand
                productVMBackCommand = productVM.getBackCommand();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewAdapter.loadUrl(this.ivTitleBack, productVMBackIconLiveDataGetInt0);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // productVMBackCommand stays null here when there is no view model.
            ViewAdapter.onClick(this.ivTitleBack, productVMBackCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.tvLayoutTitle, productVMTitleLiveDataGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is attached only on a full rebind, not on each view model change. That
            // is enough because the listener reads mProductVM at the moment it fires.
            TextViewBindingAdapter.setTextWatcher(this.tvLayoutTitle, null, null, null, tvLayoutTitleandroidTextAttrChanged);
        }
    }
}
