package eu.inloop.confirme;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.hardware.Camera;

import eu.inloop.confirme.ui.scan.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void host() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://eu.inloop.confirme/" + R.raw.yes), new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://eu.inloop.confirme/" + R.raw.no), new ShadowMediaPlayer.MediaInfo(300, 0));
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void startsThroughTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertNotNull(App.component(activity));
        assertSame(app, activity.getApplication());
    }
}
