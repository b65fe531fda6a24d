/*
 * Shows a web page chosen by the url extra: the registration page for TAG_REGISTRATION, or the
 * change-password page with the email extra added as a login query parameter for TAG_CHANGE. Any
 * other value, or no url extra, leaves the web view empty.
 */
package eu.inloop.confirme.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.inloop.confirme.R;

public class WebViewActivity extends Activity {

    public static final String TAG_URL = "url";
    public static final String TAG_EMAIL = "email";
    public static final String TAG_REGISTRATION = "reg";
    public static final String TAG_CHANGE = "change";

    @InjectView(R.id.registration_webview) WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        if (intent.hasExtra(TAG_URL)) {
            // Matching is exact and case-sensitive against the string values of TAG_REGISTRATION
            // and TAG_CHANGE.
            switch (intent.getStringExtra(TAG_URL)) {
                case TAG_REGISTRATION:
                    webView.loadUrl(Url.REGISTRATION.toString());
                    break;
                case TAG_CHANGE:
                    changePassword(Url.CHANGE_PASSWORD.toString(), intent.getStringExtra(TAG_EMAIL));
                    break;
                default:

            }
        }
    }

    private void changePassword(String url, String email) {
        // Encode the e-mail so characters like '+' or '&' survive in the query string
        String postData = "?login=" + Uri.encode(email);

        // JavaScript is switched on only on this path; the registration page loads with the
        // default settings.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url + postData);
    }
}
