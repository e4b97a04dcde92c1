package com.brirafen.solar.model.entity;

import android.text.TextUtils;

/**
 * One row of a device's associated (child) device list: a battery pack ("BP"), the collector
 * ("CO") or, with chargerTag "1", the charging pile. Filled field by field from the local
 * device data.
 */
public class ListRelevanceEntity {

    private String deviceSn;
    private String deviceType;
    private String deviceModel;
    private String controlVersion;
    private String socFree;
    private String bmsPower;
    private String batteryCapacity;
    private String chargerTag;
    private String chargerWorkTotalPower;
    private String chargerWorkStateAnalysis;
    private String chargerFailCode;

    /**
     * A row counts as a child device when it names a device (its serial number), or when it is
     * the charging-pile row, which carries no serial number.
     */
    public boolean checkChildFlag() {
        return "1".equals(chargerTag) || !TextUtils.isEmpty(deviceSn);
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getControlVersion() {
        return controlVersion;
    }

    public void setControlVersion(String controlVersion) {
        this.controlVersion = controlVersion;
    }

    public String getSocFree() {
        return socFree;
    }

    public void setSocFree(String socFree) {
        this.socFree = socFree;
    }

    public String getBmsPower() {
        return bmsPower;
    }

    public void setBmsPower(String bmsPower) {
        this.bmsPower = bmsPower;
    }

    public String getBatteryCapacity() {
        return batteryCapacity;
    }

    public void setBatteryCapacity(String batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public String getChargerTag() {
        return chargerTag;
    }

    public void setChargerTag(String chargerTag) {
        this.chargerTag = chargerTag;
    }

    public String getChargerWorkTotalPower() {
        return chargerWorkTotalPower;
    }

    public void setChargerWorkTotalPower(String chargerWorkTotalPower) {
        this.chargerWorkTotalPower = chargerWorkTotalPower;
    }

    public String getChargerWorkStateAnalysis() {
        return chargerWorkStateAnalysis;
    }

    public void setChargerWorkStateAnalysis(String chargerWorkStateAnalysis) {
        this.chargerWorkStateAnalysis = chargerWorkStateAnalysis;
    }

    public String getChargerFailCode() {
        return chargerFailCode;
    }

    public void setChargerFailCode(String chargerFailCode) {
        this.chargerFailCode = chargerFailCode;
    }
}
