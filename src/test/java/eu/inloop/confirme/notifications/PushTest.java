package eu.inloop.confirme.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.seldavel.goodrx.result.NetworkError;
import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.result.Success;

import eu.inloop.confirme.App;
import eu.inloop.confirme.HostTest;
import eu.inloop.confirme.R;
import eu.inloop.confirme.modules.NetworkModuleAccess;
import eu.inloop.confirme.ui.scan.ScanActivity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends HostTest {

    static final String FLAG = "pushMessages.applicationVersion";

    App app = (App) RuntimeEnvironment.getApplication();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    List<String> subscriptions() {
        return backend.subscriptions(preferences.getString("device.uuid", null));
    }

    String gcmId() {
        return app.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("registration_id", null);
    }

    /** The app's registration task, talking to the backend as a device of its own. */
    RegisterPushNotificationsTask task(String device) {
        // Setting FLAG true before each task lets the assertions afterwards see whether the task
        // cleared it.
        preferences.edit().putBoolean(FLAG, true).commit();
        return new RegisterPushNotificationsTask(NetworkModuleAccess.pushApi(device), app, preferences);
    }

    static String kind(NetworkOperationResult result) {
        return result.match(Success.class, "success").match(NetworkError.class, "network").otherwise("other");
    }

    @Test
    public void firstStartRegistersForPushOnceAndASecondStartDoesNot() throws Exception {
        // Waiting for FLAG to clear means the startup registration finished; its subscription is
        // "Android:" plus the GCM registration id.
        waitFor(() -> !preferences.getBoolean(FLAG, true));
        assertEquals("Android:" + gcmId(), subscriptions().get(0));

        app.onCreate();
        // The sleep and a looper pass give a second start's background work time to run before
        // checking that no second subscription appeared.
        Thread.sleep(200);
        waitFor(() -> true);

        assertEquals(1, subscriptions().size());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheScanner() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only this broadcast carries a multicast_id, 42, which the assertions below find as the
        // notification id.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("eu.inloop.confirme")
                .putExtra("m", "Nový výrobok").putExtra("multicast_id", "42"));
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("eu.inloop.confirme")
                .putExtra("m", "Bez čísla"));
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("eu.inloop.confirme")
                .putExtra("message_type", "deleted_messages").putExtra("m", "3"));
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(manager).getNotification(42);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals("Nový výrobok", shadowOf(notification).getContentText().toString());
        assertEquals(ScanActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Three broadcasts but two notifications: one of the two other messages posts nothing.
        assertEquals(2, shadowOf(manager).size());
    }

    @Test
    public void appUpdateRegistersAgain() throws Exception {
        // Waits for the startup subscription first, so the count of 2 afterwards comes from the
        // package-replaced broadcast.
        waitFor(() -> subscriptions().size() == 1);

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));

        waitFor(() -> subscriptions().size() == 2);
    }

    @Test
    public void registrationRetriesWhileTheServiceIsUnavailable() throws Exception {
        // The startup registration is awaited so it cannot change FLAG while this test's task
        // runs.
        waitFor(() -> !preferences.getBoolean(FLAG, true));
        String device = UUID.randomUUID().toString();
        RegisterPushNotificationsTask task = task(device);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline; the saved network is restored
        // below.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Run on another thread because first() blocks while the task retries.
        Future<NetworkOperationResult> result = Executors.newSingleThreadExecutor().submit(() -> task.observe().toBlocking().first());
        Thread.sleep(300);
        // Still pending after 300 ms, so the task kept retrying rather than failing.
        assertFalse(result.isDone());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Once the network returns, the task succeeds within 5 seconds, records its subscription
        // for its own device and clears FLAG.
        assertEquals("success", kind(result.get(5, TimeUnit.SECONDS)));
        assertEquals("Android:" + gcmId(), backend.subscriptions(device).get(0));
        waitFor(() -> !preferences.getBoolean(FLAG, true));
    }

    @Test
    public void registrationEndsWithANetworkErrorWhenTheServiceStaysUnavailable() throws Exception {
        waitFor(() -> !preferences.getBoolean(FLAG, true));
        RegisterPushNotificationsTask task = task(UUID.randomUUID().toString());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Future<NetworkOperationResult> result = Executors.newSingleThreadExecutor().submit(() -> task.observe().toBlocking().first());

        // With the network kept off, the task gives up within 10 seconds with a network error, and
        // FLAG stays true so registration stays pending.
        assertEquals("network", kind(result.get(10, TimeUnit.SECONDS)));
        assertTrue(preferences.getBoolean(FLAG, false));
    }

    @Test
    public void registrationOnTheMainThreadEndsWithANetworkError() throws Exception {
        waitFor(() -> !preferences.getBoolean(FLAG, true));
        String device = UUID.randomUUID().toString();
        RegisterPushNotificationsTask task = task(device);

        // Run on the test thread, the task ends with a network error without reaching the server:
        // no subscription, and FLAG stays true.
        assertEquals("network", kind(task.observe().toBlocking().first()));
        assertTrue(backend.subscriptions(device).isEmpty());
        assertTrue(preferences.getBoolean(FLAG, false));
    }
}
