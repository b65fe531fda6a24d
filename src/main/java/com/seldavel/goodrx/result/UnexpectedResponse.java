/*
 * Result kind for unexpected responses, holding the given Throwable as its error; toString prints
 * only the kind name.
 */
package com.seldavel.goodrx.result;

public final class UnexpectedResponse implements ResultValue {

    private final Throwable error;

    public UnexpectedResponse(Throwable error) {
        this.error = error;
    }

    @Override public Throwable getError() {
        return error;
    }

    @Override public String toString() {
        return "UnexpectedResponse";
    }
}
