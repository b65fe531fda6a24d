/*
 * Drives ScanActivity through scans, menu actions and clicks against the test backend, and checks
 * what the user sees and hears and what the activity saves. Scans enter through handleResult.
 * Results are read from the card's text views, the players' states, the request the backend
 * received last, and the Bundle from saveInstanceState, whose keys such as hidden, errorHidden,
 * wasError, ean and flash serve as the visible state.
 */
package eu.inloop.confirme.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import eu.inloop.confirme.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ScanActivityTest extends ScanActivityTestBase {

    @Test
    public void scanOfAnOriginalProductShowsItsCardAndPlaysYes() throws Exception {
        start(true);

        // EAN needs a serial: showCard scans it, waits for the prompt dialog, then scans SN-1001.
        showCard(EAN, "SN-1001", "Hodinky Classic");

        assertEquals("2015-06-01", text(R.id.date_added));
        assertEquals("Presné hodinky a.s.", text(R.id.manufacturer));
        assertEquals("Slovensko", text(R.id.manufacturer_state));
        // The manufacturer on this card has a URL, so its name is underlined from the first
        // character and shown in blue.
        assertEquals(1, ((Spanned) activity.manufacturerView.getText()).getSpans(0, 1, UnderlineSpan.class).length);
        assertEquals(activity.getResources().getColor(R.color.blue), activity.manufacturerView.getCurrentTextColor());
        assertEquals("Distribúcia s.r.o.", text(R.id.distributor_company_name));
        assertEquals("Hlavná 1 Bratislava", text(R.id.distributor_adress));
        assertEquals("Predajňa Centrum", text(R.id.reseller_name));
        assertTrue(played(activity.yesSound));
        assertFalse(saved().getBoolean("hidden"));
    }

    @Test
    public void twoStepScanSendsTheNextCodeAsSerialWithTheKeptEan() throws Exception {
        start(true);

        scan(EAN);
        dialogWith(activity.getString(R.string.scan_sn_dialog_message));
        // The first scan of an EAN is sent without a serial; the code scanned next goes out as
        // sncode together with the kept EAN.
        assertNull(backend.lastScan().get("sncode"));
        scan("SN-1002");
        waitForName("Hodinky Classic");

        assertEquals(EAN, backend.lastScan().get("barcode"));
        assertEquals("SN-1002", backend.lastScan().get("sncode"));
    }

    @Test
    public void requestBookkeepingFollowsTheWorkedExample() throws Exception {
        start(true);

        // Worked example: EAN, then EAN again while the serial prompt shows, then SN-9999. The
        // repeat sends a fresh request with the barcode and no serial, and SN-9999 is then sent
        // with the same EAN.
        scan(EAN);
        dialogWith(EAN);
        final Map<String, String> first = backend.lastScan();
        scan(EAN);
        // Compares by identity, so it waits for the backend to record a new request map, not for a
        // change to the old one.
        waitFor(() -> backend.lastScan() != first);
        assertEquals(EAN, backend.lastScan().get("barcode"));
        assertNull(backend.lastScan().get("sncode"));
        scan("SN-9999");
        waitFor(() -> "SN-9999".equals(backend.lastScan().get("sncode")));

        assertEquals(EAN, backend.lastScan().get("barcode"));
    }

    @Test
    public void loggedOutScanShowsOnlyTheLoginReminder() throws Exception {
        start(false);

        scan(EAN);

        dialogWith(activity.getString(R.string.login_remind_dialog_content));
        assertFalse(played(activity.yesSound));
    }

    @Test
    public void unknownCodeShowsTheNotInDatabaseCardAndPlaysNo() throws Exception {
        start(true);

        // The test backend does not know this code: the not-in-database card shows and the product
        // card stays hidden.
        scan("4000000000006");
        waitFor(() -> played(activity.noSound));

        assertFalse(saved().getBoolean("errorHidden"));
        assertTrue(saved().getBoolean("hidden"));
    }

    @Test
    public void unknownCodeWhileLoggedOutRemindsToLogInAndShowsTheErrorAfterLogin() throws Exception {
        start(false);

        scan("4000000000006");
        dialogWith(activity.getString(R.string.login_remind_dialog_content));
        // While logged out the error is only kept as wasError, and no sound plays.
        assertTrue(saved().getBoolean("wasError"));
        assertFalse(played(activity.noSound));

        // Saves the user through the repository without restarting the activity; the pending error
        // must then be shown and its flag cleared.
        activity.userRepository.saveUser("jana@example.com", false);
        waitFor(() -> played(activity.noSound));
        assertFalse(saved().getBoolean("errorHidden"));
        assertFalse(saved().getBoolean("wasError"));
    }

    @Test
    public void serialBeforeItsEanAsksForTheEanAndKeepsTheSerial() throws Exception {
        start(true);

        scan("SN-2001");
        // A serial scanned first prompts for the EAN; after confirming, the EAN is sent together
        // with the serial kept from before.
        dialogWith(activity.getString(R.string.dialog_scan_again_message)).getActionButton(DialogAction.POSITIVE).performClick();
        scan(PLAIN_EAN);
        waitForName("Slúchadlá Basic");

        assertEquals("SN-2001", backend.lastScan().get("sncode"));
    }

    @Test
    public void eanWithAnotherProductsSerialIsNotOriginal() throws Exception {
        start(true);

        // SN-2001 belongs to PLAIN_EAN, so pairing it with EAN gives the error card and the saved
        // EAN is cleared.
        showCardOrError(EAN, "SN-2001");
        waitFor(() -> !saved().getBoolean("errorHidden"));

        assertTrue(saved().getBoolean("hidden"));
        assertNull(saved().getString("ean"));
    }

    @Test
    public void manualEntrySendsTheTypedCodeAndRefusesAnEmptyOne() throws Exception {
        start(true);

        menu(R.id.insert_barcode);
        MaterialDialog input = dialogWith(activity.getString(R.string.input_barcode_dialog_title));
        // Confirming an empty field gives the validation toast; the code typed below is sent as
        // barcode.
        input.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Zadajte korektné údaje.", ShadowToast.getTextOfLatestToast());

        menu(R.id.insert_barcode);
        input = dialogWith(activity.getString(R.string.input_barcode_dialog_title));
        input.getInputEditText().setText(EAN);
        input.getActionButton(DialogAction.POSITIVE).performClick();

        dialogWith(activity.getString(R.string.scan_sn_dialog_message));
        assertEquals(EAN, backend.lastScan().get("barcode"));
    }

    @Test
    public void flashlightFollowsWhatTheScannerReports() throws Exception {
        start(true);

        menu(R.id.flashlight);
        assertTrue(activity.scannerView.getFlash());
        assertTrue(saved().getBoolean("flash"));
        menu(R.id.flashlight);
        assertFalse(saved().getBoolean("flash"));

        // A camera without a torch: the switch is asked for, the scanner reports it off.
        shadowOf(camera().getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF);
        menu(R.id.flashlight);
        assertFalse(saved().getBoolean("flash"));
    }

    @Test
    public void aboutDialogHoldsPreviewFramesUntilClosed() throws Exception {
        start(true);

        menu(R.id.about_application);
        MaterialDialog about = dialogWith(activity.getString(R.string.info_dialog_title));
        assertNotNull(about.getCustomView());
        // While the about dialog shows, the camera has no preview callback, so no frames reach the
        // scanner; closing the dialog restores the scanner view as callback.
        assertNull(ReflectionHelpers.getField(shadowOf(camera()), "previewCallback"));

        about.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(activity.scannerView, ReflectionHelpers.getField(shadowOf(camera()), "previewCallback"));
    }

    @Test
    public void companyNamesWithUrlsOpenThem() throws Exception {
        start(true);
        showCard(EAN, "SN-1001", "Hodinky Classic");

        click(R.id.manufacturer);
        // Each name opens its own URL with ACTION_VIEW; the info button opens the brands URL from
        // resources.
        assertEquals(Intent.ACTION_VIEW + " http://manufacturer.example/", startedUrl());
        click(R.id.distributor_company_name);
        assertEquals(Intent.ACTION_VIEW + " http://distributor.example/", startedUrl());
        click(R.id.reseller_name);
        assertEquals(Intent.ACTION_VIEW + " http://reseller.example/", startedUrl());
        click(R.id.companies_info_button);
        assertEquals(Intent.ACTION_VIEW + " " + activity.getString(R.string.brands_url), startedUrl());
    }

    @Test
    public void companyNamesWithoutUrlsOpenNothing() throws Exception {
        start(true);
        showCard(PLAIN_EAN, "SN-2001", "Slúchadlá Basic");

        click(R.id.manufacturer);
        click(R.id.distributor_company_name);
        click(R.id.reseller_name);

        // The companies on PLAIN_EAN's card have no URLs: clicks start nothing and the reseller
        // keeps the normal text colour.
        assertNull(startedUrl());
        assertEquals(activity.getResources().getColor(R.color.flat_normal_text), activity.resellerName.getCurrentTextColor());
    }

    @Test
    public void actionButtonClearsTheCardAndRestartsTheCamera() throws Exception {
        start(true);
        showCard(EAN, "SN-1001", "Hodinky Classic");
        // Showing a card releases the camera.
        assertNull(camera());

        click(R.id.action_button);
        waitForName(activity.getString(R.string.scannerScaning));
        // Moves the main looper's clock on by 700 ms so work the button posted with a delay runs;
        // the camera then comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        waitFor(() -> camera() != null);
        assertTrue(saved().getBoolean("hidden"));
    }

    @Test
    public void actionButtonHidesTheNotInDatabaseCard() throws Exception {
        start(true);
        scan("4000000000006");
        waitFor(() -> !saved().getBoolean("errorHidden"));

        click(R.id.action_button);

        assertTrue(saved().getBoolean("errorHidden"));
    }

    @Test
    public void requestCarriesTheLastKnownPosition() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1486);
        fix.setLongitude(17.1077);
        fix.setTime(System.currentTimeMillis());
        // The fix is placed before start, so it is the last known GPS position when the request is
        // built, and it goes out as 48.1486 and 17.1077.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        start(true);

        scan(EAN);
        dialogWith(EAN);

        Map<String, String> request = backend.lastScan();
        assertEquals("48.1486", request.get("lat"));
        assertEquals("17.1077", request.get("lon"));
    }

    @Test
    public void requestBeforeAnyFixCarriesZero() throws Exception {
        start(true);

        scan(EAN);
        dialogWith(EAN);

        // With no fix the coordinates are sent as 0.0.
        assertEquals("0.0", backend.lastScan().get("lat"));
        assertEquals("0.0", backend.lastScan().get("lon"));
    }

    @Test
    public void cardAndCodesSurviveRecreation() throws Exception {
        start(true);
        scan(EAN);
        dialogWith(EAN);

        // Recreation must keep the pending EAN so that a serial scanned afterwards still completes
        // the pair, and it must bring the shown card back.
        controller.recreate();
        activity = controller.get();

        assertEquals(EAN, saved().getString("ean"));
        scan("SN-1001");
        waitForName("Hodinky Classic");
        controller.recreate();
        activity = controller.get();
        waitForName("Hodinky Classic");
        assertFalse(saved().getBoolean("hidden"));
    }
}
