/*
 * Maps integer codes to parameter-category constants, each carrying a code and a Chinese display
 * name, and resolves a code back to its constant by a linear search over values().
 */
package com.brirafen.solar.model.entity.parameter;

/**
 * Description :参数使用枚举
 */
public enum SettingUseTypeEnum {

    GENERAL_PARAMETER(0,"通用参数"),   //通用参数
    PROTECTION_PARAMETER(1,"保护参数"), //保护参数
    CURVE_PARAMETER(2,"曲线参数"), //曲线参数
    BATTERY_PARAMETER(3,"电池参数"), //电池参数
    ECONOMIC_MODEL_PARAMETER(4,"经济模式参数"), //经济模式参数
    ECONOMIC_MODEL_PARAMETER_ATTACH(10,"经济模式参数-附加10段"), //经济模式参数-附加10段
    SPECIAL_BUTTON_PARAMETERS(5,"特殊按钮"),//特殊按钮参数
    SPECIAL_BASICS(0,"基础设置"),//基础设置参数
    SPECIAL_SENIOR(1,"高级设置");//高级设置参数


    private Integer code;
    private String name;

    SettingUseTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Returns the first constant in declaration order whose code matches, or null if none does.
     * SPECIAL_BASICS and SPECIAL_SENIOR reuse codes 0 and 1, so getByCode(0) yields
     * GENERAL_PARAMETER and getByCode(1) yields PROTECTION_PARAMETER. A null argument throws
     * NullPointerException at intValue().
     */
    public static SettingUseTypeEnum getByCode(Integer code){
        for(SettingUseTypeEnum type : SettingUseTypeEnum.values()){
            if(type.getCode().intValue() == code.intValue()){
                return type;
            }
        }
        return null;
    }


    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
