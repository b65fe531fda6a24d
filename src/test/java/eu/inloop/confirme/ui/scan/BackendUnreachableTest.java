/*
 * Runs a scan, a logout and a push registration against an address where nothing listens, and
 * checks each failure path: the reveal turns pink with the connection-lost text, logout keeps the
 * user, and push registration ends with a network error.
 */
package eu.inloop.confirme.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.seldavel.goodrx.result.NetworkError;
import com.seldavel.goodrx.result.NetworkOperationResult;

import eu.inloop.confirme.R;
import eu.inloop.confirme.modules.NetworkModuleAccess;
import eu.inloop.confirme.notifications.RegisterPushNotificationsTask;

import java.net.ServerSocket;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BackendUnreachableTest extends ScanActivityTestBase {

    /** Points the app at a loopback port where nothing listens. */
    @BeforeClass
    public static void backendUnreachable() throws Exception {
        // Port 0 makes the system pick a free port; the socket closes at the end of the block, so
        // connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            // Set in @BeforeClass, ahead of every test in this class.
            System.setProperty("confirme.api", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @Test
    public void unreachableBackendTurnsTheRevealPinkAndSaysConnectionLost() throws Exception {
        start(true);

        scan(EAN);
        waitForName(activity.getString(R.string.requestConnLost));

        View circle = activity.reveal.getChildAt(0);
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertEquals(activity.getResources().getColor(R.color.pink), ((ColorDrawable) circle.getBackground()).getColor());
        // The lost connection is not kept in the saved error flag, which stays false.
        assertFalse(saved().getBoolean("wasError"));
    }

    @Test
    public void logoutWithoutTheBackendKeepsTheUser() throws Exception {
        start(true);

        menu(R.id.action_logout);
        waitFor(() -> activity.getString(R.string.requestError).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(menuShows(R.id.action_logout));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getString("repository.userstate", "").contains("jana@example.com"));
    }

    @Test
    public void pushRegistrationWithoutTheBackendEndsWithANetworkErrorAndKeepsTheFlag() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        RegisterPushNotificationsTask task = new RegisterPushNotificationsTask(NetworkModuleAccess.pushApi("offline-device"),
                RuntimeEnvironment.getApplication(), preferences);

        // observe() runs on its own thread and the test blocks on its first result, with a 5
        // second limit so a hang fails the test instead of stalling it.
        NetworkOperationResult result = Executors.newSingleThreadExecutor().submit(() -> task.observe().toBlocking().first()).get(5, TimeUnit.SECONDS);

        assertEquals("network", result.match(NetworkError.class, "network").otherwise("other"));
        // The default of true lets this pass whether the key is absent or still true; only a
        // stored false fails it.
        assertTrue(preferences.getBoolean("pushMessages.applicationVersion", true));
    }
}
