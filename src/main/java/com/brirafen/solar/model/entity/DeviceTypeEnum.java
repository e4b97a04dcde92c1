/*
 * Lists device categories, each with a short code, a Chinese name and an English name;
 * getDeviceType finds the constant whose code equals a given string.
 */
package com.brirafen.solar.model.entity;

public enum DeviceTypeEnum {
    ALL_DEVICES("ALL","全部设备","All devices"),
    OG_INVERTER("OG","离网逆变器","Off grid inverter"),
    OC_INVERTER("OC","离并逆变器","Off parallel inverter"),
    BATTERY_PACKAGE("BP","电池包","Battery pack"),
    STREET_LAMP("SL","路灯控制器" ,"Street Light"),
    COLLECTOR("CO","采集器","Collector"),
    CONTROLLER("CT","控制器","Controller"),
    OTA_WIFI("OW","WIFI" ,"WIFI"),
    OTHER("OT","其他设备","Other device"),
    ;

    private String code;

    private String name;

    private String nameEn;

    DeviceTypeEnum(String code, String name, String nameEn) {
        this.code = code;
        this.name = name;
        this.nameEn = nameEn;
    }

    /**
     * Linear search in declaration order. An unknown code or null returns null, since
     * getCode().equals(null) is false.
     */
    public static DeviceTypeEnum getDeviceType(String type){
        DeviceTypeEnum[] deviceTypeEnums = DeviceTypeEnum.values();
        for (DeviceTypeEnum item: deviceTypeEnums) {
            if(item.getCode().equals(type)){
                return item;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getCode() {
        return code;
    }
}
