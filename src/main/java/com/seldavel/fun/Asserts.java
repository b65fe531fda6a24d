/*
 * Argument and state checks that throw with the given name in the message when a value is null or
 * a collection is empty.
 */
package com.seldavel.fun;

import java.util.Collection;

public final class Asserts {
    private Asserts() {}

    public static void notNullArgument(Object object,String objectName) {
        if (object == null) {
            throw new IllegalArgumentException("Null value: " + objectName);
        }
    }

    /**
     * Throws IllegalStateException, not IllegalArgumentException; a null collection fails earlier
     * with NullPointerException from isEmpty.
     */
    public static void notEmpty(Collection collection,String objectName) {
        if (collection.isEmpty()) {
            throw new IllegalStateException("Empty collection: " + objectName);
        }
    }
}
