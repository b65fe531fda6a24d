package eu.inloop.confirme;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import backend.ApiServer;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app in Robolectric against the backend stand-in. What a device gives the app (camera,
 * sound data) is set here through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    protected static ApiServer backend;

    /** Runs before Robolectric creates the App, so the App's API already points at the stand-in. */
    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = new ApiServer(0, ApiServer.DATA);
        }
        System.setProperty("confirme.api", backend.url());
    }

    @Before
    public void device() {
        ShadowMediaPlayer.addMediaInfo(sound(R.raw.yes), new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.addMediaInfo(sound(R.raw.no), new ShadowMediaPlayer.MediaInfo(300, 0));
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    protected static DataSource sound(int id) {
        return DataSource.toDataSource("android.resource://eu.inloop.confirme/" + id);
    }

    /** Runs the main looper until the condition holds, as background work posts back to it. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("Timed out waiting");
    }
}
