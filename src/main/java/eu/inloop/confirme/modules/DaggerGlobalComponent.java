/*
 * Builds and holds the app's object graph. The Builder collects five module instances, and
 * `initialize` turns each provision into a Provider that is linked to the providers it depends on.
 * The four `inject` methods then pass those providers to member injectors, which fill the fields
 * of App, ScanActivity, LoginActivity and UpdateReceiver. Providers wrapped in ScopedProvider call
 * their module method once and hand back that same object afterwards, so preferences, the REST
 * adapter, the APIs, the repositories, the task runner, the location handler and both login
 * clients are shared by every injection. Unwrapped providers call their module method again on
 * every get.
 */
package eu.inloop.confirme.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.source.Source;
import com.seldavel.goodrx.task.TaskRunner;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import eu.inloop.confirme.App;
import eu.inloop.confirme.App_MembersInjector;
import eu.inloop.confirme.data.api.ProductApi;
import eu.inloop.confirme.data.api.PushNotificationsApi;
import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.data.repository.ProductRepository;
import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.location.LocationHandler;
import eu.inloop.confirme.model.Product;
import eu.inloop.confirme.model.User;
import eu.inloop.confirme.notifications.RegisterPushNotificationsTask;
import eu.inloop.confirme.notifications.UpdateReceiver;
import eu.inloop.confirme.notifications.UpdateReceiver_MembersInjector;
import eu.inloop.confirme.tasks.GetProduct;
import eu.inloop.confirme.tasks.LoginTask;
import eu.inloop.confirme.tasks.LogoutTask;
import eu.inloop.confirme.tasks.ResetPasswordTask;
import eu.inloop.confirme.tasks.SocialLoginTask;
import eu.inloop.confirme.ui.DialogFactory;
import eu.inloop.confirme.ui.login.EmailLoginClient;
import eu.inloop.confirme.ui.login.FacebookLoginClient;
import eu.inloop.confirme.ui.login.LoginActivity;
import eu.inloop.confirme.ui.login.LoginActivity_MembersInjector;
import eu.inloop.confirme.ui.scan.ScanActivity;
import eu.inloop.confirme.ui.scan.ScanActivity_MembersInjector;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Instances come only from `Builder.build`, which passes the filled builder to the private
 * constructor.
 */
public final class DaggerGlobalComponent implements GlobalComponent {
  /**
   * Each field below is assigned once in `initialize` and never changed. A Provider field serves
   * both as a dependency of later providers and as an argument to a member injector, so one scoped
   * value reaches every consumer.
   */
  private Provider<SharedPreferences> providePreferenceManagerProvider;
  private Provider<String> provideDeviceIdProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<RestAdapter> provideScanRestAdapterProvider;
  private Provider<PushNotificationsApi> providePushNotificationsApiProvider;
  private Provider<Context> provideContextProvider;
  private Provider<RegisterPushNotificationsTask> providePushNotificationsTaskProvider;
  private Provider<TaskRunner> provideTaskRunnerProvider;
  private MembersInjector<App> appMembersInjector;
  private Provider<UserApi> provideUserApiProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<UserRepository> provideUserRepositoryProvider;
  private Provider<Source<Maybe<User>>> provideUserStateProvider;
  private Provider<ProductApi> provideProductApiProvider;
  private Provider<ProductRepository> provideProductRepositoryProvider;
  private Provider<Source<Maybe<Product>>> provideScanResultProvider;
  private Provider<LogoutTask> provideLogoutTaskProvider;
  private Provider<DialogFactory> provideDialogFactoryProvider;
  private Provider<LocationHandler> provideLocationHandlerProvider;
  private Provider<GetProduct> provideGetProductTaskFactoryProvider;
  private Provider<MediaPlayer> provideYesMediaPlayerProvider;
  private Provider<MediaPlayer> provideNoMediaPlayerProvider;
  private MembersInjector<ScanActivity> scanActivityMembersInjector;
  private Provider<SocialLoginTask> provideSocialLoginTaskProvider;
  private Provider<FacebookLoginClient> provideFacebookClientProvider;
  private Provider<LoginTask> provideLoginTaskProvider;
  private Provider<EmailLoginClient> provideEmailClientProvider;
  private Provider<ResetPasswordTask> provideResetPasswordTaskProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<UpdateReceiver> updateReceiverMembersInjector;

  /**
   * The assert runs only with JVM assertions enabled, and `build` always passes `this`, so it
   * never sees null.
   */
  private DaggerGlobalComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider is created only after the providers passed to it, because
   * factories keep the references they receive at construction. Passing a field before it is
   * assigned would store null and fail on the first get. No object is built yet; each is made on
   * the first get that needs it.
   */
  private void initialize(final Builder builder) {  
    // Scoped, so the device id, the push task, and the user repository all read the same
    // SharedPreferences object.
    this.providePreferenceManagerProvider = ScopedProvider.create(SystemServicesModule_ProvidePreferenceManagerFactory.create(builder.systemServicesModule));
    this.provideDeviceIdProvider = ScopedProvider.create(SystemServicesModule_ProvideDeviceIdFactory.create(builder.systemServicesModule, providePreferenceManagerProvider));
    // Device id feeds the interceptor, and the interceptor feeds the adapter. All three are
    // scoped, so every API created below shares one adapter and one header value.
    this.provideRequestInterceptorProvider = ScopedProvider.create(NetworkModule_ProvideRequestInterceptorFactory.create(builder.networkModule, provideDeviceIdProvider));
    this.provideScanRestAdapterProvider = ScopedProvider.create(NetworkModule_ProvideScanRestAdapterFactory.create(builder.networkModule, provideRequestInterceptorProvider));
    this.providePushNotificationsApiProvider = ScopedProvider.create(NetworkModule_ProvidePushNotificationsApiFactory.create(builder.networkModule, provideScanRestAdapterProvider));
    // Not scoped, so each get calls `SystemServicesModule` again; whether it returns the same
    // Context is up to that module.
    this.provideContextProvider = SystemServicesModule_ProvideContextFactory.create(builder.systemServicesModule);
    // Not scoped, so each get builds a new push task, though each one receives the shared scoped
    // API and preferences.
    this.providePushNotificationsTaskProvider = TaskModule_ProvidePushNotificationsTaskFactory.create(builder.taskModule, providePushNotificationsApiProvider, provideContextProvider, providePreferenceManagerProvider);
    this.provideTaskRunnerProvider = ScopedProvider.create(GlobalModule_ProvideTaskRunnerFactory.create(builder.globalModule));
    // The `noOp` argument is the injector for App's supertype, which has no fields injected here.
    this.appMembersInjector = App_MembersInjector.create(MembersInjectors.noOp(), providePushNotificationsTaskProvider, provideTaskRunnerProvider, providePreferenceManagerProvider);
    this.provideUserApiProvider = ScopedProvider.create(NetworkModule_ProvideUserApiFactory.create(builder.networkModule, provideScanRestAdapterProvider));
    // GlobalModule returns a new Gson on each call; the scoped user repository takes one when it
    // is first built.
    this.provideGsonProvider = GlobalModule_ProvideGsonFactory.create(builder.globalModule);
    this.provideUserRepositoryProvider = ScopedProvider.create(UiModule_ProvideUserRepositoryFactory.create(builder.uiModule, providePreferenceManagerProvider, provideUserApiProvider, provideGsonProvider));
    this.provideUserStateProvider = UiModule_ProvideUserStateFactory.create(builder.uiModule, provideUserRepositoryProvider);
    this.provideProductApiProvider = ScopedProvider.create(NetworkModule_ProvideProductApiFactory.create(builder.networkModule, provideScanRestAdapterProvider));
    this.provideProductRepositoryProvider = ScopedProvider.create(GlobalModule_ProvideProductRepositoryFactory.create(builder.globalModule, provideProductApiProvider));
    this.provideScanResultProvider = UiModule_ProvideScanResultFactory.create(builder.uiModule, provideProductRepositoryProvider);
    this.provideLogoutTaskProvider = TaskModule_ProvideLogoutTaskFactory.create(builder.taskModule, provideUserApiProvider, provideUserRepositoryProvider);
    this.provideDialogFactoryProvider = UiModule_ProvideDialogFactoryFactory.create(builder.uiModule);
    this.provideLocationHandlerProvider = ScopedProvider.create(GlobalModule_ProvideLocationHandlerFactory.create(builder.globalModule, provideContextProvider));
    this.provideGetProductTaskFactoryProvider = TaskModule_ProvideGetProductTaskFactoryFactory.create(builder.taskModule, provideProductRepositoryProvider);
    // Both sound players are unscoped, so every get runs `MediaPlayer.create` again and yields a
    // new player.
    this.provideYesMediaPlayerProvider = GlobalModule_ProvideYesMediaPlayerFactory.create(builder.globalModule, provideContextProvider);
    this.provideNoMediaPlayerProvider = GlobalModule_ProvideNoMediaPlayerFactory.create(builder.globalModule, provideContextProvider);
    // Eleven providers follow `noOp`, and their order must match the parameter order of
    // `ScanActivity_MembersInjector.create`, since it binds them by position.
    this.scanActivityMembersInjector = ScanActivity_MembersInjector.create(MembersInjectors.noOp(), provideUserStateProvider, provideScanResultProvider, provideLogoutTaskProvider, provideTaskRunnerProvider, provideUserRepositoryProvider, provideProductRepositoryProvider, provideDialogFactoryProvider, provideLocationHandlerProvider, provideGetProductTaskFactoryProvider, provideYesMediaPlayerProvider, provideNoMediaPlayerProvider);
    this.provideSocialLoginTaskProvider = TaskModule_ProvideSocialLoginTaskFactory.create(builder.taskModule, provideUserRepositoryProvider);
    // The login clients are scoped, so every LoginActivity injected from this component reuses the
    // same two client objects.
    this.provideFacebookClientProvider = ScopedProvider.create(UiModule_ProvideFacebookClientFactory.create(builder.uiModule, provideContextProvider, provideUserRepositoryProvider, provideSocialLoginTaskProvider, provideTaskRunnerProvider));
    this.provideLoginTaskProvider = TaskModule_ProvideLoginTaskFactory.create(builder.taskModule, provideUserApiProvider, provideUserRepositoryProvider);
    this.provideEmailClientProvider = ScopedProvider.create(UiModule_ProvideEmailClientFactory.create(builder.uiModule, provideContextProvider, provideUserRepositoryProvider, provideLoginTaskProvider, provideTaskRunnerProvider));
    this.provideResetPasswordTaskProvider = TaskModule_ProvideResetPasswordTaskFactory.create(builder.taskModule, provideUserRepositoryProvider);
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(MembersInjectors.noOp(), provideFacebookClientProvider, provideEmailClientProvider, provideUserRepositoryProvider, provideDialogFactoryProvider, provideUserStateProvider, provideTaskRunnerProvider, provideResetPasswordTaskProvider);
    // Shares the push-task provider with App, but because that provider is unscoped, the receiver
    // and App each get their own task.
    this.updateReceiverMembersInjector = UpdateReceiver_MembersInjector.create(MembersInjectors.noOp(), provideTaskRunnerProvider, providePushNotificationsTaskProvider, provideContextProvider);
  }

  /**
   * Fills fields of an App that already exists. Injecting the same object again overwrites its
   * fields with whatever the providers return at that time. The other three overloads behave the
   * same way.
   */
  @Override
  public void inject(App app) {  
    appMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(ScanActivity scan) {  
    scanActivityMembersInjector.injectMembers(scan);
  }

  @Override
  public void inject(LoginActivity login) {  
    loginActivityMembersInjector.injectMembers(login);
  }

  @Override
  public void inject(UpdateReceiver receiver) {  
    updateReceiverMembersInjector.injectMembers(receiver);
  }

  /**
   * Only `systemServicesModule` must be supplied; `build` replaces each of the other four, if
   * unset, with a new instance.
   */
  public static final class Builder {
    private SystemServicesModule systemServicesModule;
    private UiModule uiModule;
    private NetworkModule networkModule;
    private GlobalModule globalModule;
    private TaskModule taskModule;
  
    private Builder() {  
    }
  
    /**
     * Missing modules are stored on the builder itself. Calling `build` twice gives two components
     * that share the module objects but each have their own scoped instances, so each has its own
     * REST adapter and repositories.
     */
    public GlobalComponent build() {  
      if (systemServicesModule == null) {
        throw new IllegalStateException("systemServicesModule must be set");
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (globalModule == null) {
        this.globalModule = new GlobalModule();
      }
      if (taskModule == null) {
        this.taskModule = new TaskModule();
      }
      return new DaggerGlobalComponent(this);
    }
  
    /**
     * Each setter rejects null at once. The only error at `build` time is therefore the
     * IllegalStateException for a required module that was never set.
     */
    public Builder systemServicesModule(SystemServicesModule systemServicesModule) {  
      if (systemServicesModule == null) {
        throw new NullPointerException("systemServicesModule");
      }
      this.systemServicesModule = systemServicesModule;
      return this;
    }
  
    public Builder uiModule(UiModule uiModule) {  
      if (uiModule == null) {
        throw new NullPointerException("uiModule");
      }
      this.uiModule = uiModule;
      return this;
    }
  
    public Builder networkModule(NetworkModule networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
  
    public Builder globalModule(GlobalModule globalModule) {  
      if (globalModule == null) {
        throw new NullPointerException("globalModule");
      }
      this.globalModule = globalModule;
      return this;
    }
  
    public Builder taskModule(TaskModule taskModule) {  
      if (taskModule == null) {
        throw new NullPointerException("taskModule");
      }
      this.taskModule = taskModule;
      return this;
    }
  }
}
