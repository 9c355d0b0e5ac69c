/*
 * Holds one lazily created cached thread pool shared by its callers, and shuts it down on request.
 */
package com.teldero.hxgtproperty.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtil {

    private static ExecutorService executorService = null;

    /**
     * 获取线程池实例
     */
    public static ExecutorService getInstance() {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }

    /**
     * 关闭线程池
     */
    public static void closeExecutor() {
        if (executorService != null) {
            // shutdown lets submitted tasks finish; the field keeps the stopped pool, so later
            // getInstance calls return that same instance.
            executorService.shutdown();
        }
    }
}
