package logger

import android.util.Log

/**
 * Log of the data received from a device: each line goes to logcat under the tag "FileLogger" (no file is written).
 */
object FileLogger {
    fun d(message: String) {
        Log.d("FileLogger", message)
    }
}
