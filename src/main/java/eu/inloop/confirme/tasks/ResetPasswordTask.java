/*
 * Requests a password reset for an email through a cached task. withParams builds a Task from the
 * email and repository and hands it to cache. The Task's stream is the repository's resetPassword
 * stream.
 */
package eu.inloop.confirme.tasks;

import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.task.SharedTask;
import com.seldavel.goodrx.task.TaskCache;

import eu.inloop.confirme.data.repository.UserRepository;

import rx.Observable;

public final class ResetPasswordTask extends TaskCache<ResetPasswordTask.Task> {

    private final UserRepository repository;

    public ResetPasswordTask(UserRepository repository) {
        this.repository = repository;
    }

    public Task withParams(String email) {
        return cache(new Task(email, repository));
    }

    public static class Task extends SharedTask<NetworkOperationResult> {

        private final String email;
        private final UserRepository repository;

        public Task(String email, UserRepository repository) {
            this.email = email;
            this.repository = repository;
        }

        @Override
        protected Observable<NetworkOperationResult> createObservable() {
            // Without onErrorReturn, an error from resetPassword reaches subscribers as onError
            // rather than as a NetworkOperationResult failure.
            return repository.resetPassword(email);
        }

        /**
         * The email is part of the id, so TaskCache hands back an earlier task only for the same
         * address.
         */
        @Override
        public String getId() {
            return "RESET_PASSWORD" + email;
        }
    }

}
