/*
 * Runs a two-second BLE scan and gives a callback the devices it saw, strongest signal first.
 * startScan sets isScanning, schedules stopScanAndDeliver on the main looper after 2000 ms, then
 * starts an unfiltered scan. scanCallback stores each named result in a map keyed by device
 * address, so a device seen several times keeps only its latest RSSI. Map entries are only ever
 * added, so devices from earlier scans also appear in later results. cancelScan drops the pending
 * delivery without notifying anyone. The object also holds one selected device that other code
 * sets and reads.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import com.android.module_core.util.AppTools
import java.util.Collections

object BluetoothScanner {

    private var deviceCallback: DeviceCallback? = null
    /**
     * Becomes true before the scanner starts and false on stop or cancel; results arriving while
     * it is false are ignored.
     */
    private var isScanning: Boolean = false

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            if (!isScanning) return
            result?.let { scanResult ->
                val devName =
                    AppTools.textNull(scanResult.device.name) // 获取设备名
                val devName2 = AppTools.textNull(scanResult.scanRecord?.deviceName)
                // Prefers the device's own name and falls back to the advertised name; a result
                // with neither is dropped.
                val devName3 = devName.ifEmpty { devName2 }
                if (devName3.isEmpty()) {
                    return
                }
                val address = AppTools.textNull(scanResult.device.address)
                // Keyed by address, so repeated sightings overwrite the entry instead of adding
                // duplicates.
                getDeviceMap()[address] = BlueToothEntity(devName3, scanResult.rssi, scanResult)
            }
        }
    }
    private val devicesMap: Lazy<MutableMap<String, BlueToothEntity>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HashMap<String, BlueToothEntity>() }

    private fun getDeviceMap(): MutableMap<String, BlueToothEntity> = devicesMap.value

    private var selectedEntity: BlueToothEntity? = null

    fun setSelectedEntity(blueTooth: BlueToothEntity) {
        selectedEntity = blueTooth
    }

    fun getSelectedEntity():BlueToothEntity? = selectedEntity

    /**
     * 开始扫描周围设备
     */
    fun startScan(dc: DeviceCallback) {
        deviceCallback = dc
        // The new callback is stored even while a scan runs, but the running scan still delivers
        // to the dc captured when it started, and onScanStarted is not called again.
        if (isScanning) return@startScan
        // 通知开始扫描
        dc.onScanStarted()
        // 1. 配置扫描设置
        val settings = ScanSettings.Builder()
            // 设置扫描模式：
            // - SCAN_MODE_LOW_POWER: 低功耗模式，扫描频率低
            // - SCAN_MODE_BALANCED: 平衡模式，平衡扫描频率和电池消耗
            // - SCAN_MODE_LOW_LATENCY: 低延迟模式，扫描频率高，耗电 ✓
            // - SCAN_MODE_OPPORTUNISTIC: 机会扫描模式，使用其他应用触发的扫描
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            // 设置扫描结果回调类型:
            // - CALLBACK_TYPE_ALL_MATCHES: 所有匹配的扫描结果都回调
            // - CALLBACK_TYPE_FIRST_MATCH: 第一个匹配的扫描结果才回调
            // - CALLBACK_TYPE_MATCH_LOST: 匹配丢失时回调
            .also { it.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES) }
            // 设置报告延迟:
            // - 0: 立即报告每个扫描结果 ✓
            // - >0: 延迟报告
            .also {
                // The zero report delay is set only when offloaded filtering is supported;
                // otherwise the builder's default remains.
                if (bluetoothAdapter.isOffloadedFilteringSupported) {
                    it.setReportDelay(0L)
                }
            }
        isScanning = true//开启扫描立即置为true，然后通过回调判断是否停止
        // 3. 开始扫描
        mainHandler.postDelayed({ stopScanAndDeliver(dc) }, 2 * 1000L)
        bluetoothAdapter.bluetoothLeScanner?.startScan(null, settings.build(), scanCallback)
    }

    /**
     * Stops the scanner, clears the flag and notifies the stop, then delivers a sorted copy, so
     * the callback can change its list without touching the map.
     */
    private fun stopScanAndDeliver(dc: DeviceCallback) {
        bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
        isScanning = false
        dc.onScanStopped()
        val list = ArrayList(getDeviceMap().values)
        Collections.sort(list, SignalStrengthComparator)
        dc.onScanResults(list)
    }

    fun cancelScan() {
        // The only message this private handler ever gets is the delayed delivery, so after a
        // cancel no results are delivered.
        mainHandler.removeCallbacksAndMessages(null)
        bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
        isScanning = false
    }

    fun stopScan(){
        // 停止扫描
        cancelScan()
    }

    interface DeviceCallback{
        fun onScanStarted()
        fun onScanStopped()
        fun onScanResults(devices: MutableList<BlueToothEntity>)
    }

    /**
     * getDeviceName reads the names again from the ScanResult, with the same fallback as
     * scanCallback, instead of returning the stored deviceName.
     */
    data class BlueToothEntity(private var deviceName: String, private var rssi: Int, private var bluetoothEntity: ScanResult) {
        fun getScanResult() = this.bluetoothEntity
        fun getDeviceName(): String {
            val devName =
                AppTools.textNull(this.bluetoothEntity.device.name) // 获取设备名
            // 关键信息：BLE设备特定的广播数据
            val devName2 =
                AppTools.textNull(this.bluetoothEntity.scanRecord?.deviceName) // 从广播数据中获取设备名
            return devName.ifEmpty { devName2 }
        }

        fun getRssi(): Int {
            return rssi
        }
    }

    object SignalStrengthComparator : Comparator<BlueToothEntity> {
        override fun compare(o1: BlueToothEntity?, o2: BlueToothEntity?): Int {
            // Descending RSSI: -40 sorts before -70, because a stronger signal has a less negative
            // value.
            return o2?.getRssi()!!.compareTo(o1?.getRssi()!!)
        }
    }
}
