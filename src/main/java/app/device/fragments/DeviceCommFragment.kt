/*
 * Base fragment for device pages that listen to communication events. It registers itself with
 * CommManager.delegate under the page tag in createInit and unregisters in onDetach, so callbacks
 * only arrive between those two steps. When the activity is created, it copies the cached device
 * serial into messageBuilder. If refresh is enabled, it then calls loadData in offline mode or
 * initViews otherwise. Every callback is an empty hook for subclasses, except onCommCount, which
 * ends the pull-to-refresh once no commands are pending.
 */
package app.device.fragments

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import app.comm.CommManager
import app.json.CommCallback
import app.parameter.DevicePackageCache
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseViewModel
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity

abstract class DeviceCommFragment<VM : BaseViewModel, B : ViewDataBinding> : BaseFragment<VM, B>(), CommCallback {

    val messageBuilder: StringBuilder by lazy {
        StringBuilder()
    }
    val refreshDelayMillis = 500L
    private var newDevice: Boolean = true;

    abstract fun initViews()
    abstract fun loadData()

    override fun createInit() {
        // onDetach sends the same page tag through removeDataCommListener.
        CommManager.delegate.addDataCommListener(currentPageTagValue, this)
        // A missing extra gives the default true, but a null activity or intent makes the
        // comparison false.
        newDevice = activity?.intent?.getBooleanExtra(DeviceNewActivity.getNewDeviceKey(),true) == true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val currentDeviceSn = DevicePackageCache.getCurrentDeviceSn()
        // An empty serial leaves the builder's previous content untouched; otherwise setLength(0)
        // clears it so a re-created view holds one serial, not two.
        if (!TextUtils.isEmpty(currentDeviceSn)) {
            messageBuilder.setLength(0)
            messageBuilder.append(currentDeviceSn)
        }
        if (isRefreshEnabled()) {
            // Offline mode follows DevicePackageCache.isEnabled(), and the branches are exclusive:
            // an offline page never runs initViews here and an online page never runs loadData
            // here.
            if (isOfflineMode()) {
                loadData()
            } else {
                initViews()
            }
        }

    }

    override fun onDetach() {
        super.onDetach()
        CommManager.delegate.removeDataCommListener(currentPageTagValue)
    }

    /**
     * comm
     */
    override fun onModuleChanged(moduleName: String) {
    }

    override fun onTableUpdated(tableUUIDKey: String, isSuccess: Boolean) {
    }

    override fun onDeviceConnect(isSuccess: Boolean, deviceSn: String) {
    }

    override fun onAutoConnect(isAutoConn: Boolean, conn: Boolean) {
    }

    override fun onConnectionChanged(conn: Boolean) {
    }

    override fun onSendCommand(sendCommMessage: String) {
    }

    override fun onResponseReceived(responseMessage: String) {
    }

    override fun onCommandResponse(isSuccess: Boolean, responseMessage: String) {
    }

    override fun onCommandSent(sendCommMessage: String, byteValue: String, sendSuccessFlag: Boolean, isTeaTextFlag: Boolean) {
    }

    override fun onCommResult(isSuccess: Boolean, deviceSn: String, responseMessage: String) {
    }

    override fun onDeviceResponse(isSuccess: Boolean, deviceSn: String, responseMessage: String) {
    }

    override fun onDeviceStatus(isSuccess: Boolean, deviceSn: String) {
    }

    override fun onDeviceUpdate(isSuccess: Boolean, deviceSn: String) {
    }

    override fun onSettingsResult(isSuccess: Boolean) {
    }

    override fun onDownloadProgress(isSuccess: Boolean, number: Int, result: String, downTimeCount: Int) {
    }

    override fun onCommStart() {
    }

    override fun onCommCount(commCount: Int) {
        // Zero means nothing is pending; onRefreshComplete() may return null, in which case
        // nothing is finished.
        if (commCount == 0) {
            onRefreshComplete()?.finishRefresh()
        }
    }

    override fun onCommFinished() {
    }

    /**
     * Subclasses return false to skip both loadData and initViews in onActivityCreated.
     */
    open fun isRefreshEnabled(): Boolean {
        return true
    }

    /**
     *  离线模式
     */
    fun isOfflineMode(): Boolean {
        return DevicePackageCache.isEnabled()
    }

}
