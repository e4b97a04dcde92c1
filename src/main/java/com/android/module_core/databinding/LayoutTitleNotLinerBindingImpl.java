/*
 * Binds a title bar to a BaseViewModel set through setAvtBarModel, and sends text typed into the
 * two text views back into that model. The title bar has a back icon, a centre title, right-side
 * text and two right icons. Each observable field of the model sets one bit of mDirtyFlags when it
 * changes, a new model sets bit 10, and invalidateAll sets bit 11. executeBindings takes and
 * clears those bits, re-reads only the groups whose bit is set, re-registers listeners on the
 * fields it read, and writes the values into the views. The two InverseBindingListener fields work
 * the other way, from view text to the title and right-text fields, and the dirty bits are only
 * read or written inside synchronized(this).
 */
package com.android.module_core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.BR;
import com.android.module_core.base.BaseViewModel;
import com.android.module_core.binding.attribute.ViewAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ValueForwarder;

/**
 * Holds seven views cast from the mapBindings array and watches ten observable slots, numbered 0
 * to 9. The same numbers are used in onFieldChange and in the updateRegistration calls, so each
 * slot must stay paired with the dirty bit its handler sets.
 */
public class LayoutTitleNotLinerBindingImpl extends LayoutTitleNotLinerBinding {

	/**
	 * Both stay null and are passed to mapBindings that way, so no included-layout table and no
	 * extra id-only views are collected for this layout.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	// Two-way binding: pushes the edited text back into the view model
	private InverseBindingListener tvLayoutTitleandroidTextAttrChanged = new InverseBindingListener() {
		// Runs when the title view's text changes: reads it as a String and writes it into
		// titleLiveData, whose own change notification then sets bit 7 for the next pass.
		@Override
		public void onChange() {
			// Inverse of tvLayoutTitle
			String text = TextViewBindingAdapter.getTextString(tvLayoutTitle);
			// is avtBarModel null?
			BaseViewModel avtBarModel = mAvtBarModel;
			// A null model or a null field is not an error; the edit stays only in the view and
			// the model is left as it was.
			if (avtBarModel != null) {
				// is avtBarModel.titleLiveData null?
				androidx.databinding.ObservableField titleLiveData = avtBarModel.getTitleLiveData();
				if (titleLiveData != null) {
					// avtBarModel.titleLiveData.set(text)
					titleLiveData.set(text);
				}
			}
		}
	};
	/**
	 * Same inverse path as the title listener, but for the right text view. It writes into
	 * rightTextLiveData, which reports through slot 9 and sets bit 9 (0x200) when the stored value
	 * changes.
	 */
	private InverseBindingListener tvTitleRightandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of tvTitleRight
			String text = TextViewBindingAdapter.getTextString(tvTitleRight);
			// is avtBarModel null?
			BaseViewModel avtBarModel = mAvtBarModel;
			if (avtBarModel != null) {
				// is avtBarModel.rightTextLiveData null?
				androidx.databinding.ObservableField rightTextLiveData = avtBarModel.getRightTextLiveData();
				if (rightTextLiveData != null) {
					// avtBarModel.rightTextLiveData.set(text)
					rightTextLiveData.set(text);
				}
			}
		}
	};

	/**
	 * Public entry point: mapBindings walks root and returns an array of 7 views, indexes 0 to 6,
	 * which the private constructor unpacks.
	 */
	public LayoutTitleNotLinerBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private LayoutTitleNotLinerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 10 given to the base class is the number of observable slots, matching cases 0 to 9
		// in onFieldChange. Each array index must match its cast below; for example, index 0 is
		// the RelativeLayout that becomes layoutTitle.
		super(bindingComponent, root, 10
				, (android.widget.ImageView) bindings[1]
				, (android.widget.ImageView) bindings[5]
				, (android.widget.ImageView) bindings[6]
				, (android.widget.RelativeLayout) bindings[0]
				, (android.widget.LinearLayout) bindings[3]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[4]
		);
		// The tags were only needed by mapBindings to locate the views; clearing them leaves each
		// view's tag free for other use.
		this.ivTitleBack.setTag(null);
		this.ivTitleRight.setTag(null);
		this.ivTitleRightSpare.setTag(null);
		this.layoutTitle.setTag(null);
		this.layoutTitleRight.setTag(null);
		this.tvLayoutTitle.setTag(null);
		this.tvTitleRight.setTag(null);
		// Associates root with this binding instance, so a later lookup of the binding from the
		// root view finds it.
		setRootTag(root);
		// Schedules the first full bind. The all-ones initializer of mDirtyFlags is replaced here
		// by 0x800 alone, which still passes every mask in executeBindings because each mask
		// contains bit 11.
		invalidateAll();
	}

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x800 is part of every mask in executeBindings and
        // makes any other pending bit redundant. Example: 0x800 & 0xc80 = 0x800, so the title
        // group is re-read and rebound.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a field change not yet processed; the lock
        // keeps this read from racing executeBindings while it clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.avtBarModel is accepted; any other id leaves the binding unchanged and returns
        // false. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.avtBarModel == variableId) {
            setAvtBarModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvtBarModel(BaseViewModel AvtBarModel) {
        // The reference is stored outside the lock. Bit 10 (0x400) then marks every group dirty,
        // since every mask in executeBindings includes 0x400. Null is accepted and binds the
        // defaults: 0 for ints, null for text and commands.
        this.mAvtBarModel = AvtBarModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding's own avtBarModel property about the change before the
        // rebind is requested.
        notifyPropertyChanged(BR.avtBarModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Each case casts the object
        // to ObservableField and hands it to a handler that owns exactly one dirty bit; an unknown
        // slot returns false and marks nothing.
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
        return false;
    }
    private boolean onChangeAvtBarModelRightIcon2LiveData(androidx.databinding.ObservableField AvtBarModelRightIcon2LiveData, int fieldId) {
        // Slot 0 maps to bit 0 (0x01). Only a whole-object change, BR._all, which is what
        // ObservableField.set reports, marks the bit. Returning true tells the base class the
        // change matters, so it schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightIcon1Visibility(androidx.databinding.ObservableField AvtBarModelRightIcon1Visibility, int fieldId) {
        // Slot 1, bit 1 (0x02): the visibility of the first right icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightIcon2Visibility(androidx.databinding.ObservableField AvtBarModelRightIcon2Visibility, int fieldId) {
        // Slot 2, bit 2 (0x04): the visibility of the second right icon, ivTitleRightSpare.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightVisibilityLiveData(androidx.databinding.ObservableField AvtBarModelRightVisibilityLiveData, int fieldId) {
        // Slot 3, bit 3 (0x08): the visibility of the right text view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelBackIconLiveData(androidx.databinding.ObservableField AvtBarModelBackIconLiveData, int fieldId) {
        // Slot 4, bit 4 (0x10): the back icon value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightTextColorLiveData(androidx.databinding.ObservableField AvtBarModelRightTextColorLiveData, int fieldId) {
        // Slot 5, bit 5 (0x20): the right text colour.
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
    private boolean onChangeAvtBarModelTitleLiveData(androidx.databinding.ObservableField AvtBarModelTitleLiveData, int fieldId) {
        // Slot 7, bit 7 (0x80): the title text, which the title inverse listener also writes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightLayoutLiveData(androidx.databinding.ObservableField AvtBarModelRightLayoutLiveData, int fieldId) {
        // Slot 8, bit 8 (0x100): the visibility of the whole right-side layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvtBarModelRightTextLiveData(androidx.databinding.ObservableField AvtBarModelRightTextLiveData, int fieldId) {
        // Slot 9, bit 9 (0x200): the right text, which the right-text inverse listener also
        // writes.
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
        // Copies and clears the bits in one locked step, so a field change that arrives while the
        // views are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when the model or a field is null: 0 for ints, null for text and
        // commands. safeUnbox also turns a null Integer held in a field into 0.
        int avtBarModelRightIcon2LiveDataGetValue = 0;
        int avtBarModelRightIcon1VisibilityGetValue = 0;
        int avtBarModelRightIcon2VisibilityGetValue = 0;
        ValueForwarder avtBarModelBackCommand = null;
        int avtBarModelRightVisibilityLiveDataGetValue = 0;
        ValueForwarder avtBarModelRightTextCommand = null;
        int avtBarModelBackIconLiveDataGetValue = 0;
        int avtBarModelRightTextColorLiveDataGetValue = 0;
        int avtBarModelRightIcon1LiveDataGetValue = 0;
        ValueForwarder avtBarModelRightIcon1Command = null;
        java.lang.String avtBarModelTitleLiveDataGetValue = null;
        java.lang.String avtBarModelRightTextLiveDataGetValue = null;
        int avtBarModelRightLayoutLiveDataGetValue = 0;
        ValueForwarder avtBarModelRightIcon2Command = null;

        // Read once into a local, so every group in this pass sees the same model even if
        // setAvtBarModel runs at the same time.
        BaseViewModel avtBarModel = mAvtBarModel;

        // 0xfff covers all twelve bits. When none is set nothing is read, and every write below is
        // skipped too, because each write mask lies inside 0xfff.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each group mask is its own bit plus 0xc00, the model and full-invalidation bits.
            // Example: a change to rightIcon2LiveData sets 0x001, and 0x001 & 0xc01 = 0x001, so
            // only this group and its matching write run.
            if ((dirtyFlags & 0xc01L) != 0) {
                    androidx.databinding.ObservableField avtBarModelRightIcon2LiveData = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.rightIcon2LiveData
                        avtBarModelRightIcon2LiveData = avtBarModel.getRightIcon2LiveData();
                    }
                    // Called even with null. It moves slot 0's listener to the current field and
                    // drops the listener on a field from an earlier model, so a replaced model
                    // stops triggering rebinds.
                    updateRegistration(0, avtBarModelRightIcon2LiveData);


                    if (avtBarModelRightIcon2LiveData != null) {
                        // read avtBarModel.rightIcon2LiveData.get()
                        avtBarModelRightIcon2LiveDataGetValue = ViewDataBinding.safeUnbox((Integer) avtBarModelRightIcon2LiveData.get());
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    androidx.databinding.ObservableField avtBarModelRightIcon1Visibility = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.rightIcon1Visibility
                        avtBarModelRightIcon1Visibility = avtBarModel.getRightIcon1Visibility();
                    }
                    updateRegistration(1, avtBarModelRightIcon1Visibility);


                    if (avtBarModelRightIcon1Visibility != null) {
                        // read avtBarModel.rightIcon1Visibility.get()
                        avtBarModelRightIcon1VisibilityGetValue = ViewDataBinding.safeUnbox((Integer) avtBarModelRightIcon1Visibility.get());
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    androidx.databinding.ObservableField avtBarModelRightIcon2Visibility = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.rightIcon2Visibility
                        avtBarModelRightIcon2Visibility = avtBarModel.getRightIcon2Visibility();
                    }
                    updateRegistration(2, avtBarModelRightIcon2Visibility);


                    if (avtBarModelRightIcon2Visibility != null) {
                        // read avtBarModel.rightIcon2Visibility.get()
                        avtBarModelRightIcon2VisibilityGetValue = ViewDataBinding.safeUnbox((Integer) avtBarModelRightIcon2Visibility.get());
                    }
            }
            // The commands are plain getters with no observable slot, so they are re-read only
            // when the model is replaced or on full invalidation. Swapping a command inside the
            // same model does not rebind the click listeners.
            if ((dirtyFlags & 0xc00L) != 0) {
                    if (avtBarModel != null) {
                        // read avtBarModel.rightTextCommand
                        avtBarModelRightTextCommand = avtBarModel.getRightTextCommand();
                        // read avtBarModel.backCommand
                        avtBarModelBackCommand = avtBarModel.getBackCommand();
                        // read avtBarModel.rightIcon2Command
                        avtBarModelRightIcon2Command = avtBarModel.getRightIcon2Command();
                        // read avtBarModel.rightIcon1Command
                        avtBarModelRightIcon1Command = avtBarModel.getRightIcon1Command();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    androidx.databinding.ObservableField avtBarModelRightVisibilityLiveData = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.rightVisibilityLiveData
                        avtBarModelRightVisibilityLiveData = avtBarModel.getRightVisibilityLiveData();
                    }
                    updateRegistration(3, avtBarModelRightVisibilityLiveData);


                    if (avtBarModelRightVisibilityLiveData != null) {
                        // read avtBarModel.rightVisibilityLiveData.get()
                        avtBarModelRightVisibilityLiveDataGetValue = ViewDataBinding.safeUnbox((Integer) avtBarModelRightVisibilityLiveData.get());
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    androidx.databinding.ObservableField avtBarModelBackIconLiveData = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.backIconLiveData
                        avtBarModelBackIconLiveData = avtBarModel.getBackIconLiveData();
                    }
                    updateRegistration(4, avtBarModelBackIconLiveData);


                    if (avtBarModelBackIconLiveData != null) {
                        // read avtBarModel.backIconLiveData.get()
                        avtBarModelBackIconLiveDataGetValue = ViewDataBinding.safeUnbox((Integer) avtBarModelBackIconLiveData.get());
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    androidx.databinding.ObservableField avtBarModelRightTextColorLiveData = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.rightTextColorLiveData
                        avtBarModelRightTextColorLiveData = avtBarModel.getRightTextColorLiveData();
                    }
                    updateRegistration(5, avtBarModelRightTextColorLiveData);


                    if (avtBarModelRightTextColorLiveData != null) {
                        // read avtBarModel.rightTextColorLiveData.get()
                        avtBarModelRightTextColorLiveDataGetValue = ViewDataBinding.safeUnbox((Integer) avtBarModelRightTextColorLiveData.get());
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    androidx.databinding.ObservableField avtBarModelRightIcon1LiveData = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.rightIcon1LiveData
                        avtBarModelRightIcon1LiveData = avtBarModel.getRightIcon1LiveData();
                    }
                    updateRegistration(6, avtBarModelRightIcon1LiveData);


                    if (avtBarModelRightIcon1LiveData != null) {
                        // read avtBarModel.rightIcon1LiveData.get()
                        avtBarModelRightIcon1LiveDataGetValue = ViewDataBinding.safeUnbox((Integer) avtBarModelRightIcon1LiveData.get());
                    }
            }
            // The title is taken as a String without unboxing; with a null model or field it stays
            // null, and that null is written to the view.
            if ((dirtyFlags & 0xc80L) != 0) {
                    androidx.databinding.ObservableField avtBarModelTitleLiveData = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.titleLiveData
                        avtBarModelTitleLiveData = avtBarModel.getTitleLiveData();
                    }
                    updateRegistration(7, avtBarModelTitleLiveData);


                    if (avtBarModelTitleLiveData != null) {
                        // read avtBarModel.titleLiveData.get()
                        avtBarModelTitleLiveDataGetValue = (String) avtBarModelTitleLiveData.get();
                    }
            }
            // Mask 0xd00 is bit 8 (0x100) plus 0xc00; the same mask guards the right layout's
            // visibility write below.
            if ((dirtyFlags & 0xd00L) != 0) {
                    androidx.databinding.ObservableField avtBarModelRightLayoutLiveData = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.rightLayoutLiveData
                        avtBarModelRightLayoutLiveData = avtBarModel.getRightLayoutLiveData();
                    }
                    updateRegistration(8, avtBarModelRightLayoutLiveData);


                    if (avtBarModelRightLayoutLiveData != null) {
                        // read avtBarModel.rightLayoutLiveData.get()
                        avtBarModelRightLayoutLiveDataGetValue = ViewDataBinding.safeUnbox((Integer) avtBarModelRightLayoutLiveData.get());
                    }
            }
            // Mask 0xe00 is bit 9 (0x200) plus 0xc00; the same mask guards setting tvTitleRight's
            // text below.
            if ((dirtyFlags & 0xe00L) != 0) {
                    androidx.databinding.ObservableField avtBarModelRightTextLiveData = null;
                    if (avtBarModel != null) {
                        // read avtBarModel.rightTextLiveData
                        avtBarModelRightTextLiveData = avtBarModel.getRightTextLiveData();
                    }
                    updateRegistration(9, avtBarModelRightTextLiveData);


                    if (avtBarModelRightTextLiveData != null) {
                        // read avtBarModel.rightTextLiveData.get()
                        avtBarModelRightTextLiveDataGetValue = (String) avtBarModelRightTextLiveData.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The back icon's int value goes to ViewAdapter.loadUrl; with no model, 0 is passed.
            ViewAdapter.loadUrl(this.ivTitleBack, avtBarModelBackIconLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // All four click handlers are rebound together from the command group; a null command
            // is passed to ViewAdapter.onClick as it is.
            ViewAdapter.onClick(this.ivTitleBack, avtBarModelBackCommand);
            ViewAdapter.onClick(this.ivTitleRight, avtBarModelRightIcon1Command);
            ViewAdapter.onClick(this.ivTitleRightSpare, avtBarModelRightIcon2Command);
            ViewAdapter.onClick(this.tvTitleRight, avtBarModelRightTextCommand);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The int is used directly as a View visibility constant; with no model it is 0, which
            // is View.VISIBLE.
            this.ivTitleRight.setVisibility(avtBarModelRightIcon1VisibilityGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewAdapter.loadUrl(this.ivTitleRight, avtBarModelRightIcon1LiveDataGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.ivTitleRightSpare.setVisibility(avtBarModelRightIcon2VisibilityGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewAdapter.loadUrl(this.ivTitleRightSpare, avtBarModelRightIcon2LiveDataGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Shows or hides the whole right-side LinearLayout; the visibility of the views inside
            // it is set separately by its own bits.
            this.layoutTitleRight.setVisibility(avtBarModelRightLayoutLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.tvLayoutTitle, avtBarModelTitleLiveDataGetValue);
        }
        // Only bit 11 reaches this block, so setting a new model does not re-attach the watchers.
        // They need no re-attaching, because each listener reads mAvtBarModel at change time and
        // so follows model swaps.
        if ((dirtyFlags & 0x800L) != 0) {
            // attach the two-way text listeners once, on full invalidation
            TextViewBindingAdapter.setTextWatcher(this.tvLayoutTitle, null, null, null, tvLayoutTitleandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvTitleRight, null, null, null, tvTitleRightandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitleRight, avtBarModelRightTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // Right text, its visibility and its colour are three separate groups, so a colour
            // change alone (bit 5, 0x20) rewrites only the colour.
            this.tvTitleRight.setVisibility(avtBarModelRightVisibilityLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The colour int goes to ViewAdapter.tvTextColor; it is 0 when the model or the field
            // is missing.
            ViewAdapter.tvTextColor(this.tvTitleRight, avtBarModelRightTextColorLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avtBarModel.rightIcon2LiveData
        flag 1 (0x2L): avtBarModel.rightIcon1Visibility
        flag 2 (0x4L): avtBarModel.rightIcon2Visibility
        flag 3 (0x8L): avtBarModel.rightVisibilityLiveData
        flag 4 (0x10L): avtBarModel.backIconLiveData
        flag 5 (0x20L): avtBarModel.rightTextColorLiveData
        flag 6 (0x40L): avtBarModel.rightIcon1LiveData
        flag 7 (0x80L): avtBarModel.titleLiveData
        flag 8 (0x100L): avtBarModel.rightLayoutLiveData
        flag 9 (0x200L): avtBarModel.rightTextLiveData
        flag 10 (0x400L): avtBarModel
        flag 11 (0x800L): null
    flag mapping end*/
}
