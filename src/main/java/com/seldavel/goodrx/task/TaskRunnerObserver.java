package com.seldavel.goodrx.task;

/** Receives notifications from task executions */
public interface TaskRunnerObserver {

    /** A given task was started */
    void onStarted(String taskId);

    /** A given task has generated a given result */
    void onValue(String taskId, Object lastValue);

    /** A given task has caused an error while executing */
    void onError(String taskId, Throwable error);

    /** A given task has finished executing */
    void onFinished(String taskId);
}
