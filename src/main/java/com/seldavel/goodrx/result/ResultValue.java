package com.seldavel.goodrx.result;

/**
 * Basic Result type, no payload is returned
 */

public interface ResultValue {

    /**
     * Null means this variant carries no error; ifError relies on this.
     */
    Throwable getError();
}
