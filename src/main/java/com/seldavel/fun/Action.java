/*
 * Callback that consumes one value for its side effects, returning nothing.
 */
package com.seldavel.fun;

public interface Action<T> {
    void apply(T value);
}
