/*
 * Supplies a ResetPasswordTask built by TaskModule.provideResetPasswordTask from the
 * UserRepository that repositoryProvider returns when get() runs; a null task is refused with
 * NullPointerException.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.tasks.ResetPasswordTask;

import javax.inject.Provider;

public final class TaskModule_ProvideResetPasswordTaskFactory implements Factory<ResetPasswordTask> {
  private final TaskModule module;
  private final Provider<UserRepository> repositoryProvider;

  public TaskModule_ProvideResetPasswordTaskFactory(TaskModule module, Provider<UserRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetPasswordTask get() {  
    // A new module call happens on each get(), so callers that need one shared task must keep the
    // instance themselves or rely on what the module returns.
    ResetPasswordTask provided = module.provideResetPasswordTask(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ResetPasswordTask> create(TaskModule module, Provider<UserRepository> repositoryProvider) {  
    return new TaskModule_ProvideResetPasswordTaskFactory(module, repositoryProvider);
  }
}
