/*
 * Runs an e-mail and password login as a task and turns its outcome into toasts and a failure
 * callback. login hashes the password and hands LoginTask, with its parameters, to the TaskRunner,
 * which reports back through taskState. Each non-success outcome shows at most one toast and then
 * calls onLoginFailed on the callback, so setCallback must have been called before a login result
 * arrives.
 */
package eu.inloop.confirme.ui.login;

import android.content.Context;
import android.widget.Toast;

import com.seldavel.goodrx.result.IoOperation;
import com.seldavel.goodrx.result.IoOperationResult;
import com.seldavel.goodrx.task.TaskRunner;
import com.seldavel.goodrx.task.TaskState;

import eu.inloop.confirme.R;
import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.tasks.LoginTask;
import eu.inloop.confirme.utils.Crypto;

public class EmailLoginClient {

    private final Context context;
    private final UserRepository repository;
    private final LoginTask loginTask;
    private final TaskRunner runner;
    /**
     * Set by setCallback rather than the constructor, so it is null until then, yet every failure
     * branch below dereferences it.
     */
    private LoginCallback callback;


    public EmailLoginClient(Context context, UserRepository repository, LoginTask loginTask, TaskRunner runner) {
        this.context = context;
        this.repository = repository;
        this.loginTask = loginTask;
        this.runner = runner;
    }

    public void login(String login, String password) {
        // Only the Crypto.SHA1 result is passed on, so the plain password never reaches the task.
        String pwdHash = Crypto.SHA1(password);
        // The outcome is not returned here; it is delivered later to taskState.
        runner.run(loginTask.withParams(login, pwdHash), taskState);
    }

    public void showUnknownError() {
        Toast.makeText(context, R.string.wrongLoginError, Toast.LENGTH_LONG).show();
    }

    public void showNoConnectionError() {
        Toast.makeText(context, R.string.requestConnLost, Toast.LENGTH_LONG).show();
    }

    /**
     * Despite its name, this shows the requestNotResp text and is the toast used for storage
     * errors.
     */
    public void showUnknownErrorToast() {
        Toast.makeText(context, R.string.requestNotResp, Toast.LENGTH_LONG).show();
    }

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

                // A plain failure ends the login without a toast, only the callback.
                @Override
                public void onFailure() {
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

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public  interface LoginCallback{
        void onLoginFailed();
    }
}
