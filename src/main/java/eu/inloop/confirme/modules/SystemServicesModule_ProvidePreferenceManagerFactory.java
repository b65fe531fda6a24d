/*
 * Supplies SharedPreferences by calling SystemServicesModule.providePreferenceManager on each
 * get() and throws NullPointerException if it returns null.
 */
package eu.inloop.confirme.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class SystemServicesModule_ProvidePreferenceManagerFactory implements Factory<SharedPreferences> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidePreferenceManagerFactory(SystemServicesModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {  
    // The module method returns the app's default shared preferences; it needs no other input, so
    // the factory holds only the module.
    SharedPreferences provided = module.providePreferenceManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(SystemServicesModule module) {  
    return new SystemServicesModule_ProvidePreferenceManagerFactory(module);
  }
}
