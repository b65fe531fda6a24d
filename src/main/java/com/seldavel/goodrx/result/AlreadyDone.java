/*
 * Marker result value with no error whose text form is its class name.
 */
package com.seldavel.goodrx.result;

public class AlreadyDone implements ResultValue {

    @Override
    public Throwable getError() {
        return null;
    }

    public String toString() {
        return AlreadyDone.class.getSimpleName();
    }

}
