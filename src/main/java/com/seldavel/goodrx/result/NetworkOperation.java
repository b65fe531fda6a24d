package com.seldavel.goodrx.result;

/**
 * Represents all possible result types for classic simple data network operations, e.g. updating user's couch to attending
 */

public interface NetworkOperation extends Operation {
    /**
     * Adds network outcomes to the success and failure callbacks from Operation.
     */
    void onNetworkError();

    void onUnexpectedResponse();
}
