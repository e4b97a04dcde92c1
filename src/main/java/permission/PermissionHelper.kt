/*
 * Builds a package: URI from the activity's own package name and starts the system app-details
 * settings screen with it, so the user can switch this app's permissions there.
 */
package permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 权限：打开本应用的系统设置页，权限在那里开关
 */
object PermissionHelper {

    /**
     * A device without that settings screen opens nothing.
     */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        try {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        } catch (_: Exception) {
        }
    }
}
