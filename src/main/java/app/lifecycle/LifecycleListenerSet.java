/*
 * Keeps a set of lifecycle listeners and passes start, stop and destroy events to them, recording
 * the current state in two flags. A listener added late is told the current state at once, so it
 * does not miss the last transition. Each loop walks a copy from Util.getSnapshot, so listeners
 * may add or remove themselves during a callback.
 */
package app.lifecycle;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleListenerSet implements Lifecycle {
    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can be collected and
     * silently drops out of the set.
     */
    public final Set<LifecycleListener> lifecycleListeners =
            // 以弱引用持有监听器
            Collections.newSetFromMap(new WeakHashMap<>());
    public boolean isStarted;
    /**
     * Nothing in this class clears it once set, so after onDestroy new listeners only ever receive
     * onDestroy.
     */
    public boolean isDestroyed;

    @Override
    public void removeListener(LifecycleListener listener) {
        this.lifecycleListeners.remove(listener);
    }

    @Override
    public void addListener(LifecycleListener listener) {
        this.lifecycleListeners.add(listener);
        // Example: a listener added after onStart and before onStop gets onStart at once; one
        // added before any event gets onStop.
        if (this.isDestroyed) listener.onDestroy();
        else if (this.isStarted) listener.onStart();
        else listener.onStop();
    }

    public void onDestroy() {
        this.isDestroyed = true;
        for (LifecycleListener listener : (List<LifecycleListener>) Util.getSnapshot(this.lifecycleListeners))
            listener.onDestroy();
    }

    public void onStart() {
        this.isStarted = true;
        for (LifecycleListener listener : (List<LifecycleListener>) Util.getSnapshot(this.lifecycleListeners))
            listener.onStart();
    }

    public void onStop() {
        this.isStarted = false;
        for (LifecycleListener listener : (List<LifecycleListener>) Util.getSnapshot(this.lifecycleListeners))
            listener.onStop();
    }
}
