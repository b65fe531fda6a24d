/*
 * Result kind for network failures, holding the given Throwable as its error; toString prints only
 * the kind name.
 */
package com.seldavel.goodrx.result;

public final class NetworkError implements ResultValue {

    private final Throwable error;

    public NetworkError(Throwable error) {
        this.error = error;
    }

    @Override public Throwable getError() {
        return error;
    }

    @Override public String toString() {
        return "NetworkError";
    }
}
