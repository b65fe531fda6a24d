/*
 * Declares the app-wide singleton component over five modules and the four kinds of objects it can
 * fill. `Initializer.init` creates it from an App by supplying the one required module. Callers
 * then pass each object to the matching `inject` overload.
 */
package eu.inloop.confirme.modules;

import dagger.Component;

import eu.inloop.confirme.App;
import eu.inloop.confirme.notifications.UpdateReceiver;
import eu.inloop.confirme.ui.login.LoginActivity;
import eu.inloop.confirme.ui.scan.ScanActivity;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {
            SystemServicesModule.class,
            UiModule.class,
            NetworkModule.class,
            GlobalModule.class,
            TaskModule.class
    }
)
public interface GlobalComponent {

    void inject(App app);
    void inject(UpdateReceiver receiver);
    void inject(LoginActivity login);
    void inject(ScanActivity scan);

    final class Initializer {

        public static GlobalComponent init(final App app) {
            return DaggerGlobalComponent.builder()
                    .systemServicesModule(new SystemServicesModule(app))
                    .build();
        }
    }
}
