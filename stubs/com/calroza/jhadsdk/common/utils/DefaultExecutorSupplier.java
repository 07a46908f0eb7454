package com.calroza.jhadsdk.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the executor supplier of the jhadsdk ad SDK (not served): one shared pool for
 * background work such as network requests.
 */
public class DefaultExecutorSupplier {
    private static final DefaultExecutorSupplier INSTANCE = new DefaultExecutorSupplier();
    private final ExecutorService backgroundTasks = Executors.newCachedThreadPool();

    public static DefaultExecutorSupplier getInstance() {
        return INSTANCE;
    }

    public ExecutorService forBackgroundTasks() {
        return backgroundTasks;
    }
}
