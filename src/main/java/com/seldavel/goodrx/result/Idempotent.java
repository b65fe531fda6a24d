/*
 * Callback contract adding an already-done case to the inherited operation callbacks.
 */
package com.seldavel.goodrx.result;

public interface Idempotent extends Operation {

    void onAlreadyDone();

}
