package eu.inloop.confirme.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.task.TaskRunner;
import com.seldavel.goodrx.task.TaskState;

import eu.inloop.confirme.App;

import javax.inject.Inject;

/**
 * Re-registers for push messages when its broadcast arrives, running the task through the injected
 * TaskRunner.
 */
public class UpdateReceiver extends BroadcastReceiver {
    private static final String TAG = "REGISTER GCM APP UPDATE";
    /**
     * All states are ignored, so no registration result is reported from here.
     */
    private final TaskState<NetworkOperationResult> callback = new TaskState<NetworkOperationResult>() {
        @Override
        public void onRunning() {
        }

        @Override
        public void onValue(NetworkOperationResult networkOperationResult) {
        }

        @Override
        public void onFinished() {
        }
    };
    @Inject
    TaskRunner runner;
    @Inject
    RegisterPushNotificationsTask task;
    @Inject
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The framework creates the receiver before any context is known, so it is injected
        // through the one it receives; the task holds its own application context.
        App.component(context).inject(this);
        runner.run(task, callback);
    }
}
