/*
 * Dagger module that builds the login objects and state streams the UI injects. The user
 * repository and both login clients are @Singleton, so within one component the repository given
 * to EmailLoginClient is the same one whose observe() stream backs Source<Maybe<User>>. The
 * user-state, scan-result and dialog bindings have no scope, so each injection calls their method
 * again.
 */
package eu.inloop.confirme.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldavel.fun.Maybe;
import com.seldavel.goodrx.source.Source;
import com.seldavel.goodrx.task.TaskRunner;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.data.repository.ProductRepository;
import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.model.Product;
import eu.inloop.confirme.model.User;
import eu.inloop.confirme.tasks.LoginTask;
import eu.inloop.confirme.tasks.SocialLoginTask;
import eu.inloop.confirme.ui.DialogFactory;
import eu.inloop.confirme.ui.login.EmailLoginClient;
import eu.inloop.confirme.ui.login.FacebookLoginClient;

import javax.inject.Singleton;

@Module
public class UiModule {

    @Provides
    @Singleton
    UserRepository provideUserRepository(SharedPreferences preferences, UserApi api, Gson gson) {
        return new UserRepository(preferences, api, gson);
    }

    @Provides
    @Singleton
    FacebookLoginClient provideFacebookClient(Context context, UserRepository repository, SocialLoginTask socialLoginTask, TaskRunner runner) {
        return new FacebookLoginClient(context, runner, socialLoginTask);
    }

    @Provides
    @Singleton
    EmailLoginClient provideEmailClient(Context context, UserRepository repository, LoginTask loginTask, TaskRunner runner) {
        return new EmailLoginClient(context, repository, loginTask, runner);
    }

    /**
     * Each injection point gets the result of a separate observe() call on the shared repository.
     */
    @Provides
    Source<Maybe<User>> provideUserState(UserRepository repository) {
        return repository.observe();
    }

    @Provides
    Source<Maybe<Product>> provideScanResult(ProductRepository repository) {
        return repository.observe();
    }

    /**
     * A new DialogFactory is created for every injection, because this binding has no scope.
     */
    @Provides
    DialogFactory provideDialogFactory() {
        return new DialogFactory();
    }
}
