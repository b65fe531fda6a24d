package com.seldavel.goodrx.result;

import rx.functions.Action1;

/**
 * Represent result for some computation
 *
 * @param <T> Callback type which will be called when result is available
 */
public interface Result<T> {

    /**
     * The shown implementations invoke at most one callback method, chosen by the held variant.
     */
    void onValue(T callback);

    void ifError(Action1<Throwable> consumer);

    <R> PatternMatching<ResultValue, R> match(Class type, R value);
}
