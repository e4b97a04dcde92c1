/*
 * Wraps the network-module status a device reports and turns it into one-time progress log entries
 * for display. The flag methods reduce dev, net and IP to 0 (condition met) or 1. Each builder
 * method copies the entity, stamps the copy with a status code, and records it in a caller-owned
 * map keyed by that code, so a code is emitted only once for as long as the caller keeps the same
 * map. tagLogToValue then maps a copy's currentStatus to a localized string resource.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.net.URLDecoder

/**
 * Network module (WiFi) status reported by the device.
 */
data class NetModuleRootEntity (var IP: String?,
                                var count: Int?,
                                var cycleT: Int?,
                                var dev: Int?,
                                var mode: String?,
                                var net: Int?,
                                var ssid: String?,
                                var v: String?,
                                var wifiSN: String?,
                                var currentStatus: Int?) {


    /**
     * URL-decoded SSID, or the raw SSID if decoding fails
     */
    fun wifiSSIDValue(): String {
        // A null or empty ssid returns "" here, so the decoder is never handed null.
        if (TextUtils.isEmpty(ssid)) return ""

        // The decoder turns %XX escapes and '+' into characters, so "My+Net%21" becomes "My Net!".
        // A malformed escape such as "%G1" throws and falls through to the catch.
        return try {
            URLDecoder.decode(ssid, "utf-8")
        } catch (e: Exception) {
            AppTools.textNull(ssid)
        }
    }

    /**
     * 0 when dev is 3, otherwise 1
     */
    fun devFlag(): Int {
        // A null dev fails the first test, so dev = null and dev = 2 both give 1, and only dev = 3
        // gives 0.
        return if (this.dev != null && this.dev == 3)0 else 1
    }

    /**
     * 0 when net is 3 and an IP other than 0.0.0.0 is set, otherwise 1
     */
    fun netFlag(): Int {
        // TextUtils.equals returns false when IP is null, so net = 3 with a null IP still yields
        // 0.
        return if (net != null && net == 3 && !TextUtils.equals("0.0.0.0", IP)) 0 else 1
    }

    /**
     * 0 when net is at least 2 and the IP is not 0.0.0.0, otherwise 1
     */
    fun routerFlag(): Int {
        return if (this.net != null && this.net!! >= 2 && "0.0.0.0" != IP) 0 else 1
    }


    /**
     * true when both device and network flags are 0
     */
    fun isSuccess(): Boolean {
        return devFlag() == 0 && netFlag() == 0
    }



    /**
     * Adds copies with status 1, 2, 3, 4 and 0 whose conditions hold and that are not cached yet
     */
    fun currentTcpLogToValueInt(lastDevCacheMessageMap: MutableMap<Int ,NetModuleRootEntity>,deviceTypeInt: Int = 0): MutableList<NetModuleRootEntity> {
        // Checks run in the order 1, 2, 3, 4, 0, and the returned list keeps that order. Every
        // entry added here is also written to the map, so a second call with the same map returns
        // only codes whose conditions have become true since.
        var currentTcpLog = mutableListOf<NetModuleRootEntity>()
        val keyValues1 = 1
        if (!lastDevCacheMessageMap.containsKey(keyValues1) && devFlag() == 0){
            // The data-class copy() is shallow, so setting currentStatus on the clone leaves this
            // instance unchanged.
            val clone = copy()
            clone.currentStatus = keyValues1
            currentTcpLog.add(clone)
            lastDevCacheMessageMap[keyValues1] = clone
        }
        val keyValues2 = 2
        // Code 2 has no condition beyond the cache check, so the first call with an empty map
        // always includes it.
        if (!lastDevCacheMessageMap.containsKey(keyValues2)) {
            val clone = copy()
            clone.currentStatus = keyValues2
            currentTcpLog.add(clone)
            lastDevCacheMessageMap[keyValues2] = clone
        }
        val keyValues3 = 3
        if (!TextUtils.isEmpty(IP) && !lastDevCacheMessageMap.containsKey(keyValues3)) {
            val clone = copy()
            clone.currentStatus = keyValues3
            currentTcpLog.add(clone)
            lastDevCacheMessageMap[keyValues3] = clone
        }
        val keyValues4 = 4
        // A nonzero deviceTypeInt suppresses code 4 entirely. Code 0 below ignores deviceTypeInt,
        // so success can be logged without a code 4 entry.
        if (deviceTypeInt == 0  && !lastDevCacheMessageMap.containsKey(keyValues4) && netFlag() == 0) {
            val clone = copy()
            clone.currentStatus = keyValues4
            currentTcpLog.add(clone)
            lastDevCacheMessageMap[keyValues4] = clone
        }
        val keyValues5 = 0
        if ( !lastDevCacheMessageMap.containsKey(keyValues5) && isSuccess()) {
            val clone = copy()
            clone.currentStatus = keyValues5
            currentTcpLog.add(clone)
            lastDevCacheMessageMap[keyValues5] = clone
        }
        return currentTcpLog
    }

    /**
     * Adds copies with status 5 and 6 that are not cached yet
     */
    fun currentTcpConnConfigLogToValueInt(lastDevCacheMessageMap: MutableMap<Int ,NetModuleRootEntity>): MutableList<NetModuleRootEntity> {
        // Each builder uses its own keys (0 to 4 here and above, 5 to 9 below), so one map can be
        // shared by all of them without one method's entry blocking another's.
        val currentTcpConnConfigExistMsgList = mutableListOf<NetModuleRootEntity>()
        val keyValues5 = 5
        if (!lastDevCacheMessageMap.containsKey(keyValues5)){
            val clone = copy()
            clone.currentStatus = keyValues5
            currentTcpConnConfigExistMsgList.add(clone)
            lastDevCacheMessageMap[keyValues5] = clone
        }
        val keyValues6 =  6
        if (!lastDevCacheMessageMap.containsKey(keyValues6)) {
            val clone = copy()
            clone.currentStatus = keyValues6
            currentTcpConnConfigExistMsgList.add(clone)
            lastDevCacheMessageMap[keyValues6] = clone
        }
        return currentTcpConnConfigExistMsgList
    }

    /**
     * Adds a copy with status 7 if not cached yet
     */
    fun currentTcpConnLogToValueInt(lastDevCacheMessageMap: MutableMap<Int ,NetModuleRootEntity>): MutableList<NetModuleRootEntity> {
        val currentTcpConnExistMsgList = mutableListOf<NetModuleRootEntity>()
        val keyValues7 = 7
        // When code 7 is already cached, the returned list is empty.
        if (!lastDevCacheMessageMap.containsKey(keyValues7)){
            val clone = copy()
            clone.currentStatus = keyValues7
            currentTcpConnExistMsgList.add(clone)
            lastDevCacheMessageMap[keyValues7] = clone
        }
        return currentTcpConnExistMsgList
    }

    /**
     * Adds a copy with status 8 if not cached yet
     */
    fun currentRefreshLogToValueInt(lastDevCacheMessageMap: MutableMap<Int ,NetModuleRootEntity>): MutableList<NetModuleRootEntity> {
        val currentRefreshExistMsgList = mutableListOf<NetModuleRootEntity>()
        val keyValues8 = 8
        // The same one-time rule applies: once code 8 is in the map, later calls return an empty
        // list until the caller removes the key.
        if (!lastDevCacheMessageMap.containsKey(keyValues8)){
            val clone = copy()
            clone.currentStatus = keyValues8
            currentRefreshExistMsgList.add(clone)
            lastDevCacheMessageMap[keyValues8] = clone
        }
        return currentRefreshExistMsgList
    }

    /**
     * Adds a copy with status 9 if not cached yet
     */
    fun currentDisconnectLogToValueInt(lastDevCacheMessageMap: MutableMap<Int ,NetModuleRootEntity>): MutableList<NetModuleRootEntity> {
        val currentDisConnectExistMsgList = mutableListOf<NetModuleRootEntity>()
        val keyValues9 = 9
        // Code 9 follows the same pattern.
        if (!lastDevCacheMessageMap.containsKey(keyValues9)){
            val clone = copy()
            clone.currentStatus = keyValues9
            currentDisConnectExistMsgList.add(clone)
            lastDevCacheMessageMap[keyValues9] = clone
        }
        return currentDisConnectExistMsgList
    }




    /**
     * Maps currentStatus to a string from BaseApplication.context resources. Codes 2 and 3 fill a
     * format placeholder with the decoded SSID and the IP. A null status, or a code outside 0 to 9
     * such as 10, falls through to "".
     */
    fun tagLogToValue(): String {

        if (currentStatus != null && 1 == currentStatus) {
            return BaseApplication.context.resources.getString(R.string.view_wifi_logo_connect_device)
        }
        if (currentStatus != null && 2 == currentStatus) {
            return String.format(BaseApplication.context.resources.getString(R.string.view_wifi_logo_connect_ssid), wifiSSIDValue())
        }

        if (currentStatus != null && 3 == currentStatus) {
            return String.format(BaseApplication.context.resources.getString(R.string.view_wifi_logo_connect_IP), AppTools.textNull(IP))
        }

        if (currentStatus != null && 4 == currentStatus) {
            return BaseApplication.context.resources.getString(R.string.view_wifi_logo_connect_server)
        }

        if (currentStatus != null && 0 == currentStatus) {
            return BaseApplication.context.resources.getString(R.string.view_wifi_logo_connect_success)
        }
        if (currentStatus != null && 5 == currentStatus) {
            return BaseApplication.context.resources.getString(R.string.view_wifi_logo_restart)
        }

        if (currentStatus != null && 6 == currentStatus) {
            return BaseApplication.context.resources.getString(R.string.view_wifi_logo_wifi_connect)
        }

        if (currentStatus != null && 7 == currentStatus) {
            return BaseApplication.context.resources.getString(R.string.view_wifi_logo_socket_success)
        }

        if (currentStatus != null && 8 == currentStatus) {
            return BaseApplication.context.resources.getString(R.string.view_wifi_logo_connect_reDiagnose)
        }

        if (currentStatus != null && 9 == currentStatus) {
            return BaseApplication.context.resources.getString(R.string.view_wifi_logo_socket_fail)
        }

        return ""
    }

    /**
     * An ellipsis is appended for every status except 0. A null or unknown status therefore yields
     * just "...".
     */
    fun tagLogToValueUnit(): String {
        return if (currentStatus != null && 0 == currentStatus) {
            tagLogToValue()
        } else tagLogToValue() + "..."
    }


}
