/*
 * Loading dialog in the dialog_loading_style theme with an optional label. Text set before
 * onCreate is held in content and applied once the layout is inflated.
 */
package com.android.module_core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.module_core.R;

/**
 * 加载中对话框：转圈 + 可选的提示文字（DialogManager / LoadDialogManager 使用）。
 */
public class LoadDialog extends Dialog {

    private String content;
    private TextView tvContent;

    public LoadDialog(Activity activity) {
        super(activity, R.style.dialog_loading_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tvContent = findViewById(R.id.tv_content);
        setTvContent(content);
    }

    public void setTvContent(String content) {
        this.content = content;
        // Before onCreate the label view is still null, so only content is stored and onCreate
        // replays it. Null or empty text hides the label with GONE.
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        }
    }
}
