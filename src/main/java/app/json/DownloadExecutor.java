/*
 * Process-wide holder of one cached thread pool, created eagerly when the class loads and reached
 * through getInstance.
 */
package app.json;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background threads for sockets, downloads and file work.
 */
public class DownloadExecutor {

    private static final DownloadExecutor INSTANCE = new DownloadExecutor();

    /**
     * A cached pool starts a new thread whenever none is idle and drops idle threads later, so the
     * thread count has no fixed limit.
     */
    private final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public static DownloadExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * getExecutor and getCachedThreadPool return the same pool.
     */
    public ExecutorService getExecutor() {
        return cachedThreadPool;
    }

    public ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }
}
