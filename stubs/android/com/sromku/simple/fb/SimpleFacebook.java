// Stand-in for Simple Facebook (not served; a sign-in service that is not rebuilt here): it signs
// nobody in unless a run's or a test's own call to setAccount has given it an account.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

public class SimpleFacebook {

    private static Profile account;
    private static Session session;

    public static void setAccount(Profile profile, String accessToken) {
        account = profile;
        session = profile == null ? null : new Session(accessToken);
    }

    public static void setConfiguration(SimpleFacebookConfiguration configuration) {
    }

    public static SimpleFacebook getInstance(Activity activity) {
        return new SimpleFacebook();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void login(OnLoginListener listener) {
        if (account == null) {
            listener.onFail("No account is signed in");
        } else {
            listener.onLogin();
        }
    }

    public void getProfile(OnProfileListener listener) {
        listener.onComplete(account);
    }

    public Session getSession() {
        return session;
    }

    public static class Session {
        private final String accessToken;

        Session(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
