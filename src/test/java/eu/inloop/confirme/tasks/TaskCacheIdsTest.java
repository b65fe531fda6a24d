/*
 * Checks that each task's withParams returns one shared instance for equal arguments and separate
 * instances when the arguments differ; the tasks are built with null because only instance
 * identity is compared.
 */
package eu.inloop.confirme.tasks;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TaskCacheIdsTest {

    @Test
    public void tasksAreSharedOnlyForTheSameParameters() {
        ResetPasswordTask reset = new ResetPasswordTask(null);
        assertSame(reset.withParams("a@example.com"), reset.withParams("a@example.com"));
        assertNotSame(reset.withParams("a@example.com"), reset.withParams("b@example.com"));

        SocialLoginTask social = new SocialLoginTask(null);
        assertSame(social.withParams("token-a", "1", "FACEBOOK"), social.withParams("token-a", "1", "FACEBOOK"));
        assertNotSame(social.withParams("token-a", "1", "FACEBOOK"), social.withParams("token-b", "2", "FACEBOOK"));

        LoginTask login = new LoginTask(null);
        // Here only the second argument differs, so it must count toward which instance comes
        // back.
        assertNotSame(login.withParams("a@example.com", "h1"), login.withParams("a@example.com", "h2"));
    }
}
