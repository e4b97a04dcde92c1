package logger

import android.util.Log

/**
 * Log of the data received from a device.
 */
object FileLogger {
    fun d(message: String) {
        Log.d("FileLogger", message)
    }
}
