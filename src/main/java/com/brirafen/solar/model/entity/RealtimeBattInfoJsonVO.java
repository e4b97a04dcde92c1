/*
 * Carries a battery's BMS cell readings: a list of per-cell voltages, the highest and lowest cell
 * voltages, and the numbers of the cells holding them. All values are BigDecimal, with plain
 * getters and setters and no derived logic.
 */
package com.brirafen.solar.model.entity;

import java.math.BigDecimal;
import java.util.List;

public class RealtimeBattInfoJsonVO {

    List<BigDecimal> bmsVoltageList;
    private BigDecimal maxVoltage2bms; // 最大单体电压
    private BigDecimal minVoltage2bms; // 最小单体电压
    private BigDecimal maxVoltageNum2bms; // 最大电压序号
    private BigDecimal minVoltageNum2bms; // 最小电压序号

    public List<BigDecimal> getBmsVoltageList() {
        return bmsVoltageList;
    }

    public BigDecimal getMaxVoltage2bms() {
        return maxVoltage2bms;
    }

    public BigDecimal getMaxVoltageNum2bms() {
        return maxVoltageNum2bms;
    }

    public BigDecimal getMinVoltage2bms() {
        return minVoltage2bms;
    }

    public BigDecimal getMinVoltageNum2bms() {
        return minVoltageNum2bms;
    }

    public void setBmsVoltageList(List<BigDecimal> bmsVoltageList) {
        this.bmsVoltageList = bmsVoltageList;
    }

    public void setMaxVoltage2bms(BigDecimal maxVoltage2bms) {
        this.maxVoltage2bms = maxVoltage2bms;
    }

    public void setMaxVoltageNum2bms(BigDecimal maxVoltageNum2bms) {
        this.maxVoltageNum2bms = maxVoltageNum2bms;
    }

    public void setMinVoltage2bms(BigDecimal minVoltage2bms) {
        this.minVoltage2bms = minVoltage2bms;
    }

    public void setMinVoltageNum2bms(BigDecimal minVoltageNum2bms) {
        this.minVoltageNum2bms = minVoltageNum2bms;
    }
}
