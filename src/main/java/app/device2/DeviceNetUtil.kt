/*
 * Helpers for device status, serial and identifier strings, plus queries about the phone's Wi-Fi,
 * location and time zone. Text checks turn raw values from device JSON or serial codes into flags,
 * sub-type codes, fault state, parallel-system labels and version strings, mostly through AppTools
 * text and number conversions. The network helpers read system services through AppContextHolder's
 * application context. getWifiSsid returns nothing unless isWifiEnabled2 and isLocationEnabled
 * both pass, and getScanSsidList builds on it. The object keeps no state of its own; each call
 * reads its inputs or the system fresh.
 */
package app.device2

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import app.comm.AppContextHolder
import app.comm.CommManager
import app.json.ConnectionType
import com.android.module_conn.R
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import org.json.JSONArray
import java.math.BigDecimal
import java.util.HashMap
import java.util.TimeZone
import kotlin.math.abs

object DeviceNetUtil {

    /**
     * Empty or null text gives -1. Otherwise the text goes through AppTools.textToBigDecimal, is
     * truncated to a Long and is passed to extractFlagBit, so the result is -1, 0 or 1.
     */
    fun parseFlagBit(flg:String?):Int{
        if(TextUtils.isEmpty(flg)){
            return -1
        }
        val input = AppTools.textToBigDecimal(flg).toLong()
        val ret = extractFlagBit(input)
        return ret
    }

    /**
     * Every '0' is removed and the rest is trimmed, so spaces between zeros still count as all
     * zero. For example "0 0" becomes " ", which trims to empty and gives true. Null or empty
     * input also gives true.
     */
    fun isAllZero(flg:String?):Boolean{
        if(TextUtils.isEmpty(flg)){
            return true
        }
        val a = flg?.replace("0","")?.trim()
        return TextUtils.isEmpty(a)
    }

    /**
     * A dash counts only after the first character, so "-12" gives false and "A-12" gives true.
     */
    fun hasDash(snCode:String?):Boolean{
        val code = AppTools.textNull(snCode)
        val dashIndex = code.indexOf("-")
        return dashIndex>0
    }

    /**
     * Returns false whenever getWifiSsid gives nothing, which includes Wi-Fi or location being
     * off.
     */
    fun isXiaomiDevice():Boolean {
        val ssid = getWifiSsid()
        if (TextUtils.isEmpty(ssid)) {
            return false
        }
        return ssid.startsWith("MI-8") || ssid.startsWith("MI-F0C")
    }

    /**
     * 是否是特殊型号
     */
    fun isSpecialModel(potName:String?):Boolean {

        // Only the three fixed prefixes match, and the match is case-sensitive.
        val pot = AppTools.textNull(potName)
        if (TextUtils.isEmpty(pot)) {
            return false
        }
        val s = pot!!
        return s.startsWith("86C") || s.startsWith("80C") || s.startsWith("86D")
    }

    /**
     * 是否故障
     */
    fun hasFault(commJson:String?):Boolean{
        // fault、BBfault、faulS、FltFlg 四项之和大于0即为故障
        var fault = BigDecimal.ZERO
        // The four keys are read from the same JSON and summed, so one positive value makes a
        // fault unless other values cancel it. For example, fault "2" with FltFlg "-2" sums to 0
        // and gives no fault.
        val fault_v = AppTools.jsonToKeyCaseValue(commJson,"fault")
        fault = fault.add(parseFaultValue(fault_v!!))

        val BBfault_v = AppTools.jsonToKeyCaseValue(commJson,"BBfault")
        fault = fault.add(parseFaultValue(BBfault_v!!))

        val faulS_v = AppTools.jsonToKeyCaseValue(commJson,"faulS")
        fault = fault.add(parseFaultValue(faulS_v!!))

        val FltFlg_v = AppTools.jsonToKeyCaseValue(commJson,"FltFlg")
        fault = fault.add(parseFaultValue(FltFlg_v!!))

        val isFault = fault.compareTo(BigDecimal.ZERO)>0
        return isFault
    }

    /**
     * Text without brackets goes straight through AppTools.textToBigDecimal. Bracketed text is
     * parsed as a JSON array, and the result is 1 if any number inside a nested array is positive.
     * Top-level scalars are not examined, so "[[0,3]]" gives 1 while "[5]" gives 0. Parse errors
     * and anything else give 0.
     */
    fun parseFaultValue(value:String): BigDecimal {
        if(TextUtils.isEmpty(value)){
            return BigDecimal.ZERO
        }
        if(value.contains("[") || value.contains("]")){
            // 数组类型
            try {
                val fault_v_array = JSONArray(value)
                if(fault_v_array.length()>0){
                    for(i in 0..fault_v_array.length()){
                        // Exceptions are caught per element, so a bad or out-of-range entry ends
                        // only that element's scan and the outer loop moves on to the next
                        // element.
                        try {
                            if(fault_v_array.get(i)!=null){
                                if(fault_v_array.get(i) is JSONArray){
                                    val faultItemJsonArray = fault_v_array.get(i) as JSONArray
                                    if(faultItemJsonArray.length()>=0){
                                        for(ZZ in 0..faultItemJsonArray.length()){
                                            val zz_value = faultItemJsonArray.get(ZZ)
                                            val DEC_zz = AppTools.textToBigDecimal(zz_value.toString())
                                            val index_val = DEC_zz.compareTo(BigDecimal.ZERO)
                                            if(index_val>0){
                                                return BigDecimal.ONE
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (e:Exception){}
                    }
                }
            }catch (e:Exception){
            }
        }else{
            // 非数组
            return AppTools.textToBigDecimal(value)
        }
        return BigDecimal.ZERO
    }



    /**
     * Returns the text after the last '#', but only when at least two '#' are present. Spaces and
     * newlines are stripped first. For example, "a#b #c" becomes "a#b#c", the first '#' is at 1
     * and the last at 3, and the result is "c". A single '#' or no '#' gives "".
     */
    fun getTagAfterHash(tag: String?):String{
        if(TextUtils.isEmpty(tag)){
            return ""
        }
        var input = tag?.trim()?.replace(" ","")?.replace("\n","")
        if(TextUtils.isEmpty(input)){
            return ""
        }

        try {
            val index1 = input?.indexOf("#")?:-1
            val indexFile = input?.lastIndexOf("#")?:-1
            if(index1==-1 && indexFile==-1){
                return ""
            }else{
                if(index1==indexFile){
                    return ""
                }
                // The substring starts at the last '#', and replace then drops that '#'.
                val tags = input?.substring(indexFile)
                return AppTools.textNull(tags?.replace("#",""))
            }
        }catch (e:Exception){
            return AppTools.textNull(input)
        }
    }

    /**
     * Picks the middle part of a tag after spaces and newlines are removed. With no '#' and a dash
     * after the first character, the result is the text between the first and last dash. Otherwise
     * '#' delimiters are used, and text with neither gives the input back.
     */
    fun getSegment(tag: String?):String{
        if(TextUtils.isEmpty(tag)){
            return ""
        }
        var input = tag?.trim()?.replace(" ","")?.replace("\n","")
        if(TextUtils.isEmpty(input)){
            return ""
        }
        input = AppTools.textNull(input)!!

        when {
            input.indexOf("#")==-1 && input.indexOf("-")>0 ->{
                try {
                    val index1 = input.indexOf("-")+1
                    val indexFile = input.lastIndexOf("-")
                    // Equal indices mean two adjacent dashes, as in "A--B", and the whole input is
                    // returned. For "AB-12-CD" the range is 3 to 5 and gives "12". A single dash
                    // makes the start exceed the end, the substring throws, and the catch returns
                    // the whole input.
                    if(index1==indexFile){
                        return AppTools.textNull(input)
                    }else{
                        return input.substring(index1,indexFile)
                    }
                }catch (e:Exception){
                    return AppTools.textNull(input)
                }
            }
            else->{
                try {
                    val index1 = input.indexOf("#")
                    val indexFile = input.lastIndexOf("#")
                    if(index1==-1 && indexFile==-1){
                        return AppTools.textNull(input)
                    }else{
                        // With one '#', the result is everything after it. With several, it is the
                        // text between the first and last '#' with inner '#' removed, so "X#A#B#C"
                        // gives "AB".
                        if(index1==indexFile){
                            return AppTools.textNull(input.substring(index1).replace("#",""))
                        }
                        return AppTools.textNull(input.substring(index1,indexFile).replace("#",""))
                    }
                }catch (e:Exception){
                    return AppTools.textNull(input)
                }
            }
        }
    }

    /**
     * 根据序列号前四位确定设备子类型
     */
    fun mapSubType(potSn:String?):Int{
        // Characters 0-1 select the system and characters 2-3 select the key, so "0205..." maps to
        // 81 and "0135..." maps to 50. Inputs shorter than four characters and unknown systems map
        // to 16.
        val snTemp = DeviceNetUtil.nullToEmpty(potSn)
        if(!TextUtils.isEmpty(snTemp) && snTemp.length>3){
            val sys = snTemp.substring(0,2)
            val skey = snTemp.substring(2,4)
            return when (sys) {
                "01" -> {
                    when (skey) {
                        "35" -> {
                            50
                        }
                        else -> {
                            16
                        }
                    }
                }
                "02" -> {
                    when (skey) {
                        "08" -> {
                            50
                        }
                        "05"->{
                            81
                        }
                        else -> {
                            80
                        }
                    }
                }
                "04" -> {
                    81
                }
                "07" -> {
                    48
                }
                else -> {
                    16
                }
            }

        }
        return 16
    }


    /**
     * 获取时区，单位小时
     */
    fun getTimeZoneHours():Int{
        val tz = TimeZone.getDefault()
        val offsetInMillis = tz.getOffset(System.currentTimeMillis())
        // Integer division truncates toward zero, so +5:30 (19,800,000 ms) gives 5 and -3:30 gives
        // -3. getOffset includes daylight saving at the current moment.
        val offsetInHours = offsetInMillis / (1000 * 60 * 60)

        return  offsetInHours
    }



    /**
     * 获取wifi名称
     */
    fun getWifiSsid():String{
        // Both Wi-Fi and location must be on, otherwise the result is "".
        if(isWifiEnabled2() && isLocationEnabled()){
            var ssid = ""
            // On API 27, the SSID is taken from the active network's extraInfo with every double
            // quote removed. This path applies to any connected active network, not only Wi-Fi.
            if(Build.VERSION.SDK_INT==27){
                //解决android 8.1
                var connectivityManager = AppContextHolder.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var networkInfo:NetworkInfo? = connectivityManager.getActiveNetworkInfo();
                if (networkInfo!=null && true == networkInfo.isConnected()){
                    return DeviceNetUtil.nullToEmpty(networkInfo.extraInfo).replace("\"","")
                } else {
                    return ""
                }
            }else{
                var mWifiManager = AppContextHolder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
                val  wifiInfo = mWifiManager?.connectionInfo
                if(wifiInfo!=null){
                    val temp = DeviceNetUtil.nullToEmpty(wifiInfo.ssid)
                    // Only a quoted SSID is accepted, and its surrounding quotes are stripped by
                    // the regex. An unquoted value falls through and gives "".
                    if(!TextUtils.isEmpty(temp) && temp.startsWith("\"")
                        && temp.endsWith("\"")){
                        ssid = DeviceNetUtil.nullToEmpty(temp)
                        return ssid.replace("^\"|\"$".toRegex(), "")
                    }
                }
            }

            return ssid

        }
        return ""
    }

    /**
     * 扫描到的ssid
     */
    fun getScanSsidList():List<String>{
        // Read once, and used below to leave the connected network out of the list in TCP mode.
        val connName = getWifiSsid()
        val scanSsidList = mutableListOf<String>()
        val mWifiManager = AppContextHolder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val mScanWifi = mWifiManager.getScanResults()
        if(mScanWifi!=null && mScanWifi.size>0){
            val temp = HashMap<String,String>()
            // Entries with frequencies strictly between 4901 and 5899 MHz (the 5 GHz band) are
            // skipped.
            for(scan in mScanWifi){
                //过滤5G频道
                if (scan.frequency > 4901 && scan.frequency < 5899) {
                    continue
                }
                var name = AppTools.textNull(scan.SSID)
                if(!TextUtils.isEmpty(name)){
                    // In TCP connection mode, the network the phone is joined to is excluded. In
                    // other modes it stays in the list.
                    if(ConnectionType.CONN_TYPE_TCP==CommManager.connType && !TextUtils.isEmpty(connName) && connName == name){

                    }else{
                        // Keying the map by name removes duplicate SSIDs, so the list follows
                        // HashMap order rather than scan order.
                        temp[name] = name
                    }

                }
            }
            if(temp.size>0){
                scanSsidList.addAll(temp.values)
            }
        }

        return scanSsidList
    }

    /**
     * 解析并联系统
     */
    fun describeParallelSystem(PL:String?):String{
        // The value is split into bit groups. Bits 0-3 hold the system type (0 means single unit),
        // bits 4-7 hold the position, and the higher bits hold the L index. For example, 291
        // (0x123) gives type 3, position 2 and L1, and the output is three resource strings and
        // "L1" joined by commas.
        if(TextUtils.isEmpty(PL)){
            return ""
        }
        val value = AppTools.textToBigDecimal(PL).toInt()

        // 低4位：并联系统类型；次4位：并联位；其余高位：L序号
        val nums = value % 16
        if (nums == 0) {
            return BaseApplication.context.resources.getString(R.string.view_device_part_single)
        }
        val Y1 = value / 16
        val X = Y1 % 16
        val Y = Y1 / 16
        val sb = StringBuffer()

        // A type above 3 appends no type label, so the result can start with a comma.
        if (1 == nums) {
            sb.append(BaseApplication.context.resources.getString(R.string.view_device_parallel_system_1))
        } else if (2 == nums) {
            sb.append(BaseApplication.context.resources.getString(R.string.view_device_parallel_system_2))
        } else if (3 == nums) {
            sb.append(BaseApplication.context.resources.getString(R.string.view_device_parallel_system_3))
        }

        if (2 == X) {
            sb.append(",")
            sb.append(BaseApplication.context.resources.getString(R.string.view_device_parallel_2))
        } else if (1 == X) {
            sb.append(",")
            sb.append(BaseApplication.context.resources.getString(R.string.view_device_parallel_1))
        }

        // The L index is appended only for types 2 and 3.
        if (2 == nums || 3 == nums) {
            sb.append(",")
            sb.append("L")
            sb.append(Y)
        }

        return sb.toString()
    }

    /**
     * 获取并联序号，单机时返回-1
     * @param PL 并联信息
     */
    fun getParallelIndex(PL:String?):Int{
        // Uses the same layout as describeParallelSystem and returns bits 4-7 when the low four
        // bits are non-zero. For example, 291 gives 18 % 16 = 2, and 32 (low bits 0) gives -1.
        val info = AppTools.textToBigDecimal(PL).toInt()
        if (info % 16 != 0) {
            val senquence = info / 16 % 16
            return senquence
        }else{
            return -1
        }
    }

    /**
     * 是否07开头
     */
    fun is07Prefix(flg:String?):Boolean{
        // Null, empty or one-character input gives false before substring is reached.
        if(TextUtils.isEmpty(flg) || (flg?.length?:0)<2){
            return false
        }
        val a = flg?.substring(0,2)
        return  "07"==a
    }

    fun isSpecialCode(flg:String?):Boolean{
        if(TextUtils.isEmpty(flg) || (flg?.length?:0)<2){
            return false
        }
        // A dash after the first character or a "07" prefix makes the code special.
        val hasDash = hasDash(flg)
        if(hasDash==true){
            return true
        }
        return is07Prefix(flg)
    }

    fun isEmergencyNumber(flg:String?):Boolean{
        // An exact match against the two literals only; surrounding spaces fail it.
        return "112"==flg || "119"==flg
    }

    fun isEmergencyPair(flg:String?,flg114N:String?):Boolean{
        val hasT = isSpecialCode(flg)
        // True when the first argument is a special code or the second argument equals one of the
        // two literals.
        return hasT || "112"==flg114N  || "119"==flg114N
    }
    fun isNormalCode(flg:String?):Boolean{
        if(TextUtils.isEmpty(flg) || (flg?.length?:0)<2){
            return false
        }
        val a = flg?.substring(0,2)
        // A "09" prefix is never normal. Anything else of length two or more is normal only when
        // isSpecialCode is false.
        if("09"==a){
            return false
        }
        return !isSpecialCode(flg)
    }


    /**
     * 判断定位是否开启
     */
    fun isLocationEnabled(): Boolean {
        val locationManager = AppContextHolder.getContext().getApplicationContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        var networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either the GPS or the network provider being on is enough.
        return  gpsProvider || networkProvider
    }

    /**
     * 检测wifi是否开启
     */
    fun isWifiEnabled2(): Boolean {
        var mWifiManager = AppContextHolder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Comparing with true turns a null platform Boolean into false.
        return true == mWifiManager.isWifiEnabled()
    }


    /**
     * 输出时区，例 +07
     */
    fun getTimeZoneOffsetText(): String {
        val tzHofferset = getTimeZoneHours()
        var offsetHour: String
        // The absolute hour count is padded to two digits and the sign is added afterwards. For
        // example, 5 gives "+05", -10 gives "-10", and 0 gives "+00".
        offsetHour = if (abs(tzHofferset) < 10) {
            "0" + abs(tzHofferset)
        } else {
            java.lang.String.valueOf(abs(tzHofferset))
        }
        if (tzHofferset < 0) {
            offsetHour = "-$offsetHour"
        } else {
            offsetHour = "+$offsetHour"
        }
        return offsetHour
    }

    fun nullToEmpty(text:String?):String{
        var value = text
        if(TextUtils.isEmpty(text)){
            value = ""
        }
        return value!!
    }
    /**
     * 输出时区，例 +0700
     */
    fun getTimeZoneOffsetCode(): String {
        val tz = TimeZone.getDefault()
        // Float division keeps fractional hours, so +5:30 gives 5.5, which splits into h1 = 5 and
        // h2 = 30.
        var tzHofferset = (tz.getOffset(System.currentTimeMillis()) / (1000 * 60 * 60f))
        val value =  tzHofferset
        if (tzHofferset < 0) {
            tzHofferset = -tzHofferset
        }
        // 小时
        val h1 = tzHofferset.toInt()
        // 小数点后的,分钟
        val h2 = (tzHofferset - h1) * 60
        var offsetHour = ""
        if (value < 0) {
            offsetHour = "-"
        } else {
            offsetHour = "+"
        }

        // The digits are the total offset in minutes, zero-padded to four places. For example, +7h
        // gives 420 and "+0420", and +5:30 gives 330 and "+0330".
        val Z = h1*60

        val minute = Z+ h2.toInt()
        if (minute<10) {
            offsetHour = offsetHour + "000" + minute
        } else if (minute<100) {
            offsetHour = offsetHour + "00" + minute
        } else if (minute<1000) {
            offsetHour = offsetHour + "0" + minute
        } else {
            offsetHour = offsetHour + minute
        }

        return offsetHour
    }

    /**
     * 两段版本号合并
     */
    fun joinVersionPair(version1:String,version2:String):String{
        // version1 is copied as is. version2 is padded on the left with zeros to four characters
        // and split after two, so ("1.2", "305") gives "1.2-03-05". A version2 of four or more
        // characters is split as is: "12345" gives "12-345". An empty version1 leaves a leading
        // dash.
        if(TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)){
           return ""
        }
        val sb = StringBuilder()
        if(!TextUtils.isEmpty(version1)){
            sb.append(version1)
        }
        if(!TextUtils.isEmpty(version2)){
            sb.append("-")
            if(version2.length>=4){
                val dds = version2.substring(0,2)
                val ddx = version2.substring(2)
                sb.append(dds)
                sb.append("-")
                sb.append(ddx)
            }else{
                // %4s left-pads with spaces, so any spaces already in version2 also become zeros.
                val format = String.format("%4s",version2)
                val padded = format.replace(" ","0")
                val dds = padded.substring(0,2)
                val ddx = padded.substring(2)
                sb.append(dds)
                sb.append("-")
                sb.append(ddx)
            }
        }
        return sb.toString()
    }


    //解析flg位：取二进制低位起第11位
    fun extractFlagBit(input:Long?):Int{
        if(input==null){
            return -1
        }
        val ve = AppTools.textToBigDecimal(input)
        val flags = ve.toLong()
        // The binary digits from AppTools.tenToTwo are reversed so that index 10 is bit 10, with
        // value 1024. For example, 1024 gives "10000000000", reversed position 10 holds "1", and
        // the result is 1. Fewer than 11 digits means the bit is absent, which gives 0.
        val reversedBits = AppTools.tenToTwo(flags).reversed()
        if(reversedBits.length<11){
            return 0
        }
        val bit = reversedBits.substring(10,11)
        if("0"!=bit){
            return 1
        }else{
            return 0
        }
    }
}
