/*
 * Turns wheel items into the strings WheelView draws. The context is only stored and handed back.
 */
package com.android.module_core.custom.wheel.adapter;

import android.content.Context;

import com.android.module_core.custom.wheel.common.IWheelItemEntity;

/**
 * 滚轮文字适配：IWheelItemEntity 显示 getChooseText()，其它对象显示 toString()。
 */
public class SimpleWheelAdapter {

    private final Context context;

    public SimpleWheelAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * IWheelItemEntity is checked before toString. A null item gives empty text, not "null".
     */
    public String getItemText(Object item) {
        if (item instanceof IWheelItemEntity) {
            return ((IWheelItemEntity) item).getChooseText();
        }
        return item == null ? "" : item.toString();
    }
}
