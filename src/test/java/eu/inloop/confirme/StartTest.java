/*
 * Starts the app through its Robolectric manifest and checks that the scan screen comes up
 * attached to the App and its component.
 */
package eu.inloop.confirme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import eu.inloop.confirme.ui.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends HostTest {

    @Test
    public void appStartsThroughTheManifestAndShowsTheScanner() {
        // Robolectric creates the App from the manifest before the test body runs; the activity
        // reports the same instance.
        App app = (App) RuntimeEnvironment.getApplication();
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();

        assertNotNull(App.component(activity));
        assertSame(app, activity.getApplication());
        // The name view first shows the scanning text.
        assertEquals(activity.getString(R.string.scannerScaning), ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }
}
