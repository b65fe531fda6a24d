package eu.inloop.confirme.modules;

import eu.inloop.confirme.data.api.PushNotificationsApi;
import eu.inloop.confirme.data.api.UserApi;

import retrofit.RestAdapter;

/** The app's own APIs, built as NetworkModule builds them, for a device id of the test's. */
public final class NetworkModuleAccess {

    private static final NetworkModule MODULE = new NetworkModule();

    private static RestAdapter adapter(String deviceId) {
        return MODULE.provideScanRestAdapter(MODULE.provideRequestInterceptor(deviceId));
    }

    public static UserApi userApi(String deviceId) {
        return MODULE.provideUserApi(adapter(deviceId));
    }

    public static PushNotificationsApi pushApi(String deviceId) {
        return MODULE.providePushNotificationsApi(adapter(deviceId));
    }
}
