/*
 * Wraps `NetworkModule.provideRequestInterceptor` as a Provider. Each get takes the device id from
 * the id provider, calls the module, and throws NullPointerException if the result is null. The
 * component wraps this factory in a ScopedProvider, so get runs only on the first request.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public final class NetworkModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final NetworkModule module;
  private final Provider<String> idProvider;

  public NetworkModule_ProvideRequestInterceptorFactory(NetworkModule module, Provider<String> idProvider) {  
    assert module != null;
    this.module = module;
    assert idProvider != null;
    this.idProvider = idProvider;
  }

  @Override
  public RequestInterceptor get() {  
    RequestInterceptor provided = module.provideRequestInterceptor(idProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(NetworkModule module, Provider<String> idProvider) {  
    return new NetworkModule_ProvideRequestInterceptorFactory(module, idProvider);
  }
}
