package eu.inloop.confirme.modules;

import eu.inloop.confirme.data.api.UserApi;

/** The app's own UserApi, built as NetworkModule builds it, for a device id of the test's. */
public final class NetworkModuleAccess {

    public static UserApi userApi(String deviceId) {
        NetworkModule module = new NetworkModule();
        return module.provideUserApi(module.provideScanRestAdapter(module.provideRequestInterceptor(deviceId)));
    }
}
