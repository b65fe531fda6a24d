/*
 * Holds the signed-in user both in memory and in SharedPreferences as Gson JSON, and wraps the
 * account API calls. At construction the stored JSON, if any, is parsed to seed the MemorySource
 * that observe() exposes. A successful login saves the user and a successful logout deletes it,
 * each by subscribing to the disk Observable inside doOnNext. Network errors become results
 * through ErrorParser, so the returned Observables do not signal errors. The in-memory value is
 * changed only after a preference commit returns true.
 */
package eu.inloop.confirme.data.repository;

import android.content.SharedPreferences;

import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.result.DiskOperationResult;
import com.seldavel.goodrx.result.IoOperationResult;
import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.source.MemorySource;
import com.google.gson.Gson;

import eu.inloop.confirme.data.ErrorParser;
import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.model.User;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserRepository {

    private static final String USER_NAME = "User";
    /**
     * Preference key for the user JSON, shared by saveUser, deleteUser and loadUserState.
     */
    private static final String USER_TAG = "repository.userstate";

    private final MemorySource<Maybe<User>> user;
    private final SharedPreferences preferences;
    private final UserApi api;
    private final Gson gson;

    public UserRepository(SharedPreferences preferences, UserApi api, Gson gson) {
        this.preferences = preferences;
        this.api = api;
        this.gson = gson;
        // The stored user is read only here. After this, the in-memory value changes only through
        // saveUser and deleteUser.
        user = MemorySource.from(Maybe.of(parseUser()));
    }

    /**
     * Returns null when nothing is stored under USER_TAG; otherwise returns the Gson-decoded User.
     */
    private User parseUser() {
        String state = loadUserState();

        User user = null;
        if (state != null) {
            user = gson.fromJson(state, User.class);
        }

        return user;
    }

    public Observable<DiskOperationResult> saveUser(String mail, boolean social) {
        Observable<DiskOperationResult> disk;
        User user = new User(mail, social);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(USER_TAG);
        editor.putString(USER_TAG, gson.toJson(user));

        // commit() reports whether the write reached storage. Observers get the new user only when
        // it did.
        if (editor.commit()) {
            this.user.set(Maybe.just(user));
            disk = Observable.just(DiskOperationResult.success());
        } else {
            disk = Observable.just(
                    DiskOperationResult.storageError(
                            new RuntimeException("Saving user to shared preferences failed")
                    )
            );
        }

        return disk;
    }

    /**
     * Follows the same synchronous pattern as saveUser; on success, observers receive nothing.
     */
    public Observable<DiskOperationResult> deleteUser() {
        Observable<DiskOperationResult> disk;
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(USER_TAG);
        if (editor.commit()) {
            user.set(Maybe.<User>nothing());
            disk = Observable.just(DiskOperationResult.success());
        } else {
            disk = Observable.just(
                    DiskOperationResult.storageError(
                            new RuntimeException("Deleting user from shared preferences failed")
                    )
            );
        }
        return disk;
    }

    /**
     * Returns the source itself, so callers can set values as well as observe them.
     */
    public MemorySource<Maybe<User>> observe() {
        return this.user;
    }

    private String loadUserState() {
        return this.preferences.getString(USER_TAG, null);
    }

    /**
     * Maps the logout response to success, then removes the stored user. The removal's
     * DiskOperationResult is not part of what this Observable emits.
     */
    public Observable<IoOperationResult> logoutUser() {
        return this.api.logoutUser()
                .map(new Func1<Void, IoOperationResult>() {
                    @Override
                    public IoOperationResult call(Void result) {
                        return IoOperationResult.success();
                    }
                })
                .doOnNext(new Action1<IoOperationResult>() {
                    @Override
                    public void call(IoOperationResult ioOperationResult) {
                        // Subscribing is what runs the deletion. deleteUser has already done its
                        // work when called, and this subscription only consumes the result.
                        deleteUser().subscribe();
                    }
                })
                .onErrorReturn(new Func1<Throwable, IoOperationResult>() {
                    @Override
                    public IoOperationResult call(Throwable throwable) {
                        return ErrorParser.parseIo(throwable);
                    }
                });
    }

    /**
     * Changes no local state; only the network outcome is reported.
     */
    public Observable<NetworkOperationResult> resetPassword(final String mail) {
        return this.api.resetPassword(mail)
                .map(new Func1<Void, NetworkOperationResult>() {
                    @Override
                    public NetworkOperationResult call(Void aVoid) {
                        return NetworkOperationResult.success();

                    }
                })
                .onErrorReturn(new Func1<Throwable, NetworkOperationResult>() {
                    @Override
                    public NetworkOperationResult call(Throwable throwable) {
                        return ErrorParser.parse(throwable);
                    }
                });
    }

    /**
     * pwd is posted as given in the pwdHash field. On success, the user is saved with social set
     * to false.
     */
    public Observable<IoOperationResult> loginUser(final String mail, String pwd) {
        return this.api.loginUser(mail, pwd)
                .map(new Func1<Void, IoOperationResult>() {
                    @Override
                    public IoOperationResult call(Void aVoid) {
                        return IoOperationResult.success();
                    }
                })
                .doOnNext(new Action1<IoOperationResult>() {
                    @Override
                    public void call(IoOperationResult ioOperationResult) {
                        saveUser(mail, false).subscribe();
                    }
                })
                .onErrorReturn(new Func1<Throwable, IoOperationResult>() {
                    @Override
                    public IoOperationResult call(Throwable throwable) {
                        return ErrorParser.parseIo(throwable);
                    }
                });
    }

    /**
     * The first argument is sent as the token field and is also saved as the user's mail, with
     * social set to true.
     */
    public Observable<IoOperationResult> loginUserSocial(final String mail, String id, String type) {
        return this.api.loginUserSocial(mail, id, type)
                .map(new Func1<Void, IoOperationResult>() {
                    @Override
                    public IoOperationResult call(Void aVoid) {
                        return IoOperationResult.success();
                    }
                })
                .doOnNext(new Action1<IoOperationResult>() {
                    @Override
                    public void call(IoOperationResult ioOperationResult) {
                        saveUser(mail, true).subscribe();
                    }
                })
                .onErrorReturn(new Func1<Throwable, IoOperationResult>() {
                    @Override
                    public IoOperationResult call(Throwable throwable) {
                        return ErrorParser.parseIo(throwable);
                    }
                });
    }
}
