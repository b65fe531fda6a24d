/*
 * Supplies a Source of Maybe<Product> by passing the ProductRepository from repositoryProvider to
 * UiModule.provideScanResult on each get(); a null Source is refused with NullPointerException.
 */
package eu.inloop.confirme.modules;

import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.source.Source;

import dagger.internal.Factory;

import eu.inloop.confirme.data.repository.ProductRepository;
import eu.inloop.confirme.model.Product;

import javax.inject.Provider;

public final class UiModule_ProvideScanResultFactory implements Factory<Source<Maybe<Product>>> {
  private final UiModule module;
  private final Provider<ProductRepository> repositoryProvider;

  public UiModule_ProvideScanResultFactory(UiModule module, Provider<ProductRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Source<Maybe<Product>> get() {  
    // The check covers only the Source; the Maybe values it holds are not looked at here.
    Source<Maybe<Product>> provided = module.provideScanResult(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * create keeps the full generic type, so the graph can ask for Source<Maybe<Product>> with no
   * cast.
   */
  public static Factory<Source<Maybe<Product>>> create(UiModule module, Provider<ProductRepository> repositoryProvider) {  
    return new UiModule_ProvideScanResultFactory(module, repositoryProvider);
  }
}
