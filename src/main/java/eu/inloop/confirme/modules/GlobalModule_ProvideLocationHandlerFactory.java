/*
 * Builds a LocationHandler for the graph: each get() first pulls a Context from contextProvider,
 * then passes it to GlobalModule.provideLocationHandler, and a null result is refused with
 * NullPointerException.
 */
package eu.inloop.confirme.modules;

import android.content.Context;

import dagger.internal.Factory;

import eu.inloop.confirme.location.LocationHandler;

import javax.inject.Provider;

public final class GlobalModule_ProvideLocationHandlerFactory implements Factory<LocationHandler> {
  private final GlobalModule module;
  private final Provider<Context> contextProvider;

  public GlobalModule_ProvideLocationHandlerFactory(GlobalModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    // These assert checks run only when Java assertions are enabled; otherwise a null provider
    // shows up on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationHandler get() {  
    LocationHandler provided = module.provideLocationHandler(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationHandler> create(GlobalModule module, Provider<Context> contextProvider) {  
    return new GlobalModule_ProvideLocationHandlerFactory(module, contextProvider);
  }
}
