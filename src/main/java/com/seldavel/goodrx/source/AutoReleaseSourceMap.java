/*
 * Keeps one AutoReleaseMemorySource per key, with all map access guarded by one lock, and lets
 * each source remove its own key once its last subscriber leaves.
 */
package com.seldavel.goodrx.source;

import java.util.HashMap;
import java.util.Map;

public final class AutoReleaseSourceMap<K, V> {

    private final Object LOCK = new Object();
    private final Map<K, AutoReleaseMemorySource<V>> values = new HashMap<>();

    /**
     * Updates only an existing source; if there is no entry the value is dropped, and a null value
     * throws from set.
     */
    public void setIfExists(K key, final V value) {
        synchronized (LOCK) {
            MutableSource<V> oldValue = values.get(key);

            if (oldValue != null) {
                oldValue.set(value);
            }
        }
    }

    public Source<V> getOrCreate(K key) {
        synchronized (LOCK) {
            Source<V> value = values.get(key);

            if (value == null) {
                values.put(key, AutoReleaseMemorySource.empty(() -> {
                    remove(key);
                }));
                // The recursive call re-enters the same lock, because Java monitors are reentrant,
                // and this time finds the new entry.
                value = getOrCreate(key);
            }

            return value;
        }
    }

    public void updateOrCreate(K key, V value) {
        synchronized (LOCK) {
            MutableSource<V> currentValue = values.get(key);

            if (currentValue == null) {
                values.put(key, AutoReleaseMemorySource.from(value, () -> {
                    remove(key);
                }));
            } else {
                currentValue.set(value);
            }
        }
    }

    private void remove(K key) {
        synchronized (LOCK) {
            values.remove(key);
        }
    }
}
