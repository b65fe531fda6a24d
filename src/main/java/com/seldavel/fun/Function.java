/*
 * One-argument mapping used by Computation, Maybe and Either to transform values.
 */
package com.seldavel.fun;

public interface Function<T,R> {
    R apply(T value);
}
