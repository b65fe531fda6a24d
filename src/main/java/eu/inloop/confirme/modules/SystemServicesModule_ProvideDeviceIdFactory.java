/*
 * Supplies the String device id: each get() takes SharedPreferences from preferencesProvider and
 * passes them to SystemServicesModule.provideDeviceId, throwing NullPointerException on a null id.
 */
package eu.inloop.confirme.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemServicesModule_ProvideDeviceIdFactory implements Factory<String> {
  private final SystemServicesModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public SystemServicesModule_ProvideDeviceIdFactory(SystemServicesModule module, Provider<SharedPreferences> preferencesProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {  
    // provideDeviceId reads device.uuid from these preferences and writes a new random UUID there
    // when it is missing, so a later get() on the same preferences returns the stored value.
    String provided = module.provideDeviceId(preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SystemServicesModule module, Provider<SharedPreferences> preferencesProvider) {  
    return new SystemServicesModule_ProvideDeviceIdFactory(module, preferencesProvider);
  }
}
