/*
 * Binds a title bar's seven views (back icon, two right icons, right-side layout, title text and
 * right text) to ten observable fields and four click commands of a BaseViewModel. Setting the
 * model, or a change in one of its observed fields, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags under the object's lock, re-reads only
 * the fields whose bit (or the model or initial bit) is set, moves the change listeners onto them,
 * and pushes the values to the views. Text typed into the two text views flows back into the model
 * through the two inverse listeners, which are installed on the first bind.
 */
package com.android.module_core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.callback.ValueForwarder;

import com.android.module_core.BR;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.binding.attribute.ViewAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Observation slots 0-9 are used in three places that must agree: updateRegistration calls, the
 * onFieldChange cases and the low ten dirty bits (slot n is bit 1<<n). Adding a field needs a new
 * slot, bit and case, and a larger count passed to super.
 */
public class LayoutTitleBindingImpl extends LayoutTitleBinding  {

    /**
     * With no included layouts and no views known only by id, mapBindings finds the seven views
     * through the binding tags in the layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Writes text edited in tvLayoutTitle back into avtBarModel.titleLiveData
    private InverseBindingListener tvLayoutTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view's current text is read as a String; this is the value pushed into the
            // model.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvLayoutTitle);
            BaseViewModel avtBarModel = mAvtBarModel;
            boolean avtBarModelTitleLiveDataJavaLangObjectNull = false;
            androidx.databinding.ObservableField avtBarModelTitleLiveData = null;
            boolean avtBarModelJavaLangObjectNull = false;

            // If the model or its title field is null, nothing is written, so edits made before
            // setAvtBarModel are dropped.
            avtBarModelJavaLangObjectNull = (avtBarModel) != (null);
            if (avtBarModelJavaLangObjectNull) {
                avtBarModelTitleLiveData = avtBarModel.getTitleLiveData();

                avtBarModelTitleLiveDataJavaLangObjectNull = (avtBarModelTitleLiveData) != (null);
                if (avtBarModelTitleLiveDataJavaLangObjectNull) {

                    // set notifies observers, which reaches onFieldChange slot 7, sets 0x80 and
                    // rebinds; TextViewBindingAdapter.setText then skips the write when the
                    // content is unchanged, so the round trip does not loop.
                    avtBarModelTitleLiveData.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Writes text edited in tvTitleRight back into avtBarModel.rightTextLiveData
    private InverseBindingListener tvTitleRightandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow as the title listener, but for the right text field, which maps to slot 9
            // and bit 0x200.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvTitleRight);
            boolean avtBarModelRightTextLiveDataJavaLangObjectNull = false;
            BaseViewModel avtBarModel = mAvtBarModel;
            androidx.databinding.ObservableField avtBarModelRightTextLiveData = null;
            boolean avtBarModelJavaLangObjectNull = false;

            avtBarModelJavaLangObjectNull = (avtBarModel) != (null);
            if (avtBarModelJavaLangObjectNull) {
                avtBarModelRightTextLiveData = avtBarModel.getRightTextLiveData();

                avtBarModelRightTextLiveDataJavaLangObjectNull = (avtBarModelRightTextLiveData) != (null);
                if (avtBarModelRightTextLiveDataJavaLangObjectNull) {

                    // Writing here comes back as a change on slot 9 and a rebind of tvTitleRight.
                    avtBarModelRightTextLiveData.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // bits 0x1-0x200: observed fields 0-9, 0x400: avtBarModel, 0x800: initial binding
    private long mDirtyFlags = -1;

    public LayoutTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven is the number of tagged views in the layout; the array it returns is indexed by
        // those tags and unpacked by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observation slots and must match the onFieldChange cases. Array
        // order: [0] root RelativeLayout, [1] back icon, [2] title text, [3] right layout, [4]
        // right text, [5] right icon, [6] spare right icon.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The views' tags are reset to null once the views are held in fields; setRootTag then
        // marks the root with this binding so bind(View) can find it again.
        this.ivTitleBack.setTag(null);
        this.ivTitleRight.setTag(null);
        this.ivTitleRightSpare.setTag(null);
        this.layoutTitle.setTag(null);
        this.layoutTitleRight.setTag(null);
        this.tvLayoutTitle.setTag(null);
        this.tvTitleRight.setTag(null);
        setRootTag(root);
        // The initial 0x800 bit makes the first executeBindings run every branch, including the
        // one-time text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough: every mask tested in executeBindings
                // includes 0x800, so any pending bits it overwrites are covered.
                mDirtyFlags = 0x800L;
        }
        // requestRebind schedules executeBindings; it does not bind immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the avtBarModel variable is accepted; any other id returns false with nothing
        // changed.
        if (BR.avtBarModel == variableId) {
            // The cast throws ClassCastException if the value is not a BaseViewModel.
            setAvtBarModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAvtBarModel(BaseViewModel AvtBarModel) {
        // The model is stored before its bit is set, so the rebind that follows reads the new
        // model.
        this.mAvtBarModel = AvtBarModel;
        synchronized(this) {
            // 0x400 is part of every field mask, so a new model re-fetches all ten fields and all
            // four commands.
            mDirtyFlags |= 0x400L;
        }
        // This lets any outer binding that observes this binding's avtBarModel property update
        // too.
        notifyPropertyChanged(BR.avtBarModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvtBarModelRightIcon2LiveData((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeAvtBarModelRightIcon1Visibility((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeAvtBarModelRightIcon2Visibility((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeAvtBarModelRightVisibilityLiveData((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeAvtBarModelBackIconLiveData((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onChangeAvtBarModelRightTextColorLiveData((androidx.databinding.ObservableField) object, fieldId);
            case 6 :
                return onChangeAvtBarModelRightIcon1LiveData((androidx.databinding.ObservableField) object, fieldId);
            case 7 :
                return onChangeAvtBarModelTitleLiveData((androidx.databinding.ObservableField) object, fieldId);
            case 8 :
                return onChangeAvtBarModelRightLayoutLiveData((androidx.databinding.ObservableField) object, fieldId);
            case 9 :
                return onChangeAvtBarModelRightTextLiveData((androidx.databinding.ObservableField) object, fieldId);
        }
        // Unknown slots return false, so no rebind is requested.
        return false;
    }
    private boolean onChangeAvtBarModelRightIcon2LiveData(androidx.databinding.ObservableField AvtBarModelRightIcon2LiveData, int fieldId) {
        // Only BR._all counts, which is what ObservableField.set sends for a whole-value change;
        // any other fieldId is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightIcon1Visibility(androidx.databinding.ObservableField AvtBarModelRightIcon1Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightIcon2Visibility(androidx.databinding.ObservableField AvtBarModelRightIcon2Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightVisibilityLiveData(androidx.databinding.ObservableField AvtBarModelRightVisibilityLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelBackIconLiveData(androidx.databinding.ObservableField AvtBarModelBackIconLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightTextColorLiveData(androidx.databinding.ObservableField AvtBarModelRightTextColorLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightIcon1LiveData(androidx.databinding.ObservableField AvtBarModelRightIcon1LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80, which triggers the title fetch and setText branches in
     * executeBindings.
     */
    private boolean onChangeAvtBarModelTitleLiveData(androidx.databinding.ObservableField AvtBarModelTitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightLayoutLiveData(androidx.databinding.ObservableField AvtBarModelRightLayoutLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightTextLiveData(androidx.databinding.ObservableField AvtBarModelRightTextLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works on one model even if setAvtBarModel runs
        // at the same time.
        BaseViewModel avtBarModel = mAvtBarModel;
        int avtBarModelRightIcon2LiveDataInt = 0;
        int avtBarModelRightIcon1VisibilityInt = 0;
        int avtBarModelRightIcon2VisibilityInt = 0;
        int avtBarModelRightVisibilityLiveDataInt = 0;
        int avtBarModelBackIconLiveDataInt = 0;
        int avtBarModelRightTextColorLiveDataInt = 0;
        int avtBarModelRightIcon1LiveDataInt = 0;
        int avtBarModelRightLayoutLiveDataInt = 0;
        java.lang.String avtBarModelTitleLiveDataGetValue = null;
        java.lang.String avtBarModelRightTextLiveDataGetValue = null;
        ValueForwarder avtBarModelRightTextCommand = null;
        ValueForwarder avtBarModelBackCommand = null;
        ValueForwarder avtBarModelRightIcon2Command = null;
        ValueForwarder avtBarModelRightIcon1Command = null;
        // 0xfff covers all twelve bits; when none is set, nothing is fetched and every view branch
        // below is skipped too.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0xc01 is field bit 0x1 plus the model bit 0x400 and the initial bit 0x800. Example:
            // if only the spare icon's field changed, dirtyFlags is 0x1, so only this branch and
            // the loadUrl on ivTitleRightSpare run.
            if ((dirtyFlags & 0xc01L) != 0) {
                androidx.databinding.ObservableField avtBarModelRightIcon2LiveData = null;
                if (avtBarModel != null) {
                    avtBarModelRightIcon2LiveData = avtBarModel.getRightIcon2LiveData();
                }
                // Passing null clears slot 0; passing a new field moves the listener to it, so
                // fields of a replaced model stop triggering rebinds.
                updateRegistration(0, avtBarModelRightIcon2LiveData);
                // safeUnbox turns a missing model, field or value into 0.
                avtBarModelRightIcon2LiveDataInt = ViewDataBinding.safeUnbox(avtBarModelRightIcon2LiveData != null
                        ? (java.lang.Integer) avtBarModelRightIcon2LiveData.get() : null);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                androidx.databinding.ObservableField avtBarModelRightIcon1Visibility = null;
                if (avtBarModel != null) {
                    avtBarModelRightIcon1Visibility = avtBarModel.getRightIcon1Visibility();
                }
                updateRegistration(1, avtBarModelRightIcon1Visibility);
                // A missing value becomes 0, which equals View.VISIBLE, so the right icon is shown
                // by default.
                avtBarModelRightIcon1VisibilityInt = ViewDataBinding.safeUnbox(avtBarModelRightIcon1Visibility != null
                        ? (java.lang.Integer) avtBarModelRightIcon1Visibility.get() : null);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                androidx.databinding.ObservableField avtBarModelRightIcon2Visibility = null;
                if (avtBarModel != null) {
                    avtBarModelRightIcon2Visibility = avtBarModel.getRightIcon2Visibility();
                }
                updateRegistration(2, avtBarModelRightIcon2Visibility);
                avtBarModelRightIcon2VisibilityInt = ViewDataBinding.safeUnbox(avtBarModelRightIcon2Visibility != null
                        ? (java.lang.Integer) avtBarModelRightIcon2Visibility.get() : null);
            }
            // Commands are fetched only on a model change or the first bind. They are not
            // observed, so replacing a command inside the model has no effect until the model is
            // set again; with no model they stay null.
            if ((dirtyFlags & 0xc00L) != 0 && avtBarModel != null) {
                avtBarModelRightTextCommand = avtBarModel.getRightTextCommand();
                avtBarModelBackCommand = avtBarModel.getBackCommand();
                avtBarModelRightIcon2Command = avtBarModel.getRightIcon2Command();
                avtBarModelRightIcon1Command = avtBarModel.getRightIcon1Command();
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                androidx.databinding.ObservableField avtBarModelRightVisibilityLiveData = null;
                if (avtBarModel != null) {
                    avtBarModelRightVisibilityLiveData = avtBarModel.getRightVisibilityLiveData();
                }
                updateRegistration(3, avtBarModelRightVisibilityLiveData);
                avtBarModelRightVisibilityLiveDataInt = ViewDataBinding.safeUnbox(avtBarModelRightVisibilityLiveData != null
                        ? (java.lang.Integer) avtBarModelRightVisibilityLiveData.get() : null);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                androidx.databinding.ObservableField avtBarModelBackIconLiveData = null;
                if (avtBarModel != null) {
                    avtBarModelBackIconLiveData = avtBarModel.getBackIconLiveData();
                }
                updateRegistration(4, avtBarModelBackIconLiveData);
                avtBarModelBackIconLiveDataInt = ViewDataBinding.safeUnbox(avtBarModelBackIconLiveData != null
                        ? (java.lang.Integer) avtBarModelBackIconLiveData.get() : null);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                androidx.databinding.ObservableField avtBarModelRightTextColorLiveData = null;
                if (avtBarModel != null) {
                    avtBarModelRightTextColorLiveData = avtBarModel.getRightTextColorLiveData();
                }
                updateRegistration(5, avtBarModelRightTextColorLiveData);
                avtBarModelRightTextColorLiveDataInt = ViewDataBinding.safeUnbox(avtBarModelRightTextColorLiveData != null
                        ? (java.lang.Integer) avtBarModelRightTextColorLiveData.get() : null);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                androidx.databinding.ObservableField avtBarModelRightIcon1LiveData = null;
                if (avtBarModel != null) {
                    avtBarModelRightIcon1LiveData = avtBarModel.getRightIcon1LiveData();
                }
                updateRegistration(6, avtBarModelRightIcon1LiveData);
                avtBarModelRightIcon1LiveDataInt = ViewDataBinding.safeUnbox(avtBarModelRightIcon1LiveData != null
                        ? (java.lang.Integer) avtBarModelRightIcon1LiveData.get() : null);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                androidx.databinding.ObservableField avtBarModelTitleLiveData = null;
                if (avtBarModel != null) {
                    avtBarModelTitleLiveData = avtBarModel.getTitleLiveData();
                }
                updateRegistration(7, avtBarModelTitleLiveData);

                // The title string stays null when the model or field is missing.
                if (avtBarModelTitleLiveData != null) {
                    avtBarModelTitleLiveDataGetValue = (java.lang.String) avtBarModelTitleLiveData.get();
                }
            }
            // 0xd00 is bit 0x100 (right layout) plus 0x400 and 0x800.
            if ((dirtyFlags & 0xd00L) != 0) {
                androidx.databinding.ObservableField avtBarModelRightLayoutLiveData = null;
                if (avtBarModel != null) {
                    avtBarModelRightLayoutLiveData = avtBarModel.getRightLayoutLiveData();
                }
                updateRegistration(8, avtBarModelRightLayoutLiveData);
                avtBarModelRightLayoutLiveDataInt = ViewDataBinding.safeUnbox(avtBarModelRightLayoutLiveData != null
                        ? (java.lang.Integer) avtBarModelRightLayoutLiveData.get() : null);
            }
            // 0xe00 is bit 0x200 (right text) plus 0x400 and 0x800.
            if ((dirtyFlags & 0xe00L) != 0) {
                androidx.databinding.ObservableField avtBarModelRightTextLiveData = null;
                if (avtBarModel != null) {
                    avtBarModelRightTextLiveData = avtBarModel.getRightTextLiveData();
                }
                updateRegistration(9, avtBarModelRightTextLiveData);

                if (avtBarModelRightTextLiveData != null) {
                    avtBarModelRightTextLiveDataGetValue = (java.lang.String) avtBarModelRightTextLiveData.get();
                }
            }
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The back icon's int value, 0 when absent, is handed to ViewAdapter.loadUrl.
            ViewAdapter.loadUrl(this.ivTitleBack, avtBarModelBackIconLiveDataInt);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // Click handlers are rebound only when the model changes or on the first bind,
            // matching when the commands are fetched above.
            ViewAdapter.onClick(this.ivTitleBack, avtBarModelBackCommand);
            ViewAdapter.onClick(this.ivTitleRight, avtBarModelRightIcon1Command);
            ViewAdapter.onClick(this.ivTitleRightSpare, avtBarModelRightIcon2Command);
            ViewAdapter.onClick(this.tvTitleRight, avtBarModelRightTextCommand);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The int goes straight to setVisibility, so the model field must hold VISIBLE,
            // INVISIBLE or GONE.
            this.ivTitleRight.setVisibility(avtBarModelRightIcon1VisibilityInt);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewAdapter.loadUrl(this.ivTitleRight, avtBarModelRightIcon1LiveDataInt);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.ivTitleRightSpare.setVisibility(avtBarModelRightIcon2VisibilityInt);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewAdapter.loadUrl(this.ivTitleRightSpare, avtBarModelRightIcon2LiveDataInt);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Visibility of the whole right-side layout, 0 (VISIBLE) when the value is missing.
            this.layoutTitleRight.setVisibility(avtBarModelRightLayoutLiveDataInt);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // A null title is passed through as is.
            TextViewBindingAdapter.setText(this.tvLayoutTitle, avtBarModelTitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // With the before, on and after handlers all null, only the inverse listener reacts to
            // edits. It runs on every pass with 0x800, so a later invalidateAll installs it again,
            // replacing the watcher installed before.
            TextViewBindingAdapter.setTextWatcher(this.tvLayoutTitle, null, null, null, tvLayoutTitleandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvTitleRight, null, null, null, tvTitleRightandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // Unlike the title, this setText runs after the watcher is installed, so on the first
            // bind it also reaches tvTitleRightandroidTextAttrChanged.
            TextViewBindingAdapter.setText(this.tvTitleRight, avtBarModelRightTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.tvTitleRight.setVisibility(avtBarModelRightVisibilityLiveDataInt);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The color int, 0 when absent, is handed to ViewAdapter.tvTextColor.
            ViewAdapter.tvTextColor(this.tvTitleRight, avtBarModelRightTextColorLiveDataInt);
        }
    }
}
