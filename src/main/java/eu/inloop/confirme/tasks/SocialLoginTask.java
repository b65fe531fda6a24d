/*
 * Logs a user in with a social account through a cached task. withParams builds a Task from the
 * email, account id and type plus the repository, and passes it to cache. The Task calls
 * loginUserSocial and turns any error into an IoOperationResult failure. The outer class is not
 * final, unlike the other cached task classes here.
 */
package eu.inloop.confirme.tasks;

import com.seldavel.goodrx.result.IoOperationResult;
import com.seldavel.goodrx.task.SharedTask;
import com.seldavel.goodrx.task.TaskCache;

import eu.inloop.confirme.data.repository.UserRepository;

import rx.Observable;
import rx.functions.Func1;

public class SocialLoginTask extends TaskCache<SocialLoginTask.Task> {

    private final UserRepository repository;

    public SocialLoginTask(UserRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns what cache gives back for a fresh Task built from these three strings.
     */
    public Task withParams(String email, String id, String type) {
        return cache(new Task(email, id, type, repository));
    }

    public static class Task extends SharedTask<IoOperationResult> {

        private final String email, id, type;
        private final UserRepository repository;

        public Task(String email, String id, String type, UserRepository repository) {
            this.email = email;
            this.id = id;
            this.type = type;
            this.repository = repository;
        }

        @Override
        protected Observable<IoOperationResult> createObservable() {
            // onErrorReturn turns any error into an IoOperationResult.failure item, so subscribers
            // see the failure through onNext and the stream then completes.
            return repository.loginUserSocial(email, id, type).onErrorReturn(new Func1<Throwable, IoOperationResult>() {
                @Override
                public IoOperationResult call(Throwable throwable) {
                    return IoOperationResult.failure(throwable);
                }
            });
        }

        /**
         * The id holds email, id and type, so TaskCache hands back an earlier task only for the same
         * account.
         */
        @Override
        public String getId() {
            return "LOGIN_USER_SOCIAL" + email + id + type;
        }
    }

}
