/*
 * Builds the three HTTP requests that DeviceConnector's HTTP mode sends to the module's web page:
 * the index page, the status page and the station-settings form. Each request returns the response
 * body as an Observable<String>. Each one also carries the same fixed Authorization header.
 */
package app.device

import com.android.module_core.net.ApiRealCall
import com.android.module_core.util.AppTools
import io.reactivex.Observable
import java.util.TreeMap

class RouterClient {
    /** The module's web page; -Dsolar.device.http=http://HOST:PORT points it at a local stand-in. */
    private val baseUrl = System.getProperty("solar.device.http") ?: "http://10.10.100.254"

    /**
     * back: String
     */
    fun requestIndexPage(): Observable<String> {
        // The query is empty, and the index page is requested at the root of baseUrl.
        val query = TreeMap<String, String>()
        val headers = TreeMap<String, String>()
        headers["Authorization"] = "Basic YWRtaW46YWRtaW4="
        return ApiRealCall(
            baseUrl,
            true,
            headers,
            false
        ).reqGetString("", query)
    }

    fun statApPage(): Observable<String> {
        val query = TreeMap<String, String>()
        val headers = TreeMap<String, String>()
        headers["Authorization"] = "Basic YWRtaW46YWRtaW4="
        // These Host and Referer values are fixed, so they do not change when baseUrl is
        // overridden.
        headers["Host"] = "10.10.100.254"
        headers["Referer"] = "http://10.10.100.254/"
        headers["Content-Type"] = "text/html"
        return ApiRealCall(
            baseUrl,
            true,
            headers,
            false
        ).reqGetString("/status.html", query)
    }

    fun configureStation(routerName: String, routerPassword: String): Observable<String> {
        val header = TreeMap<String, String>()
        header["Authorization"] = "Basic YWRtaW46YWRtaW4="
        header["Host"] = "10.10.100.254"
        header["Referer"] = "http://10.10.100.254/status.html"
        header["Accept"] = "text/html,application/xhtml+xml,application/xml"
        header["Origin"] = "http://10.10.100.254"
        header["Content-Type"] = "text/html"
        // The password is sent under two field names, together with a fixed restart_time and
        // wifi_mode set to STA.
        val form = TreeMap<String, Any>()
        form["sta_setting_ssid"] = AppTools.textNull(routerName)
        form["sta_setting_wpakey"] = AppTools.textNull(routerPassword)
        form["wpakey_hid"] = AppTools.textNull(routerPassword)
        form["restart_time"] = 2000
        form["wifi_mode"] = "STA"
        return ApiRealCall(baseUrl, true, header, false)
            .reqFormPostString("/do_cmd.html", form)
    }
}
