/*
 * Holds one received datagram's sender address, port and text, and can pull out its last
 * comma-separated field.
 */
package net.altevel

import com.android.module_core.util.AppTools

/**
 * @ClassName: DevicePacketEntity
 */
data class DevicePacketEntity(val ip: String, val port: Int, val content: String) {
    /**
     * For "a,b,c" it cuts at the last comma to ",c" and strips commas, giving "c"; without a comma
     * the whole text is returned.
     */
    fun parseLastSegment(): String {
        var last = AppTools.textNull(content)
        val idx = last.lastIndexOf(",")
        if (idx >= 0) {
            last = last.substring(idx, last.length)
            last = last.replace(",", "")
        }
        return last
    }

    override fun toString(): String {
        return "DevicePacketEntity(ip=$ip, port=$port, content=$content)"
    }

}
