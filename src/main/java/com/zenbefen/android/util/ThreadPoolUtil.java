/*
 * Runs tasks on one shared cached pool, which reuses idle threads and adds new ones on demand. The
 * Future returned by executeCachedThread can later be passed to releaseThreadPool, which cancels
 * the task and interrupts it if it is running; a null Future is ignored.
 */
package com.zenbefen.android.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPoolUtil {
    private static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public static Future<String> executeCachedThread(Runnable runnable) {
        return cachedThreadPool.submit(runnable, null);
    }

    public static void releaseThreadPool(Future<?> future) {
        if (future != null) {
            future.cancel(true);
        }
    }
}
