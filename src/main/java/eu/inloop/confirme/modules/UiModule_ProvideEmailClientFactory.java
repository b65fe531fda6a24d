/*
 * Adapts UiModule.provideEmailClient to Dagger's Factory interface so the graph can build an
 * EmailLoginClient on demand. The constructor stores the module and one provider per parameter.
 * get() pulls a current value from each provider and passes them to the module method, and
 * create() is a static shorthand for the constructor.
 */
package eu.inloop.confirme.modules;

import android.content.Context;

import com.seldavel.goodrx.task.TaskRunner;

import dagger.internal.Factory;

import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.tasks.LoginTask;
import eu.inloop.confirme.ui.login.EmailLoginClient;

import javax.inject.Provider;

public final class UiModule_ProvideEmailClientFactory implements Factory<EmailLoginClient> {
  private final UiModule module;
  private final Provider<Context> contextProvider;
  private final Provider<UserRepository> repositoryProvider;
  private final Provider<LoginTask> loginTaskProvider;
  private final Provider<TaskRunner> runnerProvider;

  public UiModule_ProvideEmailClientFactory(
      UiModule module,
      Provider<Context> contextProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<LoginTask> loginTaskProvider,
      Provider<TaskRunner> runnerProvider) {  
    // These asserts check for null only when assertions are enabled at run time. Otherwise a null
    // provider shows up later, as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert loginTaskProvider != null;
    this.loginTaskProvider = loginTaskProvider;
    assert runnerProvider != null;
    this.runnerProvider = runnerProvider;
  }

  @Override
  public EmailLoginClient get() {    
    // Java evaluates the arguments left to right, so the providers are asked in parameter order.
    // Each provider's get() may build a new dependency or return a scoped one.
    EmailLoginClient provided = module.provideEmailClient(contextProvider.get(), repositoryProvider.get(), loginTaskProvider.get(), runnerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EmailLoginClient> create(
      UiModule module,
      Provider<Context> contextProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<LoginTask> loginTaskProvider,
      Provider<TaskRunner> runnerProvider) {  
    return new UiModule_ProvideEmailClientFactory(module, contextProvider, repositoryProvider, loginTaskProvider, runnerProvider);
  }
}
