package eu.inloop.confirme.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import eu.inloop.confirme.App;

import java.util.UUID;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Supplies what the system gives the app: its default preferences, its context, and the device id
 * that NetworkModule sends as Device-UUID.
 */
@Module
public class SystemServicesModule {

    private static final String DEVICE_ID = "device.uuid";

    private final App app;

    public SystemServicesModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    SharedPreferences providePreferenceManager() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Made on the first call and kept in the preferences, so the id stays the same across starts.
     */
    @Provides
    @Singleton
    @Named("UUID")
    String provideDeviceId(SharedPreferences preferences) {
        String id = preferences.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }

    @Provides
    Context provideContext() {
        return app;
    }
}
