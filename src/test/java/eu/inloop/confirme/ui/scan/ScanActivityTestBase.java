/*
 * Base for the scan-screen tests. start builds ScanActivity through Robolectric, with a saved user
 * when asked, and waits for the camera. The helpers then feed codes to handleResult, trigger
 * toolbar items and clicks, and read back text, dialogs, saved state, the camera field, player
 * state and started intents. Each test must call start before any helper that uses activity or
 * controller.
 */
package eu.inloop.confirme.ui.scan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import eu.inloop.confirme.HostTest;
import eu.inloop.confirme.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Starts ScanActivity through the app's component and drives it as the device would. */
public abstract class ScanActivityTestBase extends HostTest {

    /**
     * EAN's card carries company URLs and PLAIN_EAN's card has none; both are completed with a
     * serial scan.
     */
    protected static final String EAN = "8588000000011";
    protected static final String PLAIN_EAN = "8588000000028";

    protected ActivityController<ScanActivity> controller;
    protected ScanActivity activity;

    protected void start(boolean loggedIn) throws Exception {
        if (loggedIn) {
            // commit writes synchronously, so the user is saved before the activity is built and
            // reads it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("repository.userstate", "{\"mail\":\"jana@example.com\",\"social\":false}").commit();
        }
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        activity = controller.get();
        // Waits until the scanner view holds a camera, so scans find the scanner ready.
        waitFor(() -> camera() != null);
    }

    protected void scan(String code) {
        // Calls the scanner's result callback directly, as a decoded EAN-13 frame would; no camera
        // frame is involved.
        activity.handleResult(new Result(code, null, null, BarcodeFormat.EAN_13));
    }

    /** Waits for a dialog whose title or content holds text. */
    protected static MaterialDialog dialogWith(final String text) throws Exception {
        // Checks the type first, since the latest dialog may be of another kind, then matches the
        // text in either the title or the content.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && (latestDialog().getTitleView().getText().toString().contains(text)
                || latestDialog().getContentView().getText().toString().contains(text)));
        return latestDialog();
    }

    protected static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void waitForName(final String name) throws Exception {
        waitFor(() -> text(R.id.name).equals(name));
    }

    protected void showCard(String ean, String serial, String name) throws Exception {
        showCardOrError(ean, serial);
        waitForName(name);
    }

    protected void showCardOrError(String ean, String serial) throws Exception {
        scan(ean);
        dialogWith(ean);
        scan(serial);
    }

    protected void menu(int id) {
        activity.toolbar.getMenu().performIdentifierAction(id, 0);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Bundle saved() {
        Bundle state = new Bundle();
        // Asks the controller for the state the activity would save; reading it does not recreate
        // the activity.
        controller.saveInstanceState(state);
        return state;
    }

    protected Camera camera() {
        // Reads the scanner view's private camera field; null means no camera is open.
        return ReflectionHelpers.getField(activity.scannerView, "camera");
    }

    protected static boolean played(MediaPlayer player) {
        // Counts a player as played once its state has left PREPARED.
        return shadowOf(player).getState() != ShadowMediaPlayer.State.PREPARED;
    }

    protected String startedUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Takes the next started intent and formats it as the action, a space and the data; gives
        // null when nothing was started.
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    protected boolean menuShows(int id) {
        return activity.toolbar.getMenu().findItem(id).isVisible();
    }
}
