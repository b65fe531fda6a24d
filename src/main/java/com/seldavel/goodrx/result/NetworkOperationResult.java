/*
 * Wraps one ResultValue for a plain network operation, and its factories create only success,
 * failure, network error or unexpected response. A result is dispatched to a NetworkOperation
 * callback through onValue, to a Matcher that yields a value, or to a chained PatternMatching.
 * LookupNetworkOperationResult.from reads the held value to build a lookup result of the same
 * kind.
 */
package com.seldavel.goodrx.result;

import rx.functions.Action1;

/**
 * Represents all possible result types for classic simple data network operations, e.g. updating user's couch to attending
 */

public final class NetworkOperationResult implements Result<NetworkOperation> {

    /**
     * Package-private so LookupNetworkOperationResult.from can read it directly.
     */
    ResultValue result;

    private NetworkOperationResult(ResultValue result) {
        this.result = result;
    }

    public static NetworkOperationResult success() {
        return new NetworkOperationResult(new Success());
    }

    public static NetworkOperationResult failure(Throwable error) {
        return new NetworkOperationResult(new Failure(error));
    }

    public static NetworkOperationResult networkError(Throwable error) {
        return new NetworkOperationResult(new NetworkError(error));
    }

    public static NetworkOperationResult unexpectedResponse(Throwable error) {
        return new NetworkOperationResult(new UnexpectedResponse(error));
    }

    /**
     * Calls one callback without its error; there is no NotFound branch, so a value of any other
     * class is silently ignored.
     */
    @Override public void onValue(NetworkOperation callback) {
        if (result instanceof Success) {
            callback.onSuccess();
        } else if (result instanceof Failure) {
            callback.onFailure();
        } else if (result instanceof NetworkError) {
            callback.onNetworkError();
        } else if (result instanceof UnexpectedResponse) {
            callback.onUnexpectedResponse();
        }
    }

    /**
     * For a Failure built around some exception, the consumer receives that exception; for Success
     * nothing is called.
     */
    @Override public void ifError(Action1<Throwable> consumer) {
        if (result.getError() != null) {
            consumer.call(result.getError());
        }
    }

    @Override public <R> PatternMatching<ResultValue, R> match(Class type, R value) {
        return new PatternMatching<ResultValue, R>(result).match(type, value);
    }

    @Override public String toString() {
        return result.toString();
    }

    /**
     * Covers the four kinds the factories create; any other class throws RuntimeException instead
     * of returning a default.
     */
    public <R> R match(Matcher<R> matcher) {
        if (result instanceof Success) {
            return matcher.onSuccess();
        } else if (result instanceof Failure) {
            return matcher.onFailure(result.getError());
        } else if (result instanceof NetworkError) {
            return matcher.onNetworkError(result.getError());
        } else if (result instanceof UnexpectedResponse) {
            return matcher.onUnexpectedResponse(result.getError());
        } else {
            throw new RuntimeException("Unknown result type: " + result.getClass().getName());
        }
    }

    public interface Matcher<R> {
        R onSuccess();

        R onFailure(Throwable error);

        R onNetworkError(Throwable error);

        R onUnexpectedResponse(Throwable error);
    }
}
