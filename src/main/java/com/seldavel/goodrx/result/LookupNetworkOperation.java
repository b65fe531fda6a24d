/*
 * Callback contract joining network operation callbacks with the not-found case.
 */
package com.seldavel.goodrx.result;

public interface LookupNetworkOperation extends NetworkOperation, Lookup {

}
