/*
 * Keeps a ConnectivityListener registered only while its lifecycle is started. onStart registers
 * the listener with the ConnectivityReceiver obtained for the application context, onStop
 * unregisters it, and onDestroy does nothing.
 */
package app.lifecycle;

import android.content.Context;

/**
 * desc: 网络连接监听
 */
public final class NetworkStateMonitor implements ConnectivityMonitor{
    public final Context appContext;
    public final ConnectivityListener listener;

    public NetworkStateMonitor(Context context, ConnectivityListener listener) {
        // Keeps the application context, so the monitor holds no reference to an Activity passed
        // in.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    public final void registerListener() { ConnectivityReceiver.get(this.appContext).register(this.listener); }

    public final void unregisterListener() { ConnectivityReceiver.get(this.appContext).unregister(this.listener); }

    @Override
    public void onStart() { this.registerListener(); }

    @Override
    public void onStop() { this.unregisterListener(); }

    @Override
    public void onDestroy() {}
}
