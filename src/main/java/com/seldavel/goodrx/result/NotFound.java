/*
 * Result kind for a lookup that found nothing; it carries no error.
 */
package com.seldavel.goodrx.result;

public class NotFound implements ResultValue {

    @Override public Throwable getError() {
        return null;
    }

    @Override public String toString() {
        return "NotFound";
    }
}
