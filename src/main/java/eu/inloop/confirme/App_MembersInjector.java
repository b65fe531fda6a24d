/*
 * Dagger members injector for App. It holds one provider per injected field. When asked, it first
 * injects the Application supertype's members, then sets notificationsTask, taskRunner and
 * preferences from their providers. create() is the static factory that builds it. Because it
 * assigns App's package-private fields directly, it has to stay in App's package.
 */
package eu.inloop.confirme;

import android.app.Application;
import android.content.SharedPreferences;

import com.seldavel.goodrx.task.TaskRunner;

import dagger.MembersInjector;

import eu.inloop.confirme.notifications.RegisterPushNotificationsTask;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {

    private final MembersInjector<Application> supertypeInjector;
    private final Provider<RegisterPushNotificationsTask> notificationsTaskProvider;
    private final Provider<TaskRunner> taskRunnerProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public App_MembersInjector(MembersInjector<Application> supertypeInjector,
                               Provider<RegisterPushNotificationsTask> notificationsTaskProvider, Provider<TaskRunner> taskRunnerProvider, Provider<SharedPreferences> preferencesProvider){
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider is stored and fails later in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert notificationsTaskProvider != null;
        this.notificationsTaskProvider = notificationsTaskProvider;
        assert taskRunnerProvider != null;
        this.taskRunnerProvider = taskRunnerProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(App instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are injected before App's own fields.
        supertypeInjector.injectMembers(instance);
        // Each field takes whatever its provider returns at this call.
        instance.notificationsTask = notificationsTaskProvider.get();
        instance.taskRunner = taskRunnerProvider.get();
        instance.preferences = preferencesProvider.get();
    }

    public static MembersInjector<App> create(MembersInjector<Application> supertypeInjector,
                                              Provider<RegisterPushNotificationsTask> notificationsTaskProvider, Provider<TaskRunner> taskRunnerProvider, Provider<SharedPreferences> preferencesProvider) {
        return new App_MembersInjector(supertypeInjector, notificationsTaskProvider, taskRunnerProvider, preferencesProvider);
    }

}
