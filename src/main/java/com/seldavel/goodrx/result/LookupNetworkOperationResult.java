/*
 * Wraps one ResultValue describing how a lookup ended: success, failure, network error, unexpected
 * response or not found. Static factories pick the kind, and from() carries over the value already
 * held by a NetworkOperationResult. Callers then dispatch the value in one of three ways: to a
 * LookupNetworkOperation callback through onValue, to a Matcher that yields a value, or to a
 * chained PatternMatching.
 */
package com.seldavel.goodrx.result;

import rx.functions.Action1;

/**
 * Represents result for lookup operation, e.g. User is looked up by email. Therefore type can be NotFound
 */

public final class LookupNetworkOperationResult implements Result<LookupNetworkOperation> {

    /**
     * Package-private, like the matching field of NetworkOperationResult that from() reads
     * directly.
     */
    ResultValue result;

    private LookupNetworkOperationResult(ResultValue result) {
        this.result = result;
    }

    public static LookupNetworkOperationResult from(NetworkOperationResult result) {
        // Passes on the very same value instance, so a NetworkError keeps its Throwable and its
        // kind.
        return new LookupNetworkOperationResult(result.result);
    }

    public static LookupNetworkOperationResult success() {
        return new LookupNetworkOperationResult(new Success());
    }

    public static LookupNetworkOperationResult failure(Throwable error) {
        return new LookupNetworkOperationResult(new Failure(error));
    }

    public static LookupNetworkOperationResult networkError(Throwable error) {
        return new LookupNetworkOperationResult(new NetworkError(error));
    }

    public static LookupNetworkOperationResult unexpectedResponse(Throwable error) {
        return new LookupNetworkOperationResult(new UnexpectedResponse(error));
    }

    public static LookupNetworkOperationResult notFound() {
        return new LookupNetworkOperationResult(new NotFound());
    }

    /**
     * Tests the value's class in a fixed order and calls exactly one callback method, without
     * passing the error on; a value of any other class, such as StorageError, triggers no
     * callback.
     */
    @Override public void onValue(LookupNetworkOperation callback) {
        if (result instanceof Success) {
            callback.onSuccess();
        } else if (result instanceof Failure) {
            callback.onFailure();
        } else if (result instanceof NetworkError) {
            callback.onNetworkError();
        } else if (result instanceof UnexpectedResponse) {
            callback.onUnexpectedResponse();
        } else if (result instanceof NotFound) {
            callback.onNotFound();
        }
    }

    /**
     * Success and NotFound return a null error, so the consumer runs only for the error kinds
     * built with a non-null Throwable.
     */
    @Override public void ifError(Action1<Throwable> consumer) {
        if (result.getError() != null) {
            consumer.call(result.getError());
        }
    }

    /**
     * Starts a fresh PatternMatching over the wrapped value; further match calls and the final
     * otherwise go on the returned object.
     */
    @Override public <R> PatternMatching<ResultValue, R> match(Class type, R value) {
        return new PatternMatching<ResultValue, R>(result).match(type, value);
    }

    @Override public String toString() {
        return result.toString();
    }

    /**
     * Unlike onValue, each branch returns a value and the error kinds pass their Throwable; an
     * unlisted value class ends in a RuntimeException naming that class.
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
        } else if (result instanceof NotFound) {
            return matcher.onNotFound();
        } else {
            throw new RuntimeException("Unknown result type: " + result.getClass().getName());
        }
    }

    public interface Matcher<R> {
        R onSuccess();

        R onFailure(Throwable error);

        R onNetworkError(Throwable error);

        R onUnexpectedResponse(Throwable error);

        R onNotFound();
    }
}
