/*
 * Two-argument function used for reduce folds and for combining two Maybe values.
 */
package com.seldavel.fun;

public interface Function2<T1,T2,R> {
    R apply(T1 value1, T2 value2);
}
