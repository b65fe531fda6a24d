/*
 * Supplies a Source of Maybe<User> by handing the UserRepository from repositoryProvider to
 * UiModule.provideUserState whenever get() runs, throwing NullPointerException if the Source is
 * null.
 */
package eu.inloop.confirme.modules;

import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.source.Source;

import dagger.internal.Factory;

import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.model.User;

import javax.inject.Provider;

public final class UiModule_ProvideUserStateFactory implements Factory<Source<Maybe<User>>> {
  private final UiModule module;
  private final Provider<UserRepository> repositoryProvider;

  public UiModule_ProvideUserStateFactory(UiModule module, Provider<UserRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Source<Maybe<User>> get() {  
    // The null check covers only the Source; the Maybe values it carries are not examined here.
    Source<Maybe<User>> provided = module.provideUserState(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * create keeps the full generic type, so Source<Maybe<User>> reaches the graph with no cast.
   */
  public static Factory<Source<Maybe<User>>> create(UiModule module, Provider<UserRepository> repositoryProvider) {  
    return new UiModule_ProvideUserStateFactory(module, repositoryProvider);
  }
}
