package eu.inloop.confirme.modules;

import eu.inloop.confirme.data.api.PushNotificationsApi;
import eu.inloop.confirme.data.api.UserApi;

/** The app's own APIs, built as NetworkModule builds them, for a device id of the test's. */
public final class NetworkModuleAccess {

    public static UserApi userApi(String deviceId) {
        NetworkModule module = new NetworkModule();
        return module.provideUserApi(module.provideScanRestAdapter(module.provideRequestInterceptor(deviceId)));
    }

    public static PushNotificationsApi pushApi(String deviceId) {
        NetworkModule module = new NetworkModule();
        return module.providePushNotificationsApi(module.provideScanRestAdapter(module.provideRequestInterceptor(deviceId)));
    }
}
