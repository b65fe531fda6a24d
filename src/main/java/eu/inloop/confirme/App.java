/*
 * Sets up the application when the process starts. It builds the dependency graph, starts crash
 * reporting, injects its own fields, sets the default font and may launch the push-notification
 * registration task. component(context) lets other code reach the graph from any Context.
 */
package eu.inloop.confirme;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.task.TaskRunner;
import com.seldavel.goodrx.task.TaskState;

import eu.inloop.confirme.modules.GlobalComponent;
import eu.inloop.confirme.notifications.RegisterPushNotificationsTask;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {

    private GlobalComponent component;

    @Inject
    RegisterPushNotificationsTask notificationsTask;

    @Inject
    TaskRunner taskRunner;

    @Inject
    SharedPreferences preferences;

    /**
     * This callback is given to the task runner; all its methods are empty, so the registration
     * result is ignored.
     */
    private final TaskState<NetworkOperationResult> result = new TaskState<NetworkOperationResult>() {
        @Override
        public void onRunning() {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onValue(NetworkOperationResult networkOperationResult) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // This must run first, because the inject call below reads the component through
        // component(this).
        buildComponentAndInject();
        Fabric.with(this, new Crashlytics());
        // This fills notificationsTask, taskRunner and preferences; subscribeNotifications reads
        // them, so it has to stay after this call.
        component(this).inject(this);
        initCalligraphy();
        subscribeNotifications();

    }

    private void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public void buildComponentAndInject() {
        component = GlobalComponent.Initializer.init(this);
    }

    public static GlobalComponent component(Context context) {
        // The cast fails with ClassCastException if the application is not an App, and the result
        // is null until buildComponentAndInject has run.
        return ((App) context.getApplicationContext()).component;
    }

    private void subscribeNotifications() {
        // The default is true, so the task runs when the preference was never stored.
        if(preferences.getBoolean("pushMessages.applicationVersion", true)){
            taskRunner.run(notificationsTask, result);
        }
    }




}
