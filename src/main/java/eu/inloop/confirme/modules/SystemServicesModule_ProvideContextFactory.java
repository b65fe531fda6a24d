/*
 * Supplies the Context by calling SystemServicesModule.provideContext on each get(), which returns
 * the App passed to that module, and throws NullPointerException if it is null.
 */
package eu.inloop.confirme.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class SystemServicesModule_ProvideContextFactory implements Factory<Context> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvideContextFactory(SystemServicesModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    // A null here means the module was built with a null App.
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(SystemServicesModule module) {  
    return new SystemServicesModule_ProvideContextFactory(module);
  }
}
