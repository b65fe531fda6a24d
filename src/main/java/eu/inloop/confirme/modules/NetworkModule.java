/*
 * Builds the app's single Retrofit stack. An interceptor adds the device id to every request, an
 * OkHttp client with one-minute connect and read timeouts carries the requests, and one
 * RestAdapter creates the product, user and push-notification API proxies. All of these are
 * singletons built on that one adapter.
 */
package eu.inloop.confirme.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import eu.inloop.confirme.data.api.ProductApi;
import eu.inloop.confirme.data.api.PushNotificationsApi;
import eu.inloop.confirme.data.api.UserApi;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

@Module
public class NetworkModule {

    @Provides
    @Singleton
    RequestInterceptor provideRequestInterceptor(@Named("UUID") final String id) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Device-UUID", id);
            }
        };
    }

    @Provides
    @Singleton
    RestAdapter provideScanRestAdapter(RequestInterceptor interceptor) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(1, TimeUnit.MINUTES);
        okHttpClient.setReadTimeout(1, TimeUnit.MINUTES);
        // The endpoint comes from the `confirme.api` system property when it is set, and otherwise
        // from the built-in default. BASIC logging records the request line and the response
        // status.
        return new RestAdapter.Builder()
                .setEndpoint(System.getProperty("confirme.api", "https://api.service.example/"))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setRequestInterceptor(interceptor)
                .setClient(new OkClient(okHttpClient))
                .build();
    }

    @Provides
    @Singleton
    ProductApi provideProductApi(RestAdapter restAdapter) {
        return restAdapter.create(ProductApi.class);
    }

    @Provides
    @Singleton
    UserApi provideUserApi(RestAdapter restAdapter) {
        return restAdapter.create(UserApi.class);
    }

    @Provides
    @Singleton
    PushNotificationsApi providePushNotificationsApi(RestAdapter restAdapter) {
        return restAdapter.create(PushNotificationsApi.class);
    }

}
