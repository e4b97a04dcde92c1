/*
 * Contract for wheel and list items. Of its methods, SimpleWheelAdapter reads only getChooseText.
 */
package com.android.module_core.custom.wheel.common;

/**
 * 滚轮/列表选择项：显示文字、取值与可选图标（网络地址或资源 id）。
 */
public interface IWheelItemEntity {

    String getChooseText();

    String getChooseValue();

    boolean isCanIcon();

    boolean isNotEmptyUrl();

    int getChooseIconId();

    String getChooseIconUrl();
}
