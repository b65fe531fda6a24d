/*
 * Connects UiModule.provideUserRepository to Dagger's Factory type. It holds providers for shared
 * preferences, the user API and Gson, and each get() resolves all three and builds the repository
 * through the module. The factory itself does no caching and creates a new repository on every
 * call, so the @Singleton scope must be applied by whatever holds it.
 */
package eu.inloop.confirme.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.data.repository.UserRepository;

import javax.inject.Provider;

public final class UiModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final UiModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<UserApi> apiProvider;
  private final Provider<Gson> gsonProvider;

  public UiModule_ProvideUserRepositoryFactory(
      UiModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<UserApi> apiProvider,
      Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserRepository get() {    
    UserRepository provided = module.provideUserRepository(preferencesProvider.get(), apiProvider.get(), gsonProvider.get());
    // A null from the module method is reported immediately, because the binding is not marked
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserRepository> create(
      UiModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<UserApi> apiProvider,
      Provider<Gson> gsonProvider) {  
    return new UiModule_ProvideUserRepositoryFactory(module, preferencesProvider, apiProvider, gsonProvider);
  }
}
