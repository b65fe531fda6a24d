/*
 * Logs a user in through a cached task. withParams pairs the email and password hash with the
 * repository and passes the new Task to cache. The Task's stream is the repository's loginUser
 * stream.
 */
package eu.inloop.confirme.tasks;

import com.seldavel.goodrx.result.IoOperationResult;
import com.seldavel.goodrx.task.SharedTask;
import com.seldavel.goodrx.task.TaskCache;

import eu.inloop.confirme.data.repository.UserRepository;

import rx.Observable;

public final class LoginTask extends TaskCache<LoginTask.Task> {

    private final UserRepository repository;

    public LoginTask(UserRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns what cache gives back for a fresh Task built from these two strings.
     */
    public Task withParams(String email, String pwdHash) {
        return cache(new Task(email, pwdHash, repository));
    }

    public static class Task extends SharedTask<IoOperationResult> {

        private final String email, pwdHash;
        private final UserRepository repository;

        public Task(String email, String pwdHash, UserRepository repository) {
            this.email = email;
            this.pwdHash = pwdHash;
            this.repository = repository;
        }

        @Override
        protected Observable<IoOperationResult> createObservable() {
            // There is no onErrorReturn here, so an error from loginUser reaches subscribers as
            // onError, not as a failure result.
            return repository.loginUser(email, pwdHash);
        }

        /**
         * The id depends on the parameters, so a repeated login with the same ones joins the
         * running task.
         */
        @Override
        public String getId() {
            return "LOGIN_USER" + email + pwdHash;
        }
    }

}
