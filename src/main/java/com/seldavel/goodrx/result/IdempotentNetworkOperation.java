/*
 * Callback contract joining network operation callbacks with the already-done case.
 */
package com.seldavel.goodrx.result;

public interface IdempotentNetworkOperation extends NetworkOperation, Idempotent {

}
