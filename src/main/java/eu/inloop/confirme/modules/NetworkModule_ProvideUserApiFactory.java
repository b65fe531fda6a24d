/*
 * Supplies UserApi by passing the RestAdapter from restAdapterProvider to
 * NetworkModule.provideUserApi whenever get() runs, and refuses a null result with
 * NullPointerException.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.data.api.UserApi;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NetworkModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final NetworkModule module;
  /**
   * Held as a Provider rather than an adapter, so the RestAdapter is only asked for when get() is
   * called, not when this factory is built.
   */
  private final Provider<RestAdapter> restAdapterProvider;

  public NetworkModule_ProvideUserApiFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public UserApi get() {  
    UserApi provided = module.provideUserApi(restAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserApi> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new NetworkModule_ProvideUserApiFactory(module, restAdapterProvider);
  }
}
