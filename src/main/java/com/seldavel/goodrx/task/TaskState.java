package com.seldavel.goodrx.task;

/**
 * onRunning comes first; onFinished follows both completion and error, with no error details.
 */
public interface TaskState<T> {

    /** The task is being run and no value is available */
    void onRunning();

    /** The task has returned a value */
    void onValue(T value);

    /** The task has finished */
    void onFinished();
}
