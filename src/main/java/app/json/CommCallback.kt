/*
 * Listener contract for the local device link. A page registers an implementation under a key and
 * drops it with DataFetcher.removeDataCommListener under the same key. No method has a default
 * body, so every implementation handles all of them. The callbacks cover the link state, commands
 * sent and answers received, per-device results keyed by serial number, parameter-table writes and
 * download progress.
 */
package app.json

/**
 * Events of the local device link, delivered to every page registered with
 * DataFetcher.addDataCommListener.
 */
interface CommCallback {
    fun onCommStart()
    fun onCommFinished()
    fun onConnectionChanged(conn: Boolean)
    fun onAutoConnect(isAutoConn: Boolean, conn: Boolean)
    fun onModuleChanged(moduleName: String)
    fun onSendCommand(sendCommMessage: String)
    fun onCommandSent(sendCommMessage: String, byteValue: String, sendSuccessFlag: Boolean, isTeaTextFlag: Boolean)
    fun onResponseReceived(responseMessage: String)
    fun onCommandResponse(isSuccess: Boolean, responseMessage: String)
    fun onCommResult(isSuccess: Boolean, deviceSn: String, responseMessage: String)
    fun onDeviceResponse(isSuccess: Boolean, deviceSn: String, responseMessage: String)
    fun onDeviceConnect(isSuccess: Boolean, deviceSn: String)
    fun onDeviceStatus(isSuccess: Boolean, deviceSn: String)
    fun onDeviceUpdate(isSuccess: Boolean, deviceSn: String)
    fun onTableUpdated(tableUUIDKey: String, isSuccess: Boolean)
    fun onSettingsResult(isSuccess: Boolean)
    fun onDownloadProgress(isSuccess: Boolean, number: Int, result: String, downTimeCount: Int)
    fun onCommCount(commCount: Int)
}
