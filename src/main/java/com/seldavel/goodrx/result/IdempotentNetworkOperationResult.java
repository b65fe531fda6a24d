package com.seldavel.goodrx.result;

/**
 * Holds one of five values: success, failure, network error, unexpected response or already done.
 * It is built through the static factories or from a NetworkOperationResult, whose value object it
 * reuses. It is read by handing an IdempotentNetworkOperation to onValue or a Matcher to match,
 * and both dispatch on the value's class in the same order.
 */
public final class IdempotentNetworkOperationResult implements Result<IdempotentNetworkOperation> {

    /**
     * Package-visible so IdempotentIoOperationResult.from can take this value without copying.
     */
    ResultValue result;

    private IdempotentNetworkOperationResult(ResultValue result) {
        this.result = result;
    }

    /**
     * Shares the network result's value object, so its kind and throwable carry over unchanged.
     */
    public static IdempotentNetworkOperationResult from(NetworkOperationResult networkOperationResult) {
        return new IdempotentNetworkOperationResult(networkOperationResult.result);
    }

    public static IdempotentNetworkOperationResult success() {
        return new IdempotentNetworkOperationResult(new Success());
    }



    public static IdempotentNetworkOperationResult failure(Throwable error) {
        return new IdempotentNetworkOperationResult(new Failure(error));
    }

    public static IdempotentNetworkOperationResult networkError(Throwable error) {
        return new IdempotentNetworkOperationResult(new NetworkError(error));
    }

    public static IdempotentNetworkOperationResult unexpectedResponse(Throwable error) {
        return new IdempotentNetworkOperationResult(new UnexpectedResponse(error));
    }

    public static IdempotentNetworkOperationResult alreadyDone() {
        return new IdempotentNetworkOperationResult(new AlreadyDone());

    }


    /**
     * Fires one callback per known value kind. A storage error or any other unlisted value calls
     * nothing, since there is no branch for it.
     */
    @Override
    public void onValue(IdempotentNetworkOperation callback) {
        if (result instanceof Success) {
            callback.onSuccess();
        } else if (result instanceof Failure) {
            callback.onFailure();
        } else if (result instanceof NetworkError) {
            callback.onNetworkError();
        } else if (result instanceof UnexpectedResponse) {
            callback.onUnexpectedResponse();
        } else if (result instanceof AlreadyDone) {
            callback.onAlreadyDone();
        }
    }

    /**
     * For example, failure(e).ifError(c) calls c with e. By contrast, alreadyDone().ifError(c)
     * does not, because AlreadyDone's getError returns null.
     */
    @Override
    public void ifError(rx.functions.Action1<Throwable> consumer) {
        if (result.getError() != null) {
            consumer.call(result.getError());
        }
    }

    @Override
    public <R> PatternMatching<ResultValue, R> match(Class type, R value) {
        return new PatternMatching<ResultValue, R>(result).match(type, value);
    }

    @Override
    public String toString() {
        return result.toString();
    }


    /**
     * Network error, unexpected response and failure hand the stored throwable to the matcher. Any
     * class outside the five listed makes this throw a RuntimeException with the class name.
     */
    public <R> R match(Matcher<R> matcher) {
        R value;

        if (result instanceof Success) {
            value = matcher.onSuccess();
        } else if (result instanceof Failure) {
            value = matcher.onFailure(result.getError());
        } else if (result instanceof NetworkError) {
            value = matcher.onNetworkError(result.getError());
        } else if (result instanceof UnexpectedResponse) {
            value = matcher.onUnexpectedResponse(result.getError());
        } else if (result instanceof AlreadyDone) {
            value = matcher.onAlreadyDone();
        } else {
            throw new RuntimeException("Unknown result type: " + result.getClass().getName());
        }

        return value;
    }

    public interface Matcher<R> {

        R onSuccess();

        R onFailure(Throwable error);

        R onNetworkError(Throwable error);

        R onUnexpectedResponse(Throwable error);

        R onAlreadyDone();

    }

}
