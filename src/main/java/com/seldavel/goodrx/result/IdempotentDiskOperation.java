/*
 * Callback contract joining the storage-error and already-done cases into one interface.
 */
package com.seldavel.goodrx.result;

public interface IdempotentDiskOperation extends DiskOperation, Idempotent {

}
