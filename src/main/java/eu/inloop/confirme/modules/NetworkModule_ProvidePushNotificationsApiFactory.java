/*
 * Supplies PushNotificationsApi from NetworkModule.providePushNotificationsApi, feeding it the
 * RestAdapter that restAdapterProvider returns at the moment get() is called, and throws
 * NullPointerException if the module returns null.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.data.api.PushNotificationsApi;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NetworkModule_ProvidePushNotificationsApiFactory implements Factory<PushNotificationsApi> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public NetworkModule_ProvidePushNotificationsApiFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public PushNotificationsApi get() {  
    // It takes a RestAdapter of the same type as the ProductApi and UserApi factories, so which
    // adapter arrives depends only on the provider passed to the constructor.
    PushNotificationsApi provided = module.providePushNotificationsApi(restAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PushNotificationsApi> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new NetworkModule_ProvidePushNotificationsApiFactory(module, restAdapterProvider);
  }
}
