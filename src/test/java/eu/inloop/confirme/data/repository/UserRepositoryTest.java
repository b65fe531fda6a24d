package eu.inloop.confirme.data.repository;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.seldavel.goodrx.result.IoOperationResult;
import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.result.Success;
import com.seldavel.goodrx.result.UnexpectedResponse;
import com.seldavel.goodrx.task.TaskRunner;
import com.seldavel.goodrx.task.TaskRunnerObserver;
import com.seldavel.goodrx.task.TaskState;

import eu.inloop.confirme.HostTest;
import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.model.User;
import eu.inloop.confirme.modules.NetworkModuleAccess;
import eu.inloop.confirme.tasks.LoginTask;
import eu.inloop.confirme.utils.Crypto;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rx.schedulers.Schedulers;

public class UserRepositoryTest extends HostTest {

    static final String HASH = Crypto.SHA1("heslo123");

    SharedPreferences preferences;
    UserApi api;

    @Before
    public void repository() {
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A new random device id per test makes each test a new device to the server.
        api = NetworkModuleAccess.userApi(UUID.randomUUID().toString());
    }

    UserRepository fresh() {
        return new UserRepository(preferences, api, new Gson());
    }

    /** The user the repository holds now, as "mail social|email", or "nobody". */
    static String stored(UserRepository repository) {
        // Takes the current value once, blocking, then maps a present user to "mail social" or
        // "mail email" and an absent one to "nobody".
        return repository.observe().observe().toBlocking().first()
                .map((User user) -> user.getMail() + (user.isSocial() ? " social" : " email")).or("nobody");
    }

    static String kind(IoOperationResult result) {
        return result.match(Success.class, "success").match(UnexpectedResponse.class, "unexpected").otherwise("other");
    }

    static String kind(NetworkOperationResult result) {
        return result.match(Success.class, "success").match(UnexpectedResponse.class, "unexpected").otherwise("other");
    }

    @Test
    public void savedUserIsReadBackAndADeletedOneIsGone() {
        // Saved through one instance and read through another, so the user must come from
        // preferences.
        fresh().saveUser("jana@example.com", true).toBlocking().first();

        assertEquals("jana@example.com social", stored(fresh()));

        fresh().deleteUser().toBlocking().first();
        assertEquals("nobody", stored(fresh()));
    }

    @Test
    public void loginSavesTheUserOnlyWhenTheServerAcceptsIt() {
        UserRepository repository = fresh();

        // A wrong hash gives an unexpected response and stores nothing; the right hash stores the
        // user as an email (non-social) login.
        assertEquals("unexpected", kind(repository.loginUser("jana@example.com", Crypto.SHA1("wrong")).toBlocking().first()));
        assertEquals("nobody", stored(repository));
        assertEquals("success", kind(repository.loginUser("jana@example.com", HASH).toBlocking().first()));
        assertEquals("jana@example.com email", stored(repository));
    }

    @Test
    public void logoutDeletesTheUserOnlyWhenTheServerEndsTheSession() {
        UserRepository repository = fresh();
        repository.saveUser("jana@example.com", false).toBlocking().first();

        // A user saved only locally has no server session, so logout is refused and the user kept;
        // after a real login, logout succeeds and removes the user.
        assertEquals("unexpected", kind(repository.logoutUser().toBlocking().first()));
        assertEquals("jana@example.com email", stored(repository));
        repository.loginUser("jana@example.com", HASH).toBlocking().first();
        assertEquals("success", kind(repository.logoutUser().toBlocking().first()));
        assertEquals("nobody", stored(repository));
    }

    @Test
    public void resetSucceedsOnlyForAKnownUser() {
        assertEquals("success", kind(fresh().resetPassword("jana@example.com").toBlocking().first()));
        assertEquals("unexpected", kind(fresh().resetPassword("nobody@example.com").toBlocking().first()));
    }

    @Test
    public void repeatedLoginsWithTheSameCredentialsRunOnce() throws Exception {
        final AtomicInteger started = new AtomicInteger();
        final AtomicInteger values = new AtomicInteger();
        // The task runs on Schedulers.io, off the test thread, while callbacks run immediately;
        // waitFor keeps the main looper turning until both runs have delivered.
        TaskRunner runner = new TaskRunner(Schedulers.io(), Schedulers.immediate(), new TaskRunnerObserver() {
            @Override public void onStarted(String taskId) {
                started.incrementAndGet();
            }

            @Override public void onValue(String taskId, Object lastValue) {
            }

            @Override public void onError(String taskId, Throwable error) {
            }

            @Override public void onFinished(String taskId) {
            }
        });
        TaskState<IoOperationResult> state = new TaskState<IoOperationResult>() {
            @Override public void onRunning() {
            }

            @Override public void onValue(IoOperationResult result) {
                values.incrementAndGet();
            }

            @Override public void onFinished() {
            }
        };
        LoginTask login = new LoginTask(fresh());

        // Both runs use the same credentials; the observer sees one start while the callback gets
        // two values, so the second run joined the first execution.
        runner.run(login.withParams("jana@example.com", HASH), state);
        runner.run(login.withParams("jana@example.com", HASH), state);
        waitFor(() -> values.get() == 2);

        assertEquals(1, started.get());
    }
}
