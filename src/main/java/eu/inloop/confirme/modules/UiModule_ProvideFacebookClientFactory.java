/*
 * Wraps UiModule.provideFacebookClient as a Dagger Factory. The constructor keeps the module plus
 * providers for the context, user repository, social login task and task runner. Each get() call
 * resolves all four and hands them to the module method.
 */
package eu.inloop.confirme.modules;

import android.content.Context;

import com.seldavel.goodrx.task.TaskRunner;

import dagger.internal.Factory;

import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.tasks.SocialLoginTask;
import eu.inloop.confirme.ui.login.FacebookLoginClient;

import javax.inject.Provider;

public final class UiModule_ProvideFacebookClientFactory implements Factory<FacebookLoginClient> {
  private final UiModule module;
  private final Provider<Context> contextProvider;
  private final Provider<UserRepository> repositoryProvider;
  private final Provider<SocialLoginTask> socialLoginTaskProvider;
  private final Provider<TaskRunner> runnerProvider;

  public UiModule_ProvideFacebookClientFactory(
      UiModule module,
      Provider<Context> contextProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<SocialLoginTask> socialLoginTaskProvider,
      Provider<TaskRunner> runnerProvider) {  
    // These null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert socialLoginTaskProvider != null;
    this.socialLoginTaskProvider = socialLoginTaskProvider;
    assert runnerProvider != null;
    this.runnerProvider = runnerProvider;
  }

  @Override
  public FacebookLoginClient get() {    
    // Every call resolves each provider afresh. Whether the resulting objects are shared depends
    // on how those providers are scoped.
    FacebookLoginClient provided = module.provideFacebookClient(contextProvider.get(), repositoryProvider.get(), socialLoginTaskProvider.get(), runnerProvider.get());
    if (provided == null) {
      // Rejecting null here makes a broken binding fail at once at the injection site, rather than
      // leaving a null field to fail later.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static Factory<FacebookLoginClient> create(
      UiModule module,
      Provider<Context> contextProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<SocialLoginTask> socialLoginTaskProvider,
      Provider<TaskRunner> runnerProvider) {  
    return new UiModule_ProvideFacebookClientFactory(module, contextProvider, repositoryProvider, socialLoginTaskProvider, runnerProvider);
  }
}
