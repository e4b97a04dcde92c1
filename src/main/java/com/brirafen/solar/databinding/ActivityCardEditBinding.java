/*
 * Declares the three view fields and the NavHomeCardVM variable of the activity_card_edit layout,
 * along with static factories that inflate or bind it. A subclass finds the views, passes them to
 * the constructor and implements setCardEditVM. The factories take either a given binding
 * component or DataBindingUtil's default, and cast the result to this type.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCardEditBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerBottomView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerTopView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @Bindable
    protected com.brirafen.solar.ui.rescue.vm.NavHomeCardVM mCardEditVM;

    /**
     * The views arrive already found by the subclass. _localFieldCount is passed on unchanged to
     * ViewDataBinding.
     */
    public ActivityCardEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerBottomView
        , androidx.recyclerview.widget.RecyclerView recyclerTopView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerBottomView = recyclerBottomView;
        this.recyclerTopView = recyclerTopView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setCardEditVM(@Nullable com.brirafen.solar.ui.rescue.vm.NavHomeCardVM CardEditVM);

    @Nullable
    public com.brirafen.solar.ui.rescue.vm.NavHomeCardVM getCardEditVM() {
        return mCardEditVM;
    }

    @NonNull
    public static ActivityCardEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. When attachToRoot is true, the inflated root
        // is added to root as a child.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCardEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_card_edit. The cast holds only if that layout produces
        // a subclass of this type.
        return (ActivityCardEditBinding)inflateInternal(inflater, com.brirafen.solar.R.layout.activity_card_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCardEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCardEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller has to add the returned root
        // view to a hierarchy itself.
        return (ActivityCardEditBinding)inflateInternal(inflater, com.brirafen.solar.R.layout.activity_card_edit, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCardEditBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from activity_card_edit instead of inflating a
        // new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCardEditBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The deprecated overload takes the binding component from the caller and names the layout
        // id, so the lookup is tied to activity_card_edit.
        return (ActivityCardEditBinding)bind(bindingComponent, view, com.brirafen.solar.R.layout.activity_card_edit);
    }
}
