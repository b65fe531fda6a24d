/*
 * Checks that a UserApi built as NetworkModule builds it logs in at the backend address HostTest
 * set, and sends the given device id.
 */
package eu.inloop.confirme.modules;

import static org.junit.Assert.assertEquals;

import eu.inloop.confirme.HostTest;
import eu.inloop.confirme.data.api.UserApi;
import eu.inloop.confirme.utils.Crypto;

import org.junit.Test;

public class NetworkModuleTest extends HostTest {

    @Test
    public void apiReachesTheServerTheSettingNamesWithTheDeviceId() {
        UserApi api = NetworkModuleAccess.userApi("device-1");

        api.loginUser("jana@example.com", Crypto.SHA1("heslo123")).toBlocking().first();

        // The backend stores a session under the request's Device-UUID header only after a login
        // it accepts.
        assertEquals("jana@example.com", backend.session("device-1"));
    }
}
