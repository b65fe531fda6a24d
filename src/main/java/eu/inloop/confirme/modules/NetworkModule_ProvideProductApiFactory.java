/*
 * Supplies ProductApi by taking a RestAdapter from restAdapterProvider and passing it to
 * NetworkModule.provideProductApi each time get() runs; a null API triggers NullPointerException.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.data.api.ProductApi;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NetworkModule_ProvideProductApiFactory implements Factory<ProductApi> {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public NetworkModule_ProvideProductApiFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ProductApi get() {  
    // Both the adapter request and the module call repeat on every get(); any reuse of objects has
    // to come from the provider or the module.
    ProductApi provided = module.provideProductApi(restAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProductApi> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new NetworkModule_ProvideProductApiFactory(module, restAdapterProvider);
  }
}
