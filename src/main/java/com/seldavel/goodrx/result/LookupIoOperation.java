/*
 * Callback contract combining the lookup network and lookup disk callback sets.
 */
package com.seldavel.goodrx.result;

public interface LookupIoOperation extends LookupNetworkOperation, LookupDiskOperation {

}
