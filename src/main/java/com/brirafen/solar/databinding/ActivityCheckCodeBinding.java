/*
 * Declares the eleven view fields and the MineEditVM variable of the activity_check_code layout,
 * along with static factories that inflate it or bind an existing view. A subclass finds the
 * views, passes them to the constructor and implements setCheckViewModel, which fills
 * mCheckViewModel. Each factory either takes a binding component or uses DataBindingUtil's
 * default, and casts the result to this type.
 */
package com.brirafen.solar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCheckCodeBinding extends ViewDataBinding {

    /**
     * The fields come in email and mobile pairs, but the pairs do not match exactly: tvEmail is a
     * plain TextView while tvMobile is an HTextView, and tvNation has no email counterpart.
     */
    @NonNull
    public final com.android.module_core.common.MultiEditTextView evEmailCode;
    @NonNull
    public final com.android.module_core.common.MultiEditTextView evMobileCode;
    @NonNull
    public final android.widget.LinearLayout layoutEmail;
    @NonNull
    public final android.widget.LinearLayout layoutMobile;
    @NonNull
    public final android.widget.TextView tvEmail;
    @NonNull
    public final com.brirafen.solar.custom.MsgCodeView tvEmailCode;
    @NonNull
    public final com.android.module_core.custom.shape.HTextView tvEmailNext;
    @NonNull
    public final com.android.module_core.custom.shape.HTextView tvMobile;
    @NonNull
    public final com.brirafen.solar.custom.MsgCodeView tvMobileCode;
    @NonNull
    public final com.android.module_core.custom.shape.HTextView tvMobileNext;
    @NonNull
    public final android.widget.TextView tvNation;
    @Bindable
    protected com.brirafen.solar.vm.MineEditVM mCheckViewModel;

    /**
     * The eleven views are taken in alphabetical order of their field names; a subclass must pass
     * them in this exact order, or two views of the same type, such as the email and mobile code
     * views, would be swapped.
     */
    public ActivityCheckCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.android.module_core.common.MultiEditTextView evEmailCode
        , com.android.module_core.common.MultiEditTextView evMobileCode
        , android.widget.LinearLayout layoutEmail
        , android.widget.LinearLayout layoutMobile
        , android.widget.TextView tvEmail
        , com.brirafen.solar.custom.MsgCodeView tvEmailCode
        , com.android.module_core.custom.shape.HTextView tvEmailNext
        , com.android.module_core.custom.shape.HTextView tvMobile
        , com.brirafen.solar.custom.MsgCodeView tvMobileCode
        , com.android.module_core.custom.shape.HTextView tvMobileNext
        , android.widget.TextView tvNation
        ) {
        // _localFieldCount goes unchanged to ViewDataBinding, which decides how many observable
        // fields the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.evEmailCode = evEmailCode;
        this.evMobileCode = evMobileCode;
        this.layoutEmail = layoutEmail;
        this.layoutMobile = layoutMobile;
        this.tvEmail = tvEmail;
        this.tvEmailCode = tvEmailCode;
        this.tvEmailNext = tvEmailNext;
        this.tvMobile = tvMobile;
        this.tvMobileCode = tvMobileCode;
        this.tvMobileNext = tvMobileNext;
        this.tvNation = tvNation;
    }

    public abstract void setCheckViewModel(@Nullable com.brirafen.solar.vm.MineEditVM CheckViewModel);

    @Nullable
    public com.brirafen.solar.vm.MineEditVM getCheckViewModel() {
        return mCheckViewModel;
    }

    @NonNull
    public static ActivityCheckCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component. When attachToRoot is true, the
        // inflated root is added under root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCheckCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_check_code; the cast needs that layout's binding class
        // to extend this one.
        return (ActivityCheckCodeBinding)inflateInternal(inflater, com.brirafen.solar.R.layout.activity_check_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCheckCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCheckCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (ActivityCheckCodeBinding)inflateInternal(inflater, com.brirafen.solar.R.layout.activity_check_code, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCheckCodeBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated activity_check_code view instead of inflating new views.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCheckCodeBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The deprecated overload passes the caller's component and this layout's id, so the
        // binding looked up belongs to activity_check_code.
        return (ActivityCheckCodeBinding)bind(bindingComponent, view, com.brirafen.solar.R.layout.activity_check_code);
    }
}
