package com.seldavel.goodrx.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

/** Executes tasks.
 * - Avoids running duplicate tasks at the same time
 * - Tags callbacks so they can be released on demand
 * - Caches the last value of running tasks so it can provide it instantly
 */
public final class TaskRunner {

    private static final String DEFAULT_TAG = "DEFAULT";

    /**
     * No-op listener so tasksListener is never null when the two-argument constructor is used.
     */
    private static TaskRunnerObserver EMPTY_LISTENER = new TaskRunnerObserver() {
        @Override
        public void onStarted(String taskId) {
        }

        @Override
        public void onValue(String taskId, Object lastValue) {
        }

        @Override
        public void onError(String taskId, Throwable error) {
        }

        @Override
        public void onFinished(String taskId) {
        }
    };

    /**
     * Guards runningTasks and every TaskData's callbacks and lastValue; subscriber callbacks also
     * hold it while they run.
     */
    private final Object LOCK = new Object();
    private final Map<String, TaskData> runningTasks = new HashMap<>();
    private final Scheduler execution;
    private final Scheduler delivery;
    private final TaskRunnerObserver tasksListener;

    public TaskRunner(Scheduler execution, Scheduler delivery, TaskRunnerObserver tasksListener) {
        this.execution = execution;
        this.delivery = delivery;
        this.tasksListener = tasksListener;
    }

    public TaskRunner(Scheduler execution, Scheduler delivery) {
        this(execution, delivery, EMPTY_LISTENER);
    }

    /** Executes a task and register a callback to receive the value and status*/
    public <T> void run(Task<T> task, final TaskState<T> callback) {
        // These callbacks get the "DEFAULT" tag, so releaseTaggedCallbacks("DEFAULT") detaches
        // them.
        run(task, DEFAULT_TAG, callback);
    }

    /** Executes a task and register a callback to receive the value and status. The
     * callback is tagged to the tag passed. You can release this callback from the runner
     * by calling {@link #releaseTaggedCallbacks(String)} to release callbacks with that tag  */
    public <T> void run(Task<T> task, String tag, TaskState<T> callback) {
        synchronized (LOCK) {
            final String taskId = task.getId();
            TaskData<T> taskData = runningTasks.get(taskId);
            // onRunning always comes first, before any replayed value, for both new and joined
            // tasks.
            callback.onRunning();
            if (taskData != null) {
                taskData.callbacks.add(new TaggedCallback<>(callback, tag));
                // null means no value yet, so a task that emits null is not replayed; only the
                // latest value is replayed.
                if (taskData.lastValue != null) {
                    callback.onValue(taskData.lastValue);
                }
            } else {
                Observable<T> taskObservable = task.observe();
                final TaskData<T> newTaskData = new TaskData<>(taskObservable);
                newTaskData.callbacks.add(new TaggedCallback<>(callback, tag));
                // Registered before subscribing, so a run with the same ID during subscription
                // joins this task instead of starting another.
                runningTasks.put(taskId, newTaskData);
                tasksListener.onStarted(taskId);

                // The work runs on the execution scheduler and all callbacks are delivered on the
                // delivery scheduler.
                newTaskData.observable
                        .subscribeOn(execution)
                        .observeOn(delivery)
                        .subscribe(new Subscriber<T>() {
                            @Override
                            public void onCompleted() {
                                synchronized (LOCK) {
                                    // Removed before notifying callbacks; a later run with this
                                    // ID, even from a callback, calls observe() again for a fresh
                                    // run.
                                    runningTasks.remove(taskId);
                                    for (TaggedCallback<T> taskCallback : newTaskData.callbacks) {
                                        taskCallback.callback.onFinished();
                                    }
                                    tasksListener.onFinished(taskId);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                synchronized (LOCK) {
                                    // Callbacks get onFinished, not the error; only the listener
                                    // sees the Throwable, and its onFinished is not called here.
                                    runningTasks.remove(taskId);
                                    for (TaggedCallback<T> taskCallback : newTaskData.callbacks) {
                                        taskCallback.callback.onFinished();
                                    }
                                    tasksListener.onError(taskId, e);
                                }
                            }

                            @Override
                            public void onNext(T value) {
                                synchronized (LOCK) {
                                    // A copy, as a callback may release callbacks or join this
                                    // task while the values are delivered.
                                    for (TaggedCallback<T> taskCallback : new ArrayList<>(newTaskData.callbacks)) {
                                        taskCallback.callback.onValue(value);
                                    }
                                    // Stored after delivery so callbacks registered later receive
                                    // this value at once.
                                    newTaskData.lastValue = value;
                                    tasksListener.onValue(taskId, newTaskData.lastValue);
                                }
                            }
                        });

            }
        }
    }

    /** Detach all tasks callbacks (no tasks will be cancelled) */
    public void releaseAllCallbacks() {
        // Tasks keep running and still report values to tasksListener; only the callbacks are
        // dropped.
        synchronized (LOCK) {
            for (TaskData taskData : runningTasks.values()) {
                taskData.clearCallbacks();
            }
        }
    }

    /** Detach tasks callbacks that have a given tag. Ie, callbacks added with
     * {@link #run(Task, String, TaskState)} with the given tag */
    public void releaseTaggedCallbacks(String tag) {
        synchronized (LOCK) {
            for (TaskData taskData : runningTasks.values()) {
                taskData.clearTaggedCallbacks(tag);
            }
        }
    }

    // SUPPORT CLASSES

    private static class TaggedCallback<T> {

        public final TaskState<T> callback;

        public final String tag;

        public TaggedCallback(TaskState<T> callback, String tag) {
            this.callback = callback;
            this.tag = tag;
        }
    }

    private static class TaskData<T> {

        public final Observable<T> observable;

        /**
         * TaggedCallback keeps identity equality, so a callback registered twice is held twice and
         * gets each value twice.
         */
        public final Set<TaggedCallback<T>> callbacks = new HashSet<>();

        public T lastValue;

        private TaskData(Observable<T> observable) {
            this.observable = observable;
        }

        public void clearCallbacks() {
            callbacks.clear();
        }

        public void clearTaggedCallbacks(String tag) {
            // The iterator's remove is used so entries can be dropped while iterating over the
            // set.
            for (Iterator<TaggedCallback<T>> iterator = callbacks.iterator(); iterator.hasNext(); ) {
                TaggedCallback<T> taggedCallback = iterator.next();
                if (taggedCallback.tag.equals(tag)) {
                    iterator.remove();
                }
            }
        }
    }
}
