/*
 * Fills LoginActivity's @Inject fields from one Provider per field, after first injecting the
 * RxActivity fields through the supertype injector. The constructor stores the eight dependencies
 * and asserts that each one is non-null, and create is a static factory that calls the same
 * constructor. injectMembers rejects a null activity, then calls get on each provider in field
 * order, so whether a field receives a shared or a new instance depends on its provider.
 */
package eu.inloop.confirme.ui.login;

import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.source.Source;
import com.seldavel.goodrx.task.TaskRunner;

import dagger.MembersInjector;

import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.model.User;
import eu.inloop.confirme.tasks.ResetPasswordTask;
import eu.inloop.confirme.ui.DialogFactory;
import eu.inloop.confirme.ui.RxActivity;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector
    implements MembersInjector<LoginActivity> {
  private final MembersInjector<RxActivity> supertypeInjector;
  private final Provider<FacebookLoginClient> facebookLoginClientProvider;
  private final Provider<EmailLoginClient> emailLoginClientProvider;
  private final Provider<UserRepository> repositoryProvider;
  private final Provider<DialogFactory> dialogFactoryProvider;
  private final Provider<Source<Maybe<User>>> userStateProvider;
  private final Provider<TaskRunner> runnerProvider;
  private final Provider<ResetPasswordTask> resetPasswordTaskProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null argument is stored and
   * fails later, when injectMembers calls get on it.
   */
  public LoginActivity_MembersInjector(MembersInjector<RxActivity> supertypeInjector, Provider<FacebookLoginClient> facebookLoginClientProvider, Provider<EmailLoginClient> emailLoginClientProvider, Provider<UserRepository> repositoryProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<Source<Maybe<User>>> userStateProvider, Provider<TaskRunner> runnerProvider, Provider<ResetPasswordTask> resetPasswordTaskProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert facebookLoginClientProvider != null;
    this.facebookLoginClientProvider = facebookLoginClientProvider;
    assert emailLoginClientProvider != null;
    this.emailLoginClientProvider = emailLoginClientProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dialogFactoryProvider != null;
    this.dialogFactoryProvider = dialogFactoryProvider;
    assert userStateProvider != null;
    this.userStateProvider = userStateProvider;
    assert runnerProvider != null;
    this.runnerProvider = runnerProvider;
    assert resetPasswordTaskProvider != null;
    this.resetPasswordTaskProvider = resetPasswordTaskProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected with an explicit message instead of failing at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, so RxActivity's members are set before LoginActivity's
    // own.
    supertypeInjector.injectMembers(instance);
    // get is called again on every injection, so an activity that is recreated asks each provider
    // again.
    instance.facebookLoginClient = facebookLoginClientProvider.get();
    instance.emailLoginClient = emailLoginClientProvider.get();
    instance.repository = repositoryProvider.get();
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.userState = userStateProvider.get();
    instance.runner = runnerProvider.get();
    instance.resetPasswordTask = resetPasswordTaskProvider.get();
  }

  /**
   * Takes the same eight arguments as the constructor, in the same order.
   */
  public static MembersInjector<LoginActivity> create(MembersInjector<RxActivity> supertypeInjector, Provider<FacebookLoginClient> facebookLoginClientProvider, Provider<EmailLoginClient> emailLoginClientProvider, Provider<UserRepository> repositoryProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<Source<Maybe<User>>> userStateProvider, Provider<TaskRunner> runnerProvider, Provider<ResetPasswordTask> resetPasswordTaskProvider) {  
      return new LoginActivity_MembersInjector(supertypeInjector, facebookLoginClientProvider, emailLoginClientProvider, repositoryProvider, dialogFactoryProvider, userStateProvider, runnerProvider, resetPasswordTaskProvider);
  }
}
