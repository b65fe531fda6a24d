/*
 * Result kind for a completed operation; its error is always null.
 */
package com.seldavel.goodrx.result;

public final class Success implements ResultValue {

    @Override public Throwable getError() {
        return null;
    }

    @Override public String toString() {
        return "Success";
    }
}
