/*
 * Wraps `TaskModule.providePushNotificationsTask` as a Provider. Each get resolves the push API, a
 * Context and SharedPreferences, in that order, then calls the module and rejects a null result
 * with NullPointerException. The component uses this one unscoped provider for both App and
 * UpdateReceiver injection, so each gets its own task.
 */
package eu.inloop.confirme.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import eu.inloop.confirme.data.api.PushNotificationsApi;
import eu.inloop.confirme.notifications.RegisterPushNotificationsTask;

import javax.inject.Provider;

public final class TaskModule_ProvidePushNotificationsTaskFactory implements Factory<RegisterPushNotificationsTask> {
  private final TaskModule module;
  private final Provider<PushNotificationsApi> apiProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * The asserts are checked only with JVM assertions enabled. A null provider otherwise surfaces
   * as a NullPointerException inside get.
   */
  public TaskModule_ProvidePushNotificationsTaskFactory(TaskModule module, Provider<PushNotificationsApi> apiProvider, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegisterPushNotificationsTask get() {  
    // The Context provider is unscoped, so each call asks `SystemServicesModule` again, while the
    // API and preferences come from scoped providers and are shared.
    RegisterPushNotificationsTask provided = module.providePushNotificationsTask(apiProvider.get(), contextProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RegisterPushNotificationsTask> create(TaskModule module, Provider<PushNotificationsApi> apiProvider, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {  
    return new TaskModule_ProvidePushNotificationsTaskFactory(module, apiProvider, contextProvider, preferencesProvider);
  }
}
