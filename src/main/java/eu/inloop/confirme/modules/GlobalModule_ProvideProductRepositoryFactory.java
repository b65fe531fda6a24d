/*
 * Builds a ProductRepository by handing the ProductApi from apiProvider to
 * GlobalModule.provideProductRepository on every get(); a null repository from the module is
 * refused with NullPointerException.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.data.api.ProductApi;
import eu.inloop.confirme.data.repository.ProductRepository;

import javax.inject.Provider;

public final class GlobalModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
  private final GlobalModule module;
  private final Provider<ProductApi> apiProvider;

  public GlobalModule_ProvideProductRepositoryFactory(GlobalModule module, Provider<ProductApi> apiProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductRepository get() {  
    // The ProductApi is fetched inside get(), not in the constructor, so building the factory does
    // not yet build the API or anything it needs.
    ProductRepository provided = module.provideProductRepository(apiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProductRepository> create(GlobalModule module, Provider<ProductApi> apiProvider) {  
    return new GlobalModule_ProvideProductRepositoryFactory(module, apiProvider);
  }
}
