/*
 * Wraps `TaskModule.provideLoginTask` as a Provider. Each get resolves the user API and then the
 * user repository, passes both to the module, and returns the resulting LoginTask, throwing
 * NullPointerException if it is null. The component leaves it unscoped, so every get calls the
 * module again, while the API and repository passed in are the scoped shared objects.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.tasks.LoginTask;

import javax.inject.Provider;

public final class TaskModule_ProvideLoginTaskFactory implements Factory<LoginTask> {
  private final TaskModule module;
  private final Provider<UserApi> userApiProvider;
  private final Provider<UserRepository> repositoryProvider;

  /**
   * The asserts fire only with JVM assertions enabled. Otherwise a null provider shows up as a
   * NullPointerException on the first get.
   */
  public TaskModule_ProvideLoginTaskFactory(TaskModule module, Provider<UserApi> userApiProvider, Provider<UserRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginTask get() {  
    LoginTask provided = module.provideLoginTask(userApiProvider.get(), repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginTask> create(TaskModule module, Provider<UserApi> userApiProvider, Provider<UserRepository> repositoryProvider) {  
    return new TaskModule_ProvideLoginTaskFactory(module, userApiProvider, repositoryProvider);
  }
}
