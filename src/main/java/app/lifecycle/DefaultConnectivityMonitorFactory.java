/*
 * Chooses the connectivity monitor for a context. It compares the result of b0.a_2.a for
 * ACCESS_NETWORK_STATE with PERMISSION_GRANTED and logs the outcome. It returns a
 * NetworkStateMonitor when they match and a NullConnectivityMonitor otherwise.
 */
package app.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class DefaultConnectivityMonitorFactory implements ConnectivityMonitorFactory {
    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        boolean isConnectivityPermissionGranted =
                PackageManager.PERMISSION_GRANTED
                        == b0.a_2.a(
                        context, android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Nothing is logged unless the ConnectivityMonitor tag is loggable at DEBUG level.
        if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
            Log.d(
                    "ConnectivityMonitor",
                    isConnectivityPermissionGranted
                            ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
                            : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
        }

        return isConnectivityPermissionGranted
                        ? new NetworkStateMonitor(context, listener)
                        : new NullConnectivityMonitor();
    }
}
