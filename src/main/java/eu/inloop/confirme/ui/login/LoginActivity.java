/*
 * Hosts the login screen: e-mail login, Facebook login, a registration page in WebViewActivity,
 * and a password reset by e-mail. onCreate injects dependencies, lets the Facebook client
 * configure itself and binds the views. onResume registers one LoginCallback with both clients and
 * subscribes to userState, finishing the activity once it holds a user. Each login click shows the
 * login dialog first, and the callback calls cancelMessageDialog on failure. Password reset takes
 * an address from a dialog, runs ResetPasswordTask and answers every outcome with a toast.
 */
package eu.inloop.confirme.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seldavel.fun.Action;
import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.result.NetworkOperation;
import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.source.Source;
import com.seldavel.goodrx.task.TaskRunner;
import com.seldavel.goodrx.task.TaskState;

import eu.inloop.confirme.App;
import eu.inloop.confirme.R;
import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.model.User;
import eu.inloop.confirme.tasks.ResetPasswordTask;
import eu.inloop.confirme.ui.DialogFactory;
import eu.inloop.confirme.ui.RxActivity;

import javax.inject.Inject;

import rx.functions.Action1;

public class LoginActivity extends RxActivity {

    @InjectView(R.id.login) Button emailLoginButton;
    @InjectView(R.id.fb_login) FrameLayout facebookLoginButton;

    @InjectView(R.id.email) EditText email;
    @InjectView(R.id.password) EditText password;

    @Inject FacebookLoginClient facebookLoginClient;
    @Inject EmailLoginClient emailLoginClient;
    @Inject UserRepository repository;
    @Inject DialogFactory dialogFactory;
    @Inject Source<Maybe<User>> userState;
    @Inject TaskRunner runner;
    @Inject ResetPasswordTask resetPasswordTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        // Injection must come before facebookLoginClient.onCreate below, since that field is null
        // until then.
        App.component(this).inject(this);

        facebookLoginClient.onCreate(this);


        // Binding happens after setContentView, so the layout's views exist to be found.
        ButterKnife.inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both callbacks are set on every resume, before any click here can start a login whose
        // failure path dereferences them.
        emailLoginClient.setCallback(loginCallback);
        facebookLoginClient.setCallback(loginCallback);
        // Refreshes the client's SimpleFacebook instance for this activity each time it resumes.
        facebookLoginClient.onResume(this);
        // bind comes from RxActivity; the screen finishes only when the emitted Maybe holds a
        // user, through ifValue.
        bind(userState, new Action1<Maybe<User>>() {
            @Override
            public void call(final Maybe<User> userMaybe) {
                userMaybe.ifValue(new Action<User>() {
                    @Override
                    public void apply(User user) {
                        LoginActivity.this.finish();
                    }
                });
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the Facebook login started by onClick can receive its result.
        facebookLoginClient.onActivityResult(requestCode, resultCode, data, this);
    }


    @OnClick(R.id.fb_login)
    void onClick() {
        // The dialog is shown before the login starts; loginCallback cancels a message dialog if
        // the login fails.
        dialogFactory.showLoginDialog(this);
        facebookLoginClient.login();

    }

    @OnClick(R.id.login)
    void onClickLogin() {
        dialogFactory.showLoginDialog(this);
        // The raw text of both fields is passed on, and EmailLoginClient hashes the password
        // before it is sent.
        String email = this.email.getText().toString();
        String password = this.password.getText().toString();
        emailLoginClient.login(email,password);

    }

    @OnClick(R.id.register)
    void registration() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity matches this extra value and loads the registration page.
        intent.putExtra(WebViewActivity.TAG_URL, WebViewActivity.TAG_REGISTRATION);
        startActivity(intent);
    }

    @OnClick(R.id.reset_pwd)
    void resetPwd() {
        // The address typed in the dialog arrives in dialogInputCallback.onConfirmation.
        dialogFactory.showEmailInputDialog(this, dialogInputCallback);
    }

    private final DialogFactory.DialogInputCallback dialogInputCallback = new DialogFactory.DialogInputCallback() {
        @Override
        public void onConfirmation(String email) {
            // The reset runs on the same TaskRunner as the logins, with a new listener for each
            // request.
            runner.run(resetPasswordTask.withParams(email), new TaskState<NetworkOperationResult>() {
                @Override
                public void onRunning() {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onValue(NetworkOperationResult result) {
                    result.onValue(new NetworkOperation() {
                        @Override
                        public void onSuccess() {
                            // Shows a fixed literal success message, briefly, while the error
                            // toasts stay up longer.
                            Toast.makeText(getApplicationContext(), "Vaše heslo bolo úspešne obnovené.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure() {
                            // A failed reset and an unexpected response show the same requestError
                            // toast.
                            showUnknownError();
                        }

                        @Override
                        public void onNetworkError() {
                            showNoConnectionError();
                        }

                        @Override
                        public void onUnexpectedResponse() {
                            showUnknownError();
                        }
                    });
                }
            });
        }

        @Override
        public void onNegative() {

        }
    };

    private void showSuccessToast() {
        Toast.makeText(getApplicationContext(), getString(R.string.login_sucess), Toast.LENGTH_LONG).show();
    }

    public void showUnknownError() {
        Toast.makeText(getApplicationContext(), R.string.requestError, Toast.LENGTH_LONG).show();
    }

    public void showNoConnectionError() {
        Toast.makeText(getApplicationContext(), R.string.requestConnLost, Toast.LENGTH_LONG).show();
    }

    /**
     * Shared by both login clients; here a failed login only closes the message dialog, and any
     * toasts come from the clients.
     */
    private final EmailLoginClient.LoginCallback loginCallback = new EmailLoginClient.LoginCallback() {
        @Override
        public void onLoginFailed() {
            dialogFactory.cancelMessageDialog();
        }

    };

    public void showUnknownErrorToast() {
        Toast.makeText(getApplicationContext(), R.string.requestNotResp, Toast.LENGTH_LONG).show();
    }

}
