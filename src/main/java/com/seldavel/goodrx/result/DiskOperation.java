/*
 * Callback contract that adds a storage-error case to the inherited operation callbacks.
 */
package com.seldavel.goodrx.result;

public interface DiskOperation extends Operation {

    void onStorageError();

}
