/*
 * Generic single-argument mapping from a value of type T to R.
 */
package com.seldavel.goodrx.result;

public interface Function<T, R> {

    R apply(T value);

}
