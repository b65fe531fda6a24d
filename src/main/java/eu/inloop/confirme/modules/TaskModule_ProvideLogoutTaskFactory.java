/*
 * Wraps `TaskModule.provideLogoutTask` as a Provider. Each get resolves the user API and the user
 * repository, calls the module, and returns a new LogoutTask, throwing NullPointerException if the
 * module returns null. The component uses it unscoped, so ScanActivity receives a task made on
 * demand, while the API and repository inside it are the component's shared singletons.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.tasks.LogoutTask;

import javax.inject.Provider;

public final class TaskModule_ProvideLogoutTaskFactory implements Factory<LogoutTask> {
  private final TaskModule module;
  private final Provider<UserApi> userApiProvider;
  private final Provider<UserRepository> repositoryProvider;

  /**
   * The asserts check only when JVM assertions are enabled. Without them a null provider fails
   * later, at the first get.
   */
  public TaskModule_ProvideLogoutTaskFactory(TaskModule module, Provider<UserApi> userApiProvider, Provider<UserRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogoutTask get() {  
    LogoutTask provided = module.provideLogoutTask(userApiProvider.get(), repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LogoutTask> create(TaskModule module, Provider<UserApi> userApiProvider, Provider<UserRepository> repositoryProvider) {  
    return new TaskModule_ProvideLogoutTaskFactory(module, userApiProvider, repositoryProvider);
  }
}
