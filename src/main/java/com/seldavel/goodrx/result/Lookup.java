/*
 * Callback contract adding a not-found case to the inherited operation callbacks.
 */
package com.seldavel.goodrx.result;

public interface Lookup extends Operation {

    void onNotFound();

}
