/*
 * Supplies one lazily created fixed thread pool, shared by every caller, sized to the processor
 * count plus one.
 */
package com.norvetra.util.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    private ThreadPools() {}

    private static class ExecutorHolder {
        /**
         * The holder class, and so the pool, is created on the first getExecutor call; for
         * example, 8 cores give 9 threads.
         */
        private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
        private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(POOL_SIZE);
    }

    public static ExecutorService getExecutor() {
        return ExecutorHolder.EXECUTOR;
    }
}
