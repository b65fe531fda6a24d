/*
 * Logs the current user out. observe returns the repository's logoutUser stream with any error
 * turned into an IoOperationResult failure, under the fixed id LOGOUT_USER.
 */
package eu.inloop.confirme.tasks;

import com.seldavel.goodrx.result.IoOperationResult;
import com.seldavel.goodrx.task.Task;

import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.data.repository.UserRepository;

import rx.Observable;
import rx.functions.Func1;

public class LogoutTask implements Task<IoOperationResult> {

    private final UserApi userApi;
    private final UserRepository repository;

    public LogoutTask(UserApi userApi, UserRepository repository) {
        this.userApi = userApi;
        this.repository = repository;
    }

    @Override
    public Observable<IoOperationResult> observe() {
        // onErrorReturn makes a failed logout arrive as a single failure item followed by
        // completion, so subscribers handle both outcomes in onNext.
        return repository.logoutUser().onErrorReturn(new Func1<Throwable, IoOperationResult>() {
            @Override
            public IoOperationResult call(Throwable throwable) {
                return IoOperationResult.failure(throwable);
            }
        });
    }

    @Override
    public String getId() {
        return "LOGOUT_USER";
    }
}
