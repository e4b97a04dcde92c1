/*
 * Contract the screens use to talk to a connected device: listener registration, one-off or
 * repeated reads, writes, and connection control. Most request methods take the same delaySeconds,
 * intervalSeconds and totalCount parameters, so callers schedule each of them the same way.
 */
package app.json

/**
 * The local device link as the screens see it. CommManager forwards every call to the link in use:
 * DeviceConnector (WiFi: TCP, UDP or the module's web page) or CommunicationManager (BLE), both
 * built on WifiLocalSession. Replies reach the screens through the CommCallback registered here.
 */
interface DataFetcher {
    fun disposeAll()
    /**
     * Listeners are stored under dataCommKey. removeDataCommListener takes the same key, so a page
     * should use one stable key for both calls.
     */
    fun addDataCommListener(dataCommKey: String?, dataCommListener: CommCallback)
    fun removeDataCommListener(dataCommKey: String?)
    fun stopConnectionCheck()
    fun startModeQuery(delaySeconds: Int, periodSeconds: Int)
    fun stopModeQuery()
    fun sendBytes(data: ByteArray)
    fun refreshAll(start: Boolean)
    fun stopPolling(start: Boolean)
    fun getParameter(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean)
    fun getBasicInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean)
    fun getBasicInfoAndNotify(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean)
    fun getSoftwareVersion(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean, showProgress: Boolean)
    fun getMode(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean, showProgress: Boolean)
    fun getDate(delaySeconds: Int, intervalSeconds: Int, totalCount: Int)
    fun setNetwork(evSsid: String, evPassword: String, delaySeconds: Int, intervalSeconds: Int, totalCount: Int)
    fun getDebugKey(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean)
    fun getDevTestInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean)
    fun setParameter(tableUUIDKey: String, message: String, delaySeconds: Int, intervalSeconds: Int, totalCount: Int)
    fun startAutoTest(message: String, delaySeconds: Int, intervalSeconds: Int, totalCount: Int)
    fun getRealInfo(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean)
    fun getRealInfoAndNotify(delaySeconds: Int, intervalSeconds: Int, totalCount: Int, forceRefresh: Boolean)
    fun sendUpperComm(message: String, dispatchNow: Boolean, delaySeconds: Int, intervalSeconds: Int, totalCount: Int)
    fun sendNotice(message: String, force: Boolean = false)
    fun isConnected(): Boolean
    /**
     * connectionState defaults to null. Its values name the TCP, UDP and HTTP ways of reaching a
     * WiFi module.
     */
    fun configureModule(connectFlag: Boolean, isInit: Boolean, connectionState: ConnectionState? = null)
    fun stopConnection()
    fun closeConnection()
}
