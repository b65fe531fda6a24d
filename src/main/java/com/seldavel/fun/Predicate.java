/*
 * Boolean test on one value, used to filter, count and search Computation elements.
 */
package com.seldavel.fun;

public interface Predicate<T> {
    boolean test(T value);
}
