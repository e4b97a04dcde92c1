/*
 * Holds charging-station readings as nested lists of BigDecimal, plus device identifiers, and
 * turns selected cells into display strings. sourceList2BigDecimal fetches data[i][j] with bounds
 * and emptiness checks and returns null for anything missing; the public helpers turn that null
 * into an empty string. The work state at chPileS[0][1] is truncated and looked up in a
 * per-language JSON asset, and the total power is read from CPACIN[2][0]. The fault codes are
 * every value of CPFAULT joined by full-width commas.
 */
package com.brirafen.solar.model.entity;

import com.android.module_core.common.MyPreference;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.FileUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

public class ChargingStationDataSaveDTD {

    private List<List<BigDecimal>> CPACIN; //充电桩-ACIN

    private List<List<BigDecimal>> CPFAULT;//充电桩-故障

    private List<List<BigDecimal>> CPINFO;//充电桩-信息

    private List<List<BigDecimal>> chPileS;//充电桩状态信息


    private Integer chgCon;//充电桩总数

    /**
     * 通信协议版本
     */
    private String CommVer;

    private List<List<BigDecimal>> Meter;//电表或电流互感器信息

    /** 逆变器的设备序列号 */
    private String InvSN;

    private String wifiSN;

    private Integer eDtType;


    /**
     * Each level is checked: an outer list rejected by AppTools.isNotEmpty, an i outside
     * 0..size-1, a rejected row or a j outside the row all return null instead of throwing.
     */
    private BigDecimal sourceList2BigDecimal(List<List<BigDecimal>> data,int i,int j){
        if(!AppTools.isNotEmpty(data)){
            return null;
        }
        int iMax = data.size();
        if(i<0 || i>iMax-1){
            return null;
        }
        List<BigDecimal> iData = data.get(i);
        if(!AppTools.isNotEmpty(iData)){
            return null;
        }
        int jMax = iData.size();
        if(j<0 || j>jMax-1){
            return null;
        }
        return iData.get(j);
    }

    private String sourceList2BigDecimalValue(List<List<BigDecimal>> data,int i,int j){
        BigDecimal result = sourceList2BigDecimal(data,i,j);
        // toPlainString avoids exponent notation, so 1E+3 is shown as 1000.
        return null == result ? "" : result.toPlainString();
    }


    //充电桩故障码，序号 CPFAULT
    public String chargerFailCode() {
        return source2Value(CPFAULT);
    }

    //充电桩工作状态解析，序号 chPileS[0][1]
    public String chargerWorkStateAnalysis() {
        BigDecimal result = sourceList2BigDecimal(chPileS,0,1);
        if(null == result){
            return "";
        }
        // ROUND_DOWN at scale 0 truncates toward zero, so 2.9 gives key 2 and -1.5 gives key -1.
        String key = result.setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
        String lang = MyPreference.Companion.getInstance().getLang();
        try {
            // The asset is read and parsed on every call. The JSON is expected to map a language
            // code to an object of state keys and labels.
            String content = FileUtils.readStringFromAssets("file_device_scan_asset" + File.separator + "charging_station.json");
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has(lang)) {
                jsonObject = jsonObject.getJSONObject(lang);
                // A missing language or key, or a read or parse failure caught below, yields the
                // empty string.
                if (jsonObject != null
                        && jsonObject.has(key)) {
                    return jsonObject.getString(key);
                }
            }
        } catch (Exception err) {
        }
        return "";
    }

    //充电桩工作的总功率，序号 CPACIN[2][0]
    public String chargerWorkTotalPowerValue() {
        // Row 2, column 0; returns an empty string when either index is out of range.
        return sourceList2BigDecimalValue(CPACIN,2,0);
    };


    public List<List<BigDecimal>> getCPACIN() {
        return CPACIN;
    }

    public List<List<BigDecimal>> getCPFAULT() {
        return CPFAULT;
    }

    public List<List<BigDecimal>> getCPINFO() {
        return CPINFO;
    }

    public List<List<BigDecimal>> getChPileS() {
        return chPileS;
    }

    public Integer getChgCon() {
        return chgCon;
    }

    public String getCommVer() {
        return CommVer;
    }

    public String getInvSN() {
        return InvSN;
    }

    public List<List<BigDecimal>> getMeter() {
        return Meter;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public Integer geteDtType() {
        return eDtType;
    }

    public void setCPACIN(List<List<BigDecimal>> CPACIN) {
        this.CPACIN = CPACIN;
    }

    public void setCPFAULT(List<List<BigDecimal>> CPFAULT) {
        this.CPFAULT = CPFAULT;
    }

    public void setCPINFO(List<List<BigDecimal>> CPINFO) {
        this.CPINFO = CPINFO;
    }

    public void setChPileS(List<List<BigDecimal>> chPileS) {
        this.chPileS = chPileS;
    }

    public void setChgCon(Integer chgCon) {
        this.chgCon = chgCon;
    }

    public void setCommVer(String commVer) {
        CommVer = commVer;
    }

    public void setInvSN(String invSN) {
        InvSN = invSN;
    }

    public void setMeter(List<List<BigDecimal>> meter) {
        Meter = meter;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public void seteDtType(Integer eDtType) {
        this.eDtType = eDtType;
    }

    public String source2Value(List<List<BigDecimal>> sourceList) {
        if(!AppTools.isNotEmpty(sourceList))
            return "";
        StringBuffer buffer = new StringBuffer();
        for(List<BigDecimal> item : sourceList){
            // Null or empty rows and null values are skipped, so they add no separator.
            if(item == null || item.size() == 0) continue;
            for(BigDecimal i : item){
                if(i == null) continue;
                buffer.append(i.toPlainString()).append("，");
            }
        }
        // Removes only the trailing full-width comma, so rows [1, 2] and [3] give 1，2，3.
        int last = buffer.lastIndexOf("，");
        if(last != -1)
            buffer.deleteCharAt(last);
        return buffer.toString();
    }
}
