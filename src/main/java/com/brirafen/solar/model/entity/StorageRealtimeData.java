/*
 * Holds one reading from a storage-type device as a mutable bean: a device serial and two time
 * strings, AC input and output values for three lines named R, S and T, three PV inputs with a
 * total, battery and BMS values, temperatures, and EMS values. Each private field has a plain
 * getter and setter with no validation, conversion or derived values, so a later read returns
 * exactly what a caller last set. Readings use BigDecimal and status codes use Integer, and all of
 * them start null except the three per-input PV powers, which start at zero. Every field type is
 * serializable, so whole instances can go through Java object serialization, and toString is
 * overridden while equals and hashCode are not.
 */
package com.brirafen.solar.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 存储型设备数据
 */

public class StorageRealtimeData implements Serializable {
    /**
     * Stays null until a caller sets it; nothing in this class assigns an identifier, so a newly
     * built instance has a null id.
     */
    private Long id;
    /**
     * Free-form text; nothing here rejects null, blank or repeated serials, so two readings for
     * the same device are simply two separate objects.
     */
    private String deviceSn;
    /**
     * Kept as text rather than a time type, with no parsing or format check, so sorting by string
     * matches time order only if every writer uses one zero-padded layout; for instance '9:05'
     * sorts after '10:00' as text.
     */
    private String dataTime;// 数据时间
    private String createTime;// 入库时间
    /**
     * Input voltages form a group of three fields named R, S and T, followed by matching current
     * and frequency groups; each is set and read on its own, and none is checked against the
     * others.
     */
    private BigDecimal acRInVolt;
    private BigDecimal acSInVolt;
    private BigDecimal acTInVolt;

    private BigDecimal acRInCurr;
    private BigDecimal acSInCurr;
    private BigDecimal acTInCurr;
    private BigDecimal acRInFreq;
    private BigDecimal acSInFreq;
    private BigDecimal acTInFreq;

    /**
     * The output side mirrors the input groups field for field, again as independent R, S and T
     * values with no cross-checks between them.
     */
    private BigDecimal acROutVolt;
    private BigDecimal acSOutVolt;
    private BigDecimal acTOutVolt;
    private BigDecimal acROutCurr;
    private BigDecimal acSOutCurr;
    private BigDecimal acTOutCurr;
    private BigDecimal acROutFreq;
    private BigDecimal acSOutFreq;
    private BigDecimal acTOutFreq;

    /**
     * These totals are stored as given and never recomputed from the per-line voltage and current
     * values above, so keeping them consistent is up to whoever fills the object.
     */
    private BigDecimal acTotalOutActPower;
    private BigDecimal acTotalOutActApparentPower;
    private BigDecimal acTtlInpower;

    /**
     * BigDecimal keeps the supplied digits exactly; compare these values with compareTo rather
     * than equals, because equals also compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal pvVolt;
    private BigDecimal pv2Volt;
    private BigDecimal pv3Volt;
    private BigDecimal pvInCurr;
    private BigDecimal pv2InCurr;
    private BigDecimal pv3InCurr;
    /**
     * Only these three fields start at zero instead of null, so a fresh object reads 0 here; a
     * setter call with null still replaces that default.
     */
    private BigDecimal pvPower= BigDecimal.ZERO;
    private BigDecimal pv2Power= BigDecimal.ZERO;
    private BigDecimal pv3Power= BigDecimal.ZERO;
    /**
     * Not derived from the three per-input powers: with pvPower 100 and pv2Power 50 set, this
     * still reads null until it is set explicitly.
     */
    private BigDecimal pvTotalPower;

    /**
     * Integer codes are stored without range checks or any mapping, and as boxed values they can
     * be null, so unboxing an unset one into an int throws NullPointerException.
     */
    private Integer workMode;
    private BigDecimal loadPercent;

    private BigDecimal eBatCharTotal;// 累计电池充电量
    private BigDecimal eBatDischarTotal;// 累计电池放电量

    private Integer bcStatus;
    private BigDecimal bmsPower;
    /**
     * No range is enforced on these battery values; any BigDecimal, including a negative one, is
     * stored as-is.
     */
    private BigDecimal battSoc;
    private BigDecimal battSoh;
    //电池总容量
    private BigDecimal battCapacity;
    private Integer bmsState;
    private BigDecimal battCurr;
    private Integer cellNumber;
    private BigDecimal battVolt;
    /**
     * Stands on its own and is not computed from the two cumulative battery totals above.
     */
    private BigDecimal totalEnergy;
    /**
     * Each minimum and maximum pair is unchecked, so a minimum above its maximum is stored
     * unchanged.
     */
    private BigDecimal tempMax;
    private BigDecimal tempMin;
    private BigDecimal devTempMax;
    private BigDecimal devTempMin;


    /**
     * This group is independent of the batt-prefixed fields; setting one never updates the other.
     */
    private BigDecimal emsSoc;//能量管理系统
    private BigDecimal emsPower;
    private BigDecimal emsSoh;
    private BigDecimal emsCapacity;

    /**
     * A fresh instance has every field null except pvPower, pv2Power and pv3Power, which their
     * initializers set to zero; reflective bean creation followed by setter calls relies on a
     * public no-argument constructor like this one.
     */
    public StorageRealtimeData() {
    }

    /**
     * Getters hand back the stored reference; BigDecimal is immutable, so a caller holding the
     * result cannot alter the value kept in this object.
     */
    public BigDecimal getAcRInCurr() {
        return acRInCurr;
    }

    public BigDecimal getAcRInFreq() {
        return acRInFreq;
    }

    public BigDecimal getAcRInVolt() {
        return acRInVolt;
    }

    public BigDecimal getAcROutCurr() {
        return acROutCurr;
    }

    public BigDecimal getAcROutFreq() {
        return acROutFreq;
    }

    public BigDecimal getAcROutVolt() {
        return acROutVolt;
    }

    public BigDecimal getAcSInCurr() {
        return acSInCurr;
    }

    public BigDecimal getAcSInFreq() {
        return acSInFreq;
    }

    public BigDecimal getAcSInVolt() {
        return acSInVolt;
    }

    public BigDecimal getAcSOutCurr() {
        return acSOutCurr;
    }

    public BigDecimal getAcSOutFreq() {
        return acSOutFreq;
    }

    public BigDecimal getAcSOutVolt() {
        return acSOutVolt;
    }

    public BigDecimal getAcTInCurr() {
        return acTInCurr;
    }

    public BigDecimal getAcTInFreq() {
        return acTInFreq;
    }

    public BigDecimal getAcTInVolt() {
        return acTInVolt;
    }

    public BigDecimal getAcTOutCurr() {
        return acTOutCurr;
    }

    public BigDecimal getAcTOutFreq() {
        return acTOutFreq;
    }

    public BigDecimal getAcTOutVolt() {
        return acTOutVolt;
    }

    public BigDecimal getAcTotalOutActApparentPower() {
        return acTotalOutActApparentPower;
    }

    public BigDecimal getAcTotalOutActPower() {
        return acTotalOutActPower;
    }

    public BigDecimal getAcTtlInpower() {
        return acTtlInpower;
    }


    public BigDecimal getBattCapacity() {
        return battCapacity;
    }

    public BigDecimal getBattCurr() {
        return battCurr;
    }

    public BigDecimal getBattSoc() {
        return battSoc;
    }

    public BigDecimal getBattSoh() {
        return battSoh;
    }

    public BigDecimal getBattVolt() {
        return battVolt;
    }

    public Integer getBcStatus() {
        return bcStatus;
    }

    public BigDecimal getBmsPower() {
        return bmsPower;
    }

    public Integer getBmsState() {
        return bmsState;
    }

    public Integer getCellNumber() {
        return cellNumber;
    }

    /**
     * Returns exactly the string last set, with no formatting applied, and null before any
     * setCreateTime call.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getDataTime() {
        return dataTime;
    }


    public BigDecimal getDevTempMax() {
        return devTempMax;
    }

    public BigDecimal getDevTempMin() {
        return devTempMin;
    }

    public String getDeviceSn() {
        return deviceSn;
    }


    public BigDecimal getEmsCapacity() {
        return emsCapacity;
    }

    public BigDecimal getEmsPower() {
        return emsPower;
    }

    public BigDecimal getEmsSoc() {
        return emsSoc;
    }

    public BigDecimal getEmsSoh() {
        return emsSoh;
    }

    public Long getId() {
        return id;
    }

    public BigDecimal getLoadPercent() {
        return loadPercent;
    }


    public BigDecimal getPv2InCurr() {
        return pv2InCurr;
    }

    public BigDecimal getPv2Power() {
        return pv2Power;
    }

    public BigDecimal getPv2Volt() {
        return pv2Volt;
    }

    public BigDecimal getPv3InCurr() {
        return pv3InCurr;
    }

    public BigDecimal getPv3Power() {
        return pv3Power;
    }

    public BigDecimal getPv3Volt() {
        return pv3Volt;
    }

    public BigDecimal getPvInCurr() {
        return pvInCurr;
    }

    /**
     * Returns zero on a fresh instance because of the field initializer, unlike most getters here,
     * which return null until set.
     */
    public BigDecimal getPvPower() {
        return pvPower;
    }

    public BigDecimal getPvTotalPower() {
        return pvTotalPower;
    }

    public BigDecimal getPvVolt() {
        return pvVolt;
    }

    public BigDecimal getTempMax() {
        return tempMax;
    }

    public BigDecimal getTempMin() {
        return tempMin;
    }

    public BigDecimal getTotalEnergy() {
        return totalEnergy;
    }

    public Integer getWorkMode() {
        return workMode;
    }

    /**
     * The lowercase e after get keeps the field's spelling, so standard JavaBeans introspection
     * reports the property as eBatCharTotal; a getter named getEBatCharTotal would instead be
     * reported as EBatCharTotal.
     */
    public BigDecimal geteBatCharTotal() {
        return eBatCharTotal;
    }

    public BigDecimal geteBatDischarTotal() {
        return eBatDischarTotal;
    }

    /**
     * Setters store the argument as given, accepting null and any value without checks, and need
     * no particular call order; a later call simply overwrites the earlier value.
     */
    public void setAcRInCurr(BigDecimal acRInCurr) {
        this.acRInCurr = acRInCurr;
    }

    public void setAcRInFreq(BigDecimal acRInFreq) {
        this.acRInFreq = acRInFreq;
    }

    public void setAcRInVolt(BigDecimal acRInVolt) {
        this.acRInVolt = acRInVolt;
    }

    public void setAcROutCurr(BigDecimal acROutCurr) {
        this.acROutCurr = acROutCurr;
    }

    public void setAcROutFreq(BigDecimal acROutFreq) {
        this.acROutFreq = acROutFreq;
    }

    public void setAcROutVolt(BigDecimal acROutVolt) {
        this.acROutVolt = acROutVolt;
    }

    public void setAcSInCurr(BigDecimal acSInCurr) {
        this.acSInCurr = acSInCurr;
    }

    public void setAcSInFreq(BigDecimal acSInFreq) {
        this.acSInFreq = acSInFreq;
    }

    public void setAcSInVolt(BigDecimal acSInVolt) {
        this.acSInVolt = acSInVolt;
    }

    public void setAcSOutCurr(BigDecimal acSOutCurr) {
        this.acSOutCurr = acSOutCurr;
    }

    public void setAcSOutFreq(BigDecimal acSOutFreq) {
        this.acSOutFreq = acSOutFreq;
    }

    public void setAcSOutVolt(BigDecimal acSOutVolt) {
        this.acSOutVolt = acSOutVolt;
    }

    public void setAcTInCurr(BigDecimal acTInCurr) {
        this.acTInCurr = acTInCurr;
    }

    public void setAcTInFreq(BigDecimal acTInFreq) {
        this.acTInFreq = acTInFreq;
    }

    public void setAcTInVolt(BigDecimal acTInVolt) {
        this.acTInVolt = acTInVolt;
    }

    public void setAcTOutCurr(BigDecimal acTOutCurr) {
        this.acTOutCurr = acTOutCurr;
    }

    public void setAcTOutFreq(BigDecimal acTOutFreq) {
        this.acTOutFreq = acTOutFreq;
    }

    public void setAcTOutVolt(BigDecimal acTOutVolt) {
        this.acTOutVolt = acTOutVolt;
    }

    public void setAcTotalOutActApparentPower(BigDecimal acTotalOutActApparentPower) {
        this.acTotalOutActApparentPower = acTotalOutActApparentPower;
    }

    public void setAcTotalOutActPower(BigDecimal acTotalOutActPower) {
        this.acTotalOutActPower = acTotalOutActPower;
    }

    public void setAcTtlInpower(BigDecimal acTtlInpower) {
        this.acTtlInpower = acTtlInpower;
    }

    public void setBattCapacity(BigDecimal battCapacity) {
        this.battCapacity = battCapacity;
    }

    public void setBattCurr(BigDecimal battCurr) {
        this.battCurr = battCurr;
    }

    public void setBattSoc(BigDecimal battSoc) {
        this.battSoc = battSoc;
    }

    public void setBattSoh(BigDecimal battSoh) {
        this.battSoh = battSoh;
    }

    public void setBattVolt(BigDecimal battVolt) {
        this.battVolt = battVolt;
    }

    public void setBcStatus(Integer bcStatus) {
        this.bcStatus = bcStatus;
    }

    public void setBmsPower(BigDecimal bmsPower) {
        this.bmsPower = bmsPower;
    }

    public void setBmsState(Integer bmsState) {
        this.bmsState = bmsState;
    }

    public void setCellNumber(Integer cellNumber) {
        this.cellNumber = cellNumber;
    }

    /**
     * The insertion time is whatever the caller passes; this class never stamps the current time
     * into it.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public void setDevTempMax(BigDecimal devTempMax) {
        this.devTempMax = devTempMax;
    }

    public void setDevTempMin(BigDecimal devTempMin) {
        this.devTempMin = devTempMin;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }


    public void setEmsCapacity(BigDecimal emsCapacity) {
        this.emsCapacity = emsCapacity;
    }

    public void setEmsPower(BigDecimal emsPower) {
        this.emsPower = emsPower;
    }

    public void setEmsSoc(BigDecimal emsSoc) {
        this.emsSoc = emsSoc;
    }

    public void setEmsSoh(BigDecimal emsSoh) {
        this.emsSoh = emsSoh;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLoadPercent(BigDecimal loadPercent) {
        this.loadPercent = loadPercent;
    }


    public void setPv2InCurr(BigDecimal pv2InCurr) {
        this.pv2InCurr = pv2InCurr;
    }

    public void setPv2Power(BigDecimal pv2Power) {
        this.pv2Power = pv2Power;
    }

    public void setPv2Volt(BigDecimal pv2Volt) {
        this.pv2Volt = pv2Volt;
    }

    public void setPv3InCurr(BigDecimal pv3InCurr) {
        this.pv3InCurr = pv3InCurr;
    }

    public void setPv3Power(BigDecimal pv3Power) {
        this.pv3Power = pv3Power;
    }

    public void setPv3Volt(BigDecimal pv3Volt) {
        this.pv3Volt = pv3Volt;
    }

    public void setPvInCurr(BigDecimal pvInCurr) {
        this.pvInCurr = pvInCurr;
    }

    /**
     * Passing null removes the zero default, after which getPvPower returns null and arithmetic on
     * that result throws NullPointerException.
     */
    public void setPvPower(BigDecimal pvPower) {
        this.pvPower = pvPower;
    }


    /**
     * Setting the total leaves the three per-input powers untouched, and setting any of them does
     * not change this total.
     */
    public void setPvTotalPower(BigDecimal pvTotalPower) {
        this.pvTotalPower = pvTotalPower;
    }

    public void setPvVolt(BigDecimal pvVolt) {
        this.pvVolt = pvVolt;
    }

    public void setTempMax(BigDecimal tempMax) {
        this.tempMax = tempMax;
    }

    public void setTempMin(BigDecimal tempMin) {
        this.tempMin = tempMin;
    }

    public void setTotalEnergy(BigDecimal totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public void setWorkMode(Integer workMode) {
        this.workMode = workMode;
    }

    /**
     * Pairs with geteBatCharTotal; both keep the lowercase e, so getter and setter resolve to the
     * same eBatCharTotal property.
     */
    public void seteBatCharTotal(BigDecimal eBatCharTotal) {
        this.eBatCharTotal = eBatCharTotal;
    }

    public void seteBatDischarTotal(BigDecimal eBatDischarTotal) {
        this.eBatDischarTotal = eBatDischarTotal;
    }

    /**
     * Builds the text by plain concatenation, largely in declaration order: strings are wrapped in
     * single quotes, unset fields print as null, and BigDecimal values use their own toString,
     * which can show exponent form such as 1E+3. Since equals and hashCode come from Object, two
     * instances with identical fields stay unequal and a HashSet keeps both.
     */
    @Override
    public String toString() {
        return "StorageRealtimeData{" +
                "id=" + id +
                ", deviceSn='" + deviceSn + '\'' +
                ", dataTime='" + dataTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", acRInVolt=" + acRInVolt +
                ", acSInVolt=" + acSInVolt +
                ", acTInVolt=" + acTInVolt +
                ", acRInCurr=" + acRInCurr +
                ", acSInCurr=" + acSInCurr +
                ", acTInCurr=" + acTInCurr +
                ", acRInFreq=" + acRInFreq +
                ", acSInFreq=" + acSInFreq +
                ", acTInFreq=" + acTInFreq +
                ", acROutVolt=" + acROutVolt +
                ", acSOutVolt=" + acSOutVolt +
                ", acTOutVolt=" + acTOutVolt +
                ", acROutCurr=" + acROutCurr +
                ", acSOutCurr=" + acSOutCurr +
                ", acTOutCurr=" + acTOutCurr +
                ", acROutFreq=" + acROutFreq +
                ", acSOutFreq=" + acSOutFreq +
                ", acTOutFreq=" + acTOutFreq +
                ", acTotalOutActPower=" + acTotalOutActPower +
                ", acTtlInpower=" + acTtlInpower +
                ", pvVolt=" + pvVolt +
                ", pv2Volt=" + pv2Volt +
                ", pv3Volt=" + pv3Volt +
                ", pvInCurr=" + pvInCurr +
                ", pv2InCurr=" + pv2InCurr +
                ", pv3InCurr=" + pv3InCurr +
                ", pvPower=" + pvPower +
                ", pv2Power=" + pv2Power +
                ", pv3Power=" + pv3Power +
                ", pvTotalPower=" + pvTotalPower +
                ", workMode=" + workMode +
                ", loadPercent=" + loadPercent +
                ", bcStatus=" + bcStatus +
                ", bmsPower=" + bmsPower +
                ", battSoc=" + battSoc +
                ", battSoh=" + battSoh +
                ", battCapacity=" + battCapacity +
                ", bmsState=" + bmsState +
                ", battCurr=" + battCurr +
                ", cellNumber=" + cellNumber +
                ", battVolt=" + battVolt +
                ", totalEnergy=" + totalEnergy +
                ", tempMax=" + tempMax +
                ", tempMin=" + tempMin +
                ", devTempMax=" + devTempMax +
                ", devTempMin=" + devTempMin +
                ", emsSoc=" + emsSoc +
                ", emsPower=" + emsPower +
                ", emsSoh=" + emsSoh +
                ", emsCapacity=" + emsCapacity +
                '}';
    }

}
