/*
 * Supplies a value on demand and takes no argument.
 */
package com.seldavel.fun;

public interface Producer<T> {
    T produce();
}
