package app.device

import com.android.module_core.net.ApiRealCall
import com.android.module_core.util.AppTools
import ja.ApiCall
import java.util.TreeMap

class RouterClient {

    /**
     * back: String
     */
    fun requestIndexPage(): ApiCall {
        val query = TreeMap<String, String>()
        val headers = TreeMap<String, String>()
        headers["Authorization"] = "Basic YWRtaW46YWRtaW4="
        return ApiRealCall(
            "http://10.10.100.254",
            true,
            headers,
            false
        ).reqGetString("", query)
    }

    fun statApPage(): ApiCall {
        val query = TreeMap<String, String>()
        val headers = TreeMap<String, String>()
        headers["Authorization"] = "Basic YWRtaW46YWRtaW4="
        headers["Host"] = "10.10.100.254"
        headers["Referer"] = "http://10.10.100.254/"
        headers["Content-Type"] = "text/html"
        return ApiRealCall(
            "http://10.10.100.254",
            true,
            headers,
            false
        ).reqGetString("/status.html", query)
    }

    fun configureStation(routerName: String, routerPassword: String): ApiCall {
        val header = TreeMap<String, String>()
        header["Authorization"] = "Basic YWRtaW46YWRtaW4="
        header["Host"] = "10.10.100.254"
        header["Referer"] = "http://10.10.100.254/status.html"
        header["Accept"] = "text/html,application/xhtml+xml,application/xml"
        header["Origin"] = "http://10.10.100.254"
        header["Content-Type"] = "text/html"
        val form = TreeMap<String, Any>()
        form["sta_setting_ssid"] = AppTools.textNull(routerName)
        form["sta_setting_wpakey"] = AppTools.textNull(routerPassword)
        form["wpakey_hid"] = AppTools.textNull(routerPassword)
        form["restart_time"] = 2000
        form["wifi_mode"] = "STA"
        return ApiRealCall("http://10.10.100.254", true, header, false)
            .reqFormPostString("/do_cmd.html", form)
    }
}
