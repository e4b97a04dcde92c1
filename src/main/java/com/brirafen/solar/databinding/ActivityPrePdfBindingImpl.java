/*
 * Binds the PDF preview screen: a root LinearLayout with an included title bar and a PDFView, with
 * the title bar fed from a BaseViewModel. Setting the view model or invalidating sets mDirtyFlags
 * and requests a rebind. executeBindings later clears the flags under the lock, reads the
 * title-bar model when bit 0 or bit 1 is set, and passes it to the included title binding before
 * running it.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPrePdfBindingImpl extends ActivityPrePdfBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: root in slot 0, the included title layout in slot 1 inside the root, and
        // the PDFView in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.module_core.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // The 2 must match the bindings[2] cast in the private constructor.
        sViewsWithIds.put(com.brirafen.solar.R.id.pdfView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.android.module_core.databinding.LayoutTitleBinding titleBinding;

    public ActivityPrePdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must equal the IncludedLayouts size so every slot is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPrePdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never marks anything dirty.
        super(bindingComponent, root, 0
            , (com.github.barteksc.pdfviewer.PDFView) bindings[2]
            );
        this.titleBinding = (com.android.module_core.databinding.LayoutTitleBinding) bindings[1];
        // Linking the title binding lets it be driven and checked for pending work from here.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment keeps only the invalidate bit, and that bit falls inside the 0x3
                // mask, so a full refresh still pushes the title model.
                mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if this binding's flags or the included title binding's pending work
        // is present.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 48 is handled; every other id returns false.
        if (48 == variableId) {
            setPdfViewModel((com.android.module_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPdfViewModel(@Nullable com.android.module_core.base.BaseViewModel PdfViewModel) {
        // Bit 0x1 marks the view model as changed; notifyPropertyChanged(48) and requestRebind
        // follow.
        this.mPdfViewModel = PdfViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together so a setter running meanwhile keeps its bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.module_core.base.BaseViewModel pdfViewModel = mPdfViewModel;
        com.android.module_core.base.BaseViewModel avtBarModel = null;

        // Example: with flags 0x1 or 0x2, the AND with 0x3 is nonzero, so the title model is read,
        // and null is passed on if pdfViewModel is null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (pdfViewModel != null) {
                    // read pdfViewModel.titleBarViewModel
                    avtBarModel = pdfViewModel.getTitleBarViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBinding.setAvtBarModel(avtBarModel);
        }
        // Always runs the title binding, so its own changes apply even when this binding had no
        // dirty bits.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pdfViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
