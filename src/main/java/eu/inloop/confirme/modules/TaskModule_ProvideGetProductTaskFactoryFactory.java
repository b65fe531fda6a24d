/*
 * Supplies a GetProduct by passing the ProductRepository from repositoryProvider to
 * TaskModule.provideGetProductTaskFactory every time get() runs, and throws NullPointerException
 * when the module returns null.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.data.repository.ProductRepository;
import eu.inloop.confirme.tasks.GetProduct;

import javax.inject.Provider;

public final class TaskModule_ProvideGetProductTaskFactoryFactory implements Factory<GetProduct> {
  private final TaskModule module;
  private final Provider<ProductRepository> repositoryProvider;

  public TaskModule_ProvideGetProductTaskFactoryFactory(TaskModule module, Provider<ProductRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProduct get() {  
    // Each call fetches the repository first, so a failure there surfaces from get() before the
    // module method runs, and no GetProduct is kept between calls.
    GetProduct provided = module.provideGetProductTaskFactory(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetProduct> create(TaskModule module, Provider<ProductRepository> repositoryProvider) {  
    return new TaskModule_ProvideGetProductTaskFactoryFactory(module, repositoryProvider);
  }
}
