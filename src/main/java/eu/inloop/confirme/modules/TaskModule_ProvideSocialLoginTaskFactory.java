/*
 * Supplies a SocialLoginTask by handing the UserRepository from repositoryProvider to
 * TaskModule.provideSocialLoginTask on every get(), and throws NullPointerException if the module
 * returns null.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.tasks.SocialLoginTask;

import javax.inject.Provider;

public final class TaskModule_ProvideSocialLoginTaskFactory implements Factory<SocialLoginTask> {
  private final TaskModule module;
  /**
   * Takes the same repository type as the ResetPasswordTask factory; each keeps its own Provider,
   * so whether they share one UserRepository depends on what is passed in.
   */
  private final Provider<UserRepository> repositoryProvider;

  public TaskModule_ProvideSocialLoginTaskFactory(TaskModule module, Provider<UserRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialLoginTask get() {  
    SocialLoginTask provided = module.provideSocialLoginTask(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SocialLoginTask> create(TaskModule module, Provider<UserRepository> repositoryProvider) {  
    return new TaskModule_ProvideSocialLoginTaskFactory(module, repositoryProvider);
  }
}
