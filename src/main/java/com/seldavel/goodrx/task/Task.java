package com.seldavel.goodrx.task;

import rx.Observable;

/**
 * TaskRunner and TaskCache key tasks by getId(), so the ID must stay stable.
 */
public interface Task<T> {

    /** Get a unique ID for this task. Tasks with the same ID are considered
     * the same and will have only one instance running. */
    String getId();

    /** Get an observable that produces values for this task */
    Observable<T> observe();
}
