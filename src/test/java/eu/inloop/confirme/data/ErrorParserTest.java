/*
 * Checks how ErrorParser classifies Retrofit errors: a network failure becomes a NetworkError and
 * an HTTP error status becomes an UnexpectedResponse, through both parse and parseIo. A throwable
 * that is not a RetrofitError makes parse throw, and notInDatabase holds only for status 404.
 */
package eu.inloop.confirme.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldavel.goodrx.result.NetworkError;
import com.seldavel.goodrx.result.UnexpectedResponse;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class ErrorParserTest {

    static final String URL = "http://127.0.0.1/api/";

    /**
     * Builds an HTTP error with an empty reason, no headers and no body, so only the status
     * differs between cases.
     */
    static RetrofitError http(int status) {
        return RetrofitError.httpError(URL, new Response(URL, status, "", Collections.<Header>emptyList(), null), null, null);
    }

    static RetrofitError network() {
        return RetrofitError.networkError(URL, new IOException("refused"));
    }

    @Test
    public void networkFailuresAreNetworkErrorsAndEverythingElseUnexpected() {
        // Each match chain yields the label of the first class that matches, else "other".
        assertEquals("network", ErrorParser.parse(network()).match(NetworkError.class, "network").otherwise("other"));
        assertEquals("unexpected", ErrorParser.parse(http(500)).match(UnexpectedResponse.class, "unexpected").otherwise("other"));
        assertEquals("network", ErrorParser.parseIo(network()).match(NetworkError.class, "network").otherwise("other"));
        assertEquals("unexpected", ErrorParser.parseIo(http(404)).match(UnexpectedResponse.class, "unexpected").otherwise("other"));
    }

    /**
     * Passes on any RuntimeException, including subclasses.
     */
    @Test(expected = RuntimeException.class)
    public void anErrorThatIsNotRetrofitsIsRethrown() {
        ErrorParser.parse(new IOException("not from Retrofit"));
    }

    @Test
    public void onlyAnHttp404IsNotInDatabase() {
        assertTrue(ErrorParser.notInDatabase(http(404)));
        assertFalse(ErrorParser.notInDatabase(http(401)));
        assertFalse(ErrorParser.notInDatabase(network()));
    }
}
