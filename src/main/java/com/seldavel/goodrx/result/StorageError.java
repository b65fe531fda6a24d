/*
 * Result kind for storage failures, holding the given Throwable as its error; toString prints only
 * the kind name.
 */
package com.seldavel.goodrx.result;

public final class StorageError implements ResultValue {

    private final Throwable error;

    public StorageError(Throwable error) {
        this.error = error;
    }

    @Override public Throwable getError() {
        return error;
    }

    @Override public String toString() {
        return "StorageError";
    }
}
