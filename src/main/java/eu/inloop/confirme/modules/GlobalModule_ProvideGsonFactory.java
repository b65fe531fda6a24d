/*
 * Supplies Gson to the object graph by calling GlobalModule.provideGson on every get(), and turns
 * a null from that module method into a NullPointerException.
 */
package eu.inloop.confirme.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class GlobalModule_ProvideGsonFactory implements Factory<Gson> {
  private final GlobalModule module;

  public GlobalModule_ProvideGsonFactory(GlobalModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {  
    // Nothing is cached here: each get() asks the module again.
    Gson provided = module.provideGson();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(GlobalModule module) {  
    return new GlobalModule_ProvideGsonFactory(module);
  }
}
