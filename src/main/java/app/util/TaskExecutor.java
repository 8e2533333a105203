/*
 * Stores an ExecutorService, typed as Object, alongside a new per-instance SimpleMap.
 */
package app.util;

import java.util.concurrent.ExecutorService;

import collection.SimpleMap;

public final class TaskExecutor {

    public final SimpleMap monitor = new SimpleMap();

    public final Object executor;

    public TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }
}
