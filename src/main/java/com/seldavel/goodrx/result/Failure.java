/*
 * Result value that carries the throwable given at construction and reports it through getError.
 */
package com.seldavel.goodrx.result;

public final class Failure implements ResultValue {

    private final Throwable throwable;

    public Failure(Throwable throwable) {
        this.throwable = throwable;
    }


    @Override
    public Throwable getError() {
        return throwable;
    }

    public String toString() {
        return Failure.class.getSimpleName();
    }

}
