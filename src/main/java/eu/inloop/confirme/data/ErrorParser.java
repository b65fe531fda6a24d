/*
 * Turns a Throwable from a Retrofit call into a result object, in either the IO or the network
 * result type. A network-kind RetrofitError becomes a networkError result, and every other kind
 * becomes an unexpectedResponse result. Any other throwable is rethrown wrapped in a
 * RuntimeException. notInDatabase tells whether the error was an HTTP 404.
 */
package eu.inloop.confirme.data;

import com.seldavel.goodrx.result.IoOperationResult;
import com.seldavel.goodrx.result.NetworkOperationResult;

import retrofit.RetrofitError;

public class ErrorParser {

    public static IoOperationResult parseIo(Throwable error) {
        if (!(error instanceof RetrofitError)) {
            throw new RuntimeException(error);
        }
        return parseRetrofitErrorIo((RetrofitError) error);
    }

    private static IoOperationResult parseRetrofitErrorIo(RetrofitError error) {
        // For example, a connection failure (Kind.NETWORK) gives networkError, while an HTTP 500
        // (Kind.HTTP) gives unexpectedResponse.
        return error.getKind() == RetrofitError.Kind.NETWORK
                ? IoOperationResult.networkError(error)
                : IoOperationResult.unexpectedResponse(error);
    }


    private static NetworkOperationResult parseNetworkOperationError(RetrofitError error) {
        return error.getKind().equals(RetrofitError.Kind.NETWORK)
                ? NetworkOperationResult.networkError(error)
                : NetworkOperationResult.unexpectedResponse(error);
    }

    public static NetworkOperationResult parse(Throwable error){
        if(!(error instanceof RetrofitError)){
            throw new RuntimeException(error);
        }
        return parseNetworkOperationError((RetrofitError)error);
    }

    /**
     * Callers must pass a RetrofitError; anything else fails the cast with ClassCastException.
     */
    public static boolean notInDatabase(Throwable error){
        // Only HTTP errors carry a response; check the kind first
        return ((RetrofitError) error).getKind().equals(RetrofitError.Kind.HTTP) && ((RetrofitError) error).getResponse().getStatus() == 404;
    }
}
