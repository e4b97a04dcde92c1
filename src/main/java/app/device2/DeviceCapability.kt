package app.device2

import com.android.module_core.util.AppTools

/**
 * Whether this phone can use the Bluetooth link now.
 */
object DeviceCapability {
    fun isEnabled(): Boolean = AppTools.isOpenBlueTooth()
}
