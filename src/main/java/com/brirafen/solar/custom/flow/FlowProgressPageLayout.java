/*
 * Shows a single-page, two-step progress header: the current step number, a step title chosen by
 * the active connection type, and one of two side icons. The constructors inflate the layout and
 * start at step 0, and callers then move it with setProgressIndex. The height is fixed at 87dp,
 * and the width follows an exact parent size or else the window width.
 */
package com.brirafen.solar.custom.flow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.comm.CommManager;

import app.json.ConnectionType;

import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;

public class FlowProgressPageLayout extends RelativeLayout {
    private TextView tvIndexView;
    private TextView tvContent;
    private ImageView ivLeftIcon,ivRightIcon;

    public FlowProgressPageLayout(Context context) {
        super(context);
        initView();
    }

    public FlowProgressPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_flow_page_progress,this,true);
        tvIndexView = findViewById(R.id.tv_index);
        tvContent = findViewById(R.id.tv_text);
        ivLeftIcon = findViewById(R.id.iv_left_progress);
        ivRightIcon = findViewById(R.id.iv_right_progress);
        // Sets the initial title, the number 1 and the icons before any caller picks a step.
        setProgressIndex(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = 0;
        if (MeasureSpec.EXACTLY == widthMode){
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        }else {
            widthSize = DisplayUtil.getWindowWidth(getContext());
        }
        setMeasuredDimension(widthSize, DisplayUtil.dp2px(getContext(),87));
    }
    @SuppressLint("SetTextI18n")
    public void setProgressIndex(int position) {
        // Bluetooth and TCP show different first-step text but share the second; for any other
        // connection type the previous text stays. Any position other than 0 counts as the second
        // step.
        if(ConnectionType.CONN_TYPE_BLUETOOTH == CommManager.INSTANCE.getConnType()) {
            String text = position ==0 ? getContext().getResources().getString(R.string.view_connect_bt_connect):getContext().getResources().getString(R.string.view_wifi_setting_step2);
            tvContent.setText(text);
        }else if(ConnectionType.CONN_TYPE_TCP == CommManager.INSTANCE.getConnType()){
            String text = position ==0 ? getContext().getResources().getString(R.string.view_wifi_setting_step1):getContext().getResources().getString(R.string.view_wifi_setting_step2);
            tvContent.setText(text);
        }
        tvIndexView.setText(String.valueOf(position + 1));
        // Only position 1 shows the left icon and only position 0 shows the right one, so any
        // other position hides both.
        ivLeftIcon.setVisibility(1==position ? View.VISIBLE:View.INVISIBLE);
        ivRightIcon.setVisibility(position==0 ? View.VISIBLE:View.INVISIBLE);
    }
}
