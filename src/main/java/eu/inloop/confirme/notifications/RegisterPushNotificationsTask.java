/*
 * Registers the device with GCM, then reports the registration ID to the backend through
 * PushNotificationsApi, exposing the outcome as a Task's Observable of NetworkOperationResult.
 * Each subscription runs the whole sequence again on the subscribing thread. First comes a
 * blocking GCM register call, retried with pauses when the service is unavailable. Then comes an
 * asynchronous API call whose callbacks forward success or a network error to the subscriber.
 */
package eu.inloop.confirme.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldavel.goodrx.result.NetworkOperationResult;
import com.seldavel.goodrx.task.Task;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import eu.inloop.confirme.R;
import eu.inloop.confirme.data.api.PushNotificationsApi;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class RegisterPushNotificationsTask implements Task<NetworkOperationResult> {
    private static final String PLATFORM = "Android";
    private final PushNotificationsApi notificationsApi;
    private final Context appContext;
    private final SharedPreferences preferences;
    /**
     * This field is reassigned on every attempt and shared by all subscriptions to this task.
     */
    private GoogleCloudMessaging gcm;

    public RegisterPushNotificationsTask(PushNotificationsApi notificationsApi, Context appContext, SharedPreferences preferences) {
        this.notificationsApi = notificationsApi;
        this.appContext = appContext;
        this.preferences = preferences;
    }

    @Override
    public Observable<NetworkOperationResult> observe() {
        return Observable.create(new Observable.OnSubscribe<NetworkOperationResult>() {
            @Override
            public void call(final Subscriber<? super NetworkOperationResult> subscriber) {
                // Up to five registration attempts. Only ERROR_SERVICE_NOT_AVAILABLE leads to
                // another try, after a one-second pause; the last attempt's failure ends with a
                // network-error result.
                final int retries = 5;
                for (int i = 0; i < retries; i++) {
                    try {
                        gcm = GoogleCloudMessaging.getInstance(appContext);
                        final String registrationId = gcm.register(appContext.getString(R.string.gcm_token));

                        // The API outcome arrives through this inner subscriber. On success it
                        // emits success() from onNext and then completes. On failure it emits
                        // networkError and completes.
                        notificationsApi.registerPushNotifications(PLATFORM, registrationId).subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                subscriber.onCompleted();
                                preferences.edit().putBoolean("pushMessages.applicationVersion", false).apply();
                            }

                            @Override
                            public void onError(Throwable e) {
                                subscriber.onNext(NetworkOperationResult.networkError(e));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                subscriber.onNext(NetworkOperationResult.success());
                            }
                        });
                        // The loop ends as soon as register() returns, so the API call is made
                        // only once and its own failure is never retried.
                        break;
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        // Any other IOException message goes to the else branch and ends the task
                        // with an error. So does service-unavailable on the last pass: with i = 4,
                        // the test 4 < 4 fails.
                        if (ex.getMessage().equals("ERROR_SERVICE_NOT_AVAILABLE") && i < retries - 1) {
                            try {
                                // This sleep blocks the subscribing thread for one second before
                                // the next pass.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Restoring the interrupt flag lets callers further up see the
                                // interruption. The task then reports it as a network error
                                // instead of retrying.
                                Thread.currentThread().interrupt();
                                subscriber.onNext(NetworkOperationResult.networkError(e));
                                subscriber.onCompleted();
                                break;
                            }
                        } else {
                            subscriber.onNext(NetworkOperationResult.networkError(ex));
                            subscriber.onCompleted();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public String getId() {
        return "SUBSCRIBE_PUSH_NOTIFICATIONS";
    }
}
