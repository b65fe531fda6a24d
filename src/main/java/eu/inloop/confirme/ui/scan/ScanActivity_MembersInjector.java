/*
 * Fills the injectable fields of a ScanActivity from Dagger providers. The constructor, or the
 * static create factory, captures an injector for the RxActivity supertype and one provider for
 * each field. injectMembers first runs the supertype injector, then assigns each field from its
 * provider's get(). Each call asks every provider again, so whether activities share instances
 * depends on how those providers are scoped. The activity's fields stay null until injectMembers
 * has run.
 */
package eu.inloop.confirme.ui.scan;

import android.media.MediaPlayer;

import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.source.Source;
import com.seldavel.goodrx.task.TaskRunner;

import dagger.MembersInjector;

import eu.inloop.confirme.data.repository.ProductRepository;
import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.location.LocationHandler;
import eu.inloop.confirme.model.Product;
import eu.inloop.confirme.model.User;
import eu.inloop.confirme.tasks.GetProduct;
import eu.inloop.confirme.tasks.LogoutTask;
import eu.inloop.confirme.ui.DialogFactory;
import eu.inloop.confirme.ui.RxActivity;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  /**
   * Applied before any ScanActivity field is set, so the fields declared on RxActivity are filled
   * first.
   */
  private final MembersInjector<RxActivity> supertypeInjector;
  private final Provider<Source<Maybe<User>>> loginResultProvider;
  private final Provider<Source<Maybe<Product>>> scanResultProvider;
  private final Provider<LogoutTask> logoutTaskProvider;
  private final Provider<TaskRunner> taskRunnerProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ProductRepository> productRepositoryProvider;
  private final Provider<DialogFactory> dialogFactoryProvider;
  private final Provider<LocationHandler> locationHandlerProvider;
  private final Provider<GetProduct> getProductTaskProvider;
  /**
   * yesSoundProvider and noSoundProvider have the same type, so only their position in the
   * constructor and in create tells them apart; swapping the two arguments would compile and
   * silently swap the sounds.
   */
  private final Provider<MediaPlayer> yesSoundProvider;
  private final Provider<MediaPlayer> noSoundProvider;

  public ScanActivity_MembersInjector(
      MembersInjector<RxActivity> supertypeInjector,
      Provider<Source<Maybe<User>>> loginResultProvider,
      Provider<Source<Maybe<Product>>> scanResultProvider,
      Provider<LogoutTask> logoutTaskProvider,
      Provider<TaskRunner> taskRunnerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<LocationHandler> locationHandlerProvider,
      Provider<GetProduct> getProductTaskProvider,
      Provider<MediaPlayer> yesSoundProvider,
      Provider<MediaPlayer> noSoundProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginResultProvider != null;
    this.loginResultProvider = loginResultProvider;
    assert scanResultProvider != null;
    this.scanResultProvider = scanResultProvider;
    assert logoutTaskProvider != null;
    this.logoutTaskProvider = logoutTaskProvider;
    assert taskRunnerProvider != null;
    this.taskRunnerProvider = taskRunnerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert productRepositoryProvider != null;
    this.productRepositoryProvider = productRepositoryProvider;
    assert dialogFactoryProvider != null;
    this.dialogFactoryProvider = dialogFactoryProvider;
    assert locationHandlerProvider != null;
    this.locationHandlerProvider = locationHandlerProvider;
    assert getProductTaskProvider != null;
    this.getProductTaskProvider = getProductTaskProvider;
    assert yesSoundProvider != null;
    this.yesSoundProvider = yesSoundProvider;
    assert noSoundProvider != null;
    this.noSoundProvider = noSoundProvider;
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // A null activity is rejected here with a clear message, before any provider or the supertype
    // injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each get() happens on every injection, so two activities injected from the same providers
    // only share an object if the provider returns the same one.
    instance.loginResult = loginResultProvider.get();
    instance.scanResult = scanResultProvider.get();
    instance.logoutTask = logoutTaskProvider.get();
    instance.taskRunner = taskRunnerProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.productRepository = productRepositoryProvider.get();
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.locationHandler = locationHandlerProvider.get();
    instance.getProductTask = getProductTaskProvider.get();
    instance.yesSound = yesSoundProvider.get();
    instance.noSound = noSoundProvider.get();
  }

  /**
   * Takes the same arguments in the same order as the constructor and simply forwards them, so any
   * change to the field list has to be made in both places.
   */
  public static MembersInjector<ScanActivity> create(
      MembersInjector<RxActivity> supertypeInjector,
      Provider<Source<Maybe<User>>> loginResultProvider,
      Provider<Source<Maybe<Product>>> scanResultProvider,
      Provider<LogoutTask> logoutTaskProvider,
      Provider<TaskRunner> taskRunnerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<LocationHandler> locationHandlerProvider,
      Provider<GetProduct> getProductTaskProvider,
      Provider<MediaPlayer> yesSoundProvider,
      Provider<MediaPlayer> noSoundProvider) {  
    return new ScanActivity_MembersInjector(supertypeInjector, loginResultProvider, scanResultProvider, logoutTaskProvider, taskRunnerProvider, userRepositoryProvider, productRepositoryProvider, dialogFactoryProvider, locationHandlerProvider, getProductTaskProvider, yesSoundProvider, noSoundProvider);
  }
}
