/*
 * Keeps the first task seen for each ID and returns it for any later task with that ID, so callers
 * reuse one instance.
 */
package com.seldavel.goodrx.task;

import java.util.HashMap;
import java.util.Map;

public class TaskCache<T extends Task> {

    private Map<String, T> cached = new HashMap<>();

    public T cache(T task) {
        T cachedTask = cached.get(task.getId());
        if (cachedTask == null) {
            cached.put(task.getId(), task);
            cachedTask = task;
        }
        return cachedTask;
    }
}
