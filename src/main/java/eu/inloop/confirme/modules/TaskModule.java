/*
 * Supplies the background tasks used by the screens and by notification registration. None of the
 * providers is scoped, so each request builds a new task from the shared repositories, APIs,
 * context and preferences.
 */
package eu.inloop.confirme.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import eu.inloop.confirme.data.api.PushNotificationsApi;
import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.data.repository.ProductRepository;
import eu.inloop.confirme.data.repository.UserRepository;
import eu.inloop.confirme.notifications.RegisterPushNotificationsTask;
import eu.inloop.confirme.tasks.GetProduct;
import eu.inloop.confirme.tasks.GetProductTask;
import eu.inloop.confirme.tasks.LoginTask;
import eu.inloop.confirme.tasks.LogoutTask;
import eu.inloop.confirme.tasks.ResetPasswordTask;
import eu.inloop.confirme.tasks.SocialLoginTask;

@Module
public class TaskModule {
    /**
     * Fixes every constructor argument except the repository, and passes null as the third one.
     */
    @Provides
    GetProductTask provideProductTask(ProductRepository repository)  {
        return new GetProductTask(repository, "818279010817", null, "32", "34");
    }

    @Provides
    LoginTask provideLoginTask(UserApi api, UserRepository repository)  {
        return new LoginTask(repository);
    }

    @Provides
    SocialLoginTask provideSocialLoginTask(UserRepository repository) {
        return new SocialLoginTask(repository);
    }

    /**
     * LogoutTask is the one task here built from both the user API and the repository.
     */
    @Provides
    LogoutTask provideLogoutTask(UserApi api, UserRepository repository)  {
        return new LogoutTask(api, repository);
    }

    @Provides
    RegisterPushNotificationsTask providePushNotificationsTask(PushNotificationsApi api,
                                                               Context context,
                                                               SharedPreferences   preferences)  {
        return new RegisterPushNotificationsTask(api, context, preferences);
    }

    /**
     * Unlike `provideProductTask`, `GetProduct` is built from the repository alone, with no fixed
     * arguments.
     */
    @Provides
    GetProduct provideGetProductTaskFactory(ProductRepository repository) {
        return new GetProduct(repository);
    }

    @Provides
    ResetPasswordTask provideResetPasswordTask(UserRepository repository) {
        return new ResetPasswordTask(repository);
    }
}
