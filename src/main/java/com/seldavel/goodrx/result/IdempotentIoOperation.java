/*
 * Callback contract combining the idempotent network and idempotent disk callback sets.
 */
package com.seldavel.goodrx.result;

public interface IdempotentIoOperation extends IdempotentNetworkOperation, IdempotentDiskOperation {

}
