/*
 * Supplies a RestAdapter: each get() takes a RequestInterceptor from interceptorProvider and hands
 * it to NetworkModule.provideScanRestAdapter, throwing NullPointerException when the module gives
 * back null.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public final class NetworkModule_ProvideScanRestAdapterFactory implements Factory<RestAdapter> {
  private final NetworkModule module;
  private final Provider<RequestInterceptor> interceptorProvider;

  public NetworkModule_ProvideScanRestAdapterFactory(NetworkModule module, Provider<RequestInterceptor> interceptorProvider) {  
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public RestAdapter get() {  
    // The interceptor is fetched before the module call, so a failure in the interceptor provider
    // stops get() before any adapter is built.
    RestAdapter provided = module.provideScanRestAdapter(interceptorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter> create(NetworkModule module, Provider<RequestInterceptor> interceptorProvider) {  
    return new NetworkModule_ProvideScanRestAdapterFactory(module, interceptorProvider);
  }
}
