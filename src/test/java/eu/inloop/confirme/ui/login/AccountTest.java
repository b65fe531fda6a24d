/*
 * Drives sign-in, sign-out and password flows from the scan screen, as a user would. openLogin
 * starts ScanActivity logged out, takes the intent its menu starts, builds a real LoginActivity
 * from it and pauses the scan screen; the tests then fill in fields, click and wait. Results are
 * read from three places: the stored user JSON in default shared preferences, the test backend's
 * session for this device's id, and the scan screen's menu after resume. Facebook sign-in uses the
 * static SimpleFacebook account, which each test sets as needed and the @After hook clears.
 */
package eu.inloop.confirme.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;

import eu.inloop.confirme.R;
import eu.inloop.confirme.ui.scan.ScanActivityTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ScanActivityTestBase {

    LoginActivity login;

    @After
    public void signOutOfFacebook() {
        // The account is static, so clearing it here keeps one test's Facebook profile out of the
        // next test.
        SimpleFacebook.setAccount(null, null);
    }

    /** Opens LoginActivity from the scan screen's menu, as the user does. */
    void openLogin() throws Exception {
        start(false);
        menu(R.id.action_login);
        // Robolectric records the start instead of launching the activity, so the intent is taken
        // and checked here, then built into LoginActivity by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Pauses the scan screen as a real launch would; tests call controller.resume() later so
        // the menu is rebuilt for the new login state.
        controller.pause();
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    void clickInLogin(int id) {
        login.findViewById(id).performClick();
        // Runs the work the click posted on the main looper; results that come later still need
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void logInWithEmail(String password) throws Exception {
        logInWithEmail("jana@example.com", password);
    }

    void logInWithEmail(String mail, String password) throws Exception {
        ((EditText) login.findViewById(R.id.email)).setText(mail);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        clickInLogin(R.id.login);
    }

    String storedUser() {
        // Reads the key that start(true) writes; null means no user is saved.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("repository.userstate", null);
    }

    /**
     * The backend's session is keyed by this same device id, so the session assertions refer to
     * this installation.
     */
    String deviceId() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("device.uuid", null);
    }

    @Test
    public void emailLoginSavesTheUserClosesLoginAndTheMenuOffersLogout() throws Exception {
        openLogin();

        logInWithEmail("heslo123");
        // Checks the progress message while the request runs; the finish is awaited only
        // afterwards.
        dialogWith(login.getString(R.string.login_dialog_message));
        waitFor(() -> login.isFinishing());

        // The saved JSON holds the mail with social false, the same form that start(true) writes
        // directly.
        assertEquals("{\"mail\":\"jana@example.com\",\"social\":false}", storedUser());
        assertEquals("jana@example.com", backend.session(deviceId()));
        controller.resume();
        waitFor(() -> menuShows(R.id.action_logout));
        assertTrue(menuShows(R.id.change_pwd));
        assertFalse(menuShows(R.id.action_login));
    }

    @Test
    public void anAddressWithAPlusLogsInUnchanged() throws Exception {
        openLogin();

        // The backend session must hold the address with its plus sign exactly as typed.
        logInWithEmail("jana+obchod@example.com", "heslo123");
        waitFor(() -> login.isFinishing());

        assertEquals("jana+obchod@example.com", backend.session(deviceId()));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndClosesTheDialog() throws Exception {
        openLogin();

        logInWithEmail("wrong");
        // Captured right after the click, while the latest dialog is still the progress dialog
        // whose title is checked.
        MaterialDialog progress = latestDialog();
        assertEquals(login.getString(R.string.login_dialog_title), progress.getTitleView().getText().toString());
        waitFor(() -> !progress.isShowing());

        assertEquals(login.getString(R.string.wrongLoginError), ShadowToast.getTextOfLatestToast());
        assertNull(storedUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookLoginSavesASocialUserWithoutChangePassword() throws Exception {
        // Profile id 1001 and token fb-token are the values the assertions below expect back.
        SimpleFacebook.setAccount(new Profile("1001", "Bratislava", "01/01/1990"), "fb-token");
        openLogin();

        clickInLogin(R.id.fb_login);
        waitFor(() -> login.isFinishing());

        // For a social login the mail field holds the token, and the backend session is named
        // facebook: plus the profile id, so 1001 gives facebook:1001.
        assertEquals("{\"mail\":\"fb-token\",\"social\":true}", storedUser());
        assertEquals("facebook:1001", backend.session(deviceId()));
        controller.resume();
        waitFor(() -> menuShows(R.id.action_logout));
        assertFalse(menuShows(R.id.change_pwd));
    }

    @Test
    public void facebookLoginWithoutAnAccountOrRefusedFailsAndClosesTheDialog() throws Exception {
        openLogin();

        // No account is set yet, so the failure and the closed dialog are checked right after the
        // click, with no waiting.
        clickInLogin(R.id.fb_login);

        assertEquals(login.getString(R.string.requestError), ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());
        assertNull(storedUser());

        // Second case: a profile with an empty token must also end with the dialog closed and
        // nothing stored.
        SimpleFacebook.setAccount(new Profile("1001", "Bratislava", "01/01/1990"), "");
        clickInLogin(R.id.fb_login);
        MaterialDialog progress = latestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(storedUser());
    }

    @Test
    public void registrationOpensTheRegistrationPage() throws Exception {
        openLogin();

        clickInLogin(R.id.register);
        // The intent from the register click is built into WebViewActivity by hand, as in
        // openLogin.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        assertEquals(Url.REGISTRATION.toString(), shadowOf((WebView) web.findViewById(R.id.registration_webview)).getLastLoadedUrl());
    }

    @Test
    public void passwordResetAnswersForKnownAndUnknownUsersAndRefusesAnEmptyOne() throws Exception {
        openLogin();

        clickInLogin(R.id.reset_pwd);
        // Confirming with the field left empty is refused with the validation toast.
        dialogWith(login.getString(R.string.input_email_dialog_title)).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Zadajte korektné údaje.", ShadowToast.getTextOfLatestToast());

        resetPassword("jana@example.com");
        waitFor(() -> "Vaše heslo bolo úspešne obnovené.".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the latest toast so the next wait cannot pass on the identical message from the
        // previous reset.
        ShadowToast.reset();
        resetPassword("jana+obchod@example.com");
        waitFor(() -> "Vaše heslo bolo úspešne obnovené.".equals(ShadowToast.getTextOfLatestToast()));
        resetPassword("nobody@example.com");
        waitFor(() -> login.getString(R.string.requestError).equals(ShadowToast.getTextOfLatestToast()));
    }

    void resetPassword(String mail) throws Exception {
        clickInLogin(R.id.reset_pwd);
        MaterialDialog input = dialogWith(login.getString(R.string.input_email_dialog_title));
        input.getInputEditText().setText(mail);
        input.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void changePasswordOpensThePageForTheUsersMail() throws Exception {
        start(true);

        menu(R.id.change_pwd);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        String loaded = shadowOf((WebView) web.findViewById(R.id.registration_webview)).getLastLoadedUrl();
        assertEquals(Url.CHANGE_PASSWORD + "?login=" + Uri.encode("jana@example.com"), loaded);
        assertTrue(loaded.startsWith("https://"));
        assertTrue(((WebView) web.findViewById(R.id.registration_webview)).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void logoutEndsTheSessionDeletesTheUserAndTheMenuOffersLogin() throws Exception {
        openLogin();
        logInWithEmail("heslo123");
        waitFor(() -> login.isFinishing());
        controller.resume();
        waitFor(() -> menuShows(R.id.action_logout));

        // After logout the menu goes back to login, and both the stored user and the backend
        // session are gone.
        menu(R.id.action_logout);
        waitFor(() -> menuShows(R.id.action_login));

        assertNull(storedUser());
        assertNull(backend.session(deviceId()));
        assertEquals(activity.getString(R.string.logout_title), ShadowToast.getTextOfLatestToast());
        assertFalse(menuShows(R.id.change_pwd));
    }

    @Test
    public void logoutWithoutASessionKeepsTheUserAndShowsTheError() throws Exception {
        // The user exists only in preferences; no login went through the backend, so it has no
        // session for this device and logout fails.
        start(true);

        menu(R.id.action_logout);
        waitFor(() -> activity.getString(R.string.requestError).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(storedUser().contains("jana@example.com"));
        assertTrue(menuShows(R.id.action_logout));
    }
}
