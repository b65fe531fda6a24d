package com.seldavel.goodrx.source;

/**
 * Mutable RX source of data which is hot and can be set with new values
 */

public interface MutableSource<T> extends Source<T> {
    /**
     * Pushes the value to current and future subscribers; the shown implementations reject null.
     */
    void set(T value);
}
