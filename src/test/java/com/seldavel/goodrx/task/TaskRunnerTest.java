/*
 * Tests TaskRunner with immediate schedulers, so the task and every callback run synchronously on
 * the test thread and events records their exact order. The runner's observer logs per-task-id
 * start, error and finish, while recorder callbacks log their own running, value and finished
 * events under a name. Pushed hands out a PublishSubject, so the test decides when values,
 * completion or errors arrive, and counts observe calls to show how many executions were started.
 */
package com.seldavel.goodrx.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class TaskRunnerTest {

    final List<String> events = new ArrayList<>();
    final TaskRunner runner = new TaskRunner(Schedulers.immediate(), Schedulers.immediate(), new TaskRunnerObserver() {
        @Override public void onStarted(String taskId) {
            events.add("started " + taskId);
        }

        // Left empty so that only the callbacks' values appear in events.
        @Override public void onValue(String taskId, Object lastValue) {
        }

        @Override public void onError(String taskId, Throwable error) {
            events.add("error " + taskId);
        }

        @Override public void onFinished(String taskId) {
            events.add("finished " + taskId);
        }
    });

    /** A task whose values the test pushes; it counts how often it is observed. */
    static class Pushed implements Task<Integer> {
        /**
         * A PublishSubject replays no values to late subscribers, so a late callback that still
         * receives a value shows the runner kept it.
         */
        final PublishSubject<Integer> values = PublishSubject.create();
        /**
         * Each observe call marks a new execution of the task.
         */
        int observed;

        @Override public String getId() {
            return "pushed";
        }

        @Override public Observable<Integer> observe() {
            observed++;
            return values;
        }
    }

    TaskState<Integer> recorder(final String name) {
        return new TaskState<Integer>() {
            @Override public void onRunning() {
                events.add(name + " running");
            }

            @Override public void onValue(Integer value) {
                events.add(name + " " + value);
            }

            @Override public void onFinished() {
                events.add(name + " finished");
            }
        };
    }

    @Test
    public void runsOfTheSameTaskIdShareOneExecutionAndALateCallbackGetsTheLastValue() {
        Pushed task = new Pushed();

        // Both runs use the id "pushed", so the second joins the running execution instead of
        // starting another, and observed stays 1.
        runner.run(task, recorder("a"));
        task.values.onNext(1);
        task.values.onNext(2);
        runner.run(task, recorder("b"));
        task.values.onCompleted();

        assertEquals(1, task.observed);
        // A callback hears onRunning before the observer reports the start; the late callback "b"
        // gets onRunning and then at once the last value, 2, not 1.
        assertEquals(Arrays.asList("a running", "started pushed", "a 1", "a 2", "b running", "b 2"), events.subList(0, 6));
        // Six ordered events plus two callback finishes plus the observer's finish give 9.
        assertEquals(9, events.size());
        // Compared as a set because the order in which the two callbacks hear onFinished is not
        // checked.
        assertEquals(new HashSet<>(Arrays.asList("a finished", "b finished")), new HashSet<>(events.subList(6, 8)));
        assertEquals("finished pushed", events.get(8));
    }

    @Test
    public void aFinishedTaskRunsAgainFromTheStart() {
        Pushed task = new Pushed();
        runner.run(task, recorder("a"));
        task.values.onCompleted();

        Pushed again = new Pushed();
        // The new task has the same id, but the earlier execution completed, so the runner
        // observes the new one afresh.
        runner.run(again, recorder("b"));

        assertEquals(1, again.observed);
    }

    @Test
    public void releasedCallbacksGetNothingMore() {
        Pushed task = new Pushed();
        runner.run(task, "screen", recorder("tagged"));
        runner.run(task, recorder("plain"));

        // Releasing by tag removes only the "screen" callback; releaseAllCallbacks then removes
        // "plain" too, so value 2 reaches nobody and, with no completion, no finished events
        // appear.
        runner.releaseTaggedCallbacks("screen");
        task.values.onNext(1);
        runner.releaseAllCallbacks();
        task.values.onNext(2);

        assertEquals(Arrays.asList("tagged running", "started pushed", "plain running", "plain 1"), events);
    }

    @Test
    public void callbacksHearOnFinishedOnAnErrorAndOnlyTheObserverHearsTheError() {
        Pushed task = new Pushed();
        runner.run(task, recorder("a"));

        task.values.onError(new RuntimeException("failed"));

        // On an error the callback hears only onFinished, the observer hears the error, and the
        // observer reports no finish.
        assertEquals(Arrays.asList("a running", "started pushed", "a finished", "error pushed"), events);
    }

    @Test
    public void callbacksMayReleaseCallbacksOrRunTheTaskAgainFromTheirOwnCallbacks() {
        Pushed task = new Pushed();
        TaskState<Integer> releasing = new TaskState<Integer>() {
            @Override public void onRunning() {
            }

            @Override public void onValue(Integer value) {
                events.add("releasing " + value);
                // Releasing from inside onValue removes both "screen" registrations during
                // delivery of value 1, so neither hears value 2.
                runner.releaseTaggedCallbacks("screen");
            }

            @Override public void onFinished() {
            }
        };
        runner.run(task, "screen", releasing);
        runner.run(task, "screen", releasing);
        runner.run(task, recorder("plain"));
        task.values.onNext(1);
        task.values.onNext(2);
        task.values.onCompleted();

        assertEquals(Arrays.asList("plain 2", "plain finished", "finished pushed"), events.subList(events.size() - 3, events.size()));
        assertFalse(events.contains("releasing 2"));

        final Pushed again = new Pushed();
        runner.run(again, new TaskState<Integer>() {
            @Override public void onRunning() {
            }

            @Override public void onValue(Integer value) {
            }

            @Override public void onFinished() {
                // Running the task from its own onFinished starts a second execution instead of
                // joining the one ending, so observed reaches 2; the subject is already completed,
                // so this execution completes at once and "rerun" hears finished.
                runner.run(again, recorder("rerun"));
            }
        });
        runner.run(again, recorder("other"));
        again.values.onCompleted();

        assertEquals(2, again.observed);
        assertTrue(events.contains("rerun finished"));
    }
}
