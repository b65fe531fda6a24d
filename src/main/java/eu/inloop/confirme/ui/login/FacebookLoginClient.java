/*
 * Drives a Facebook login through SimpleFacebook and then a social login task. The owning activity
 * must call onCreate, onResume and onActivityResult so mSimpleFacebook is set and receives
 * Facebook's results; login then starts the flow. A Facebook login that completes fetches the
 * profile, and the profile id and session access token are sent with the FACEBOOK login type
 * through SocialLoginTask on the TaskRunner. Every failure path of both the Facebook listener and
 * the task listener ends in the shared callback's onLoginFailed, most of them after a toast.
 */
package eu.inloop.confirme.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.seldavel.goodrx.result.IoOperation;
import com.seldavel.goodrx.result.IoOperationResult;
import com.seldavel.goodrx.task.TaskRunner;
import com.seldavel.goodrx.task.TaskState;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import eu.inloop.confirme.R;
import eu.inloop.confirme.tasks.SocialLoginTask;

public class FacebookLoginClient {

    private static final String NAMESPACE = "Confirme";
    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private static final String FB_LOGIN_TAG = "Facebook login";
    /**
     * Passed as the third task parameter on every social login started here.
     */
    private static final String LOGIN_TYPE = "FACEBOOK";

    /**
     * Null until onCreate runs, though login, onActivityResult and the listeners all dereference
     * it; onResume replaces it with the instance for the resumed activity.
     */
    private SimpleFacebook mSimpleFacebook;
    private final Context context;
    private final TaskRunner runner;
    private final SocialLoginTask socialLoginTask;
    /**
     * Uses the same callback type as EmailLoginClient, so one handler can serve both; it is null
     * until setCallback, yet every failure path calls it.
     */
    private EmailLoginClient.LoginCallback callback;

    public FacebookLoginClient(Context context, TaskRunner runner, SocialLoginTask socialLoginTask) {
        this.context = context;
        this.runner = runner;
        this.socialLoginTask = socialLoginTask;
    }

    public void onCreate(Activity activity) {
        // Hometown and birthday are requested here because profileListener reads both from the
        // profile.
        final Permission[] permissions = new Permission[]{
                Permission.PUBLIC_PROFILE,
                Permission.EMAIL,
                Permission.USER_BIRTHDAY,
                Permission.USER_HOMETOWN
        };
        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
                .setAppId(APP_ID)
                .setNamespace(NAMESPACE)
                .setPermissions(permissions)
                .build();
        // The configuration is set on the class before getInstance is called for the activity.
        SimpleFacebook.setConfiguration(configuration);
        mSimpleFacebook = SimpleFacebook.getInstance(activity);
    }

    public void onResume(Activity activity) {
        mSimpleFacebook = SimpleFacebook.getInstance(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // Must be called from the activity's onActivityResult so the SimpleFacebook login can
        // receive the result from Facebook.
        mSimpleFacebook.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void login() {
        // The outcome arrives in onLoginListener, not as a return value.
        mSimpleFacebook.login(onLoginListener);
    }

    OnLoginListener onLoginListener = new OnLoginListener() {

        @Override
        public void onLogin() {
            // The login is only part done here: the profile is fetched next, and the server login
            // starts from profileListener.
            mSimpleFacebook.getProfile(profileListener);
            Log.i(FB_LOGIN_TAG, "Logged in");
        }

        @Override
        public void onNotAcceptingPermissions(Permission.Type type) {
            Log.w(FB_LOGIN_TAG, String.format("You didn't accept %s permissions", type.name()));
            // A declined permission ends the login with a log entry and the callback, but no
            // toast.
            callback.onLoginFailed();
        }

        @Override
        public void onThinking() {
        }

        @Override
        public void onException(Throwable throwable) {
            showUnknownError();
            callback.onLoginFailed();
        }

        @Override
        public void onFail(String reason) {
            showUnknownError();
            callback.onLoginFailed();
        }
    };

    private final OnProfileListener profileListener = new OnProfileListener() {
        @Override
        public void onComplete(Profile response) {
            String home = response.getHometown();
            String birthday = response.getBirthday();

            Log.e("home: ", String.valueOf(home));
            Log.e("birthday:  ", String.valueOf(birthday));

            // The access token is read from the current session when the profile arrives and is
            // sent together with the profile id.
            String token = mSimpleFacebook.getSession().getAccessToken();
            runner.run(socialLoginTask.withParams(token, response.getId(), LOGIN_TYPE), taskState);

            // The base listener's onComplete runs only after the task has been started.
            super.onComplete(response);
        }
    };

    /**
     * Maps task outcomes in the same way as EmailLoginClient, except that showUnknownError here
     * shows requestError instead of wrongLoginError.
     */
    private final TaskState<IoOperationResult> taskState = new TaskState<IoOperationResult>() {
        @Override
        public void onRunning() {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onValue(IoOperationResult result) {
            result.onValue(new IoOperation() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                    // A rejected social login closes with the callback alone and no toast.
                    callback.onLoginFailed();
                }

                @Override
                public void onStorageError() {
                    showUnknownErrorToast();
                    callback.onLoginFailed();
                }

                @Override
                public void onNetworkError() {
                    showNoConnectionError();
                    callback.onLoginFailed();
                }

                @Override
                public void onUnexpectedResponse() {
                    showUnknownError();
                    callback.onLoginFailed();
                }
            });
        }
    };

    public void setCallback(EmailLoginClient.LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Also used by onException and onFail on the Facebook side, so those cases and unexpected task
     * responses share one message.
     */
    public void showUnknownError() {
        Toast.makeText(context, R.string.requestError, Toast.LENGTH_LONG).show();
    }

    public void showNoConnectionError() {
        Toast.makeText(context, R.string.requestConnLost, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the requestNotResp text; in this class it is used only for storage errors.
     */
    public void showUnknownErrorToast() {
        Toast.makeText(context, R.string.requestNotResp, Toast.LENGTH_LONG).show();
    }
}
