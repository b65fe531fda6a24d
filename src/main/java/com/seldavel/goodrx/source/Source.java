package com.seldavel.goodrx.source;

import rx.Observable;

/**
 * RX source of data which always provides newest data when available
 */

public interface Source<T> {
    /**
     * Each new subscriber to the shown implementations first receives the latest value, if one has
     * been set.
     */
    Observable<T> observe();
}
