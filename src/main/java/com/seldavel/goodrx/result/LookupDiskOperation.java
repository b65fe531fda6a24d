/*
 * Callback contract joining the storage-error and not-found cases into one interface.
 */
package com.seldavel.goodrx.result;

public interface LookupDiskOperation extends DiskOperation, Lookup {

}
