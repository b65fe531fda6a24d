package com.seldavel.goodrx.result;

/**
 * Represents basic types of classic result operations
 */

public interface Operation {

    /**
     * Callbacks take no arguments; the error is available only through ifError or match.
     */
    void onSuccess();

    void onFailure();
}
