/*
 * Shows a bottom-anchored dialog for typing a tag name, with a live character count shown against
 * 20. On confirm, a trimmed non-empty name closes the dialog and is sent to
 * TagLabelApi.searchTagLabels. The response reaches the builder's listener through
 * TagLabelObserver. The count watcher is added in the constructor and again on every attach, after
 * first removing it, and it is removed on detach.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.api.TagLabelApi;

import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.model.entity.TagLabelListEntity;

/**
 * 编辑标签
 */
public class EditTagLabelDialog extends AppCompatDialog {
    public EditText tagInput;
    public TextView countView;
    /**
     * Only afterTextChanged acts. It rewrites the counter after every edit, so typing "abc" shows
     * "3/20".
     */
    public TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            countView.setText(String.valueOf(editable.length()) + "/" + String.valueOf(20));
        }
    };

    public EditTagLabelDialog(Context context, EditTagLabelDialogBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_choose_edit_tag_label);
        tagInput = findViewById(R.id.ev_tag);
        countView = findViewById(R.id.ev_count);
        // The hint shows the same limit of 20 used by the counter.
        String tip = String.format(context.getString(R.string.view_input_long_max), 20);
        tagInput.setHint(tip);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        // One API instance per dialog is captured by the confirm lambda together with the builder.
        TagLabelApi api = new TagLabelApi();
        findViewById(R.id.tv_center).setOnClickListener(view -> onConfirmClick(api, builder, view));
        tagInput.addTextChangedListener(countWatcher);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Trims the text first. An empty or all-space name does nothing and leaves the dialog open.
     */
    public final void onConfirmClick(TagLabelApi api, EditTagLabelDialogBuilder builder, View view) {
        String name = tagInput.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            // The dialog closes before the request is sent, and the result is delivered through
            // TagLabelObserver to the builder's listener.
            dismiss();
            api.searchTagLabels(name).as(RxLifecycleUtil.bindLifecycle()).subscribe(new TagLabelObserver(this, builder));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Uses the shared popup animation and pins the window full-width to the bottom. Back and
        // outside taps both dismiss it.
        window.setWindowAnimations(com.android.module_core.R.style.pop_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single copy of the watcher, even though the constructor
        // already added it.
        tagInput.removeTextChangedListener(countWatcher);
        tagInput.addTextChangedListener(countWatcher);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the watcher, and the next attach adds it back.
        tagInput.removeTextChangedListener(countWatcher);
    }

    /**
     * Same pattern as the other dialog builders: holds the listener and caches the dialog once
     * showDialog has built it.
     */
    public static class EditTagLabelDialogBuilder {
        public Context context;
        public EditTagLabelDialog dialog;
        public OnTagLabelSelectedListener listener;

        public EditTagLabelDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Builds a fresh dialog unless one is cached, and does not cache it itself.
         */
        public EditTagLabelDialog buildDialog() {
            return null == dialog ? new EditTagLabelDialog(context, this) : dialog;
        }

        public EditTagLabelDialogBuilder setListener(OnTagLabelSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public EditTagLabelDialog showDialog() {
            if (null == dialog) {
                dialog = buildDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }
    }

    /**
     * Receives the tag result that TagLabelObserver forwards.
     */
    public interface OnTagLabelSelectedListener {
        void onTagLabelSelected(TagLabelListEntity entity);
    }
}
