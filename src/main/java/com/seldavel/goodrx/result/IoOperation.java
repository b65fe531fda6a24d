/*
 * Callback contract covering both network and disk operation callback sets.
 */
package com.seldavel.goodrx.result;

public interface IoOperation extends NetworkOperation, DiskOperation {

}
