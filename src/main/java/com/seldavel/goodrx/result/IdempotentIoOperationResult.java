package com.seldavel.goodrx.result;

/**
 * Widest idempotent result: it holds one of six values, namely success, failure, network error,
 * unexpected response, storage error or already done. The from overloads lift a result from any
 * narrower disk, network or I/O family into this type by reusing its value object. This works
 * because those classes expose their result field to the package. Consumers either pass an
 * IdempotentIoOperation to onValue, which fires one callback, or pass a Matcher to match, which
 * returns a value from one branch.
 */
public final class IdempotentIoOperationResult implements Result<IdempotentIoOperation> {

    /**
     * Private, unlike the package-visible fields of the narrower results, so other classes cannot
     * read it to convert from this type.
     */
    private ResultValue result;

    private IdempotentIoOperationResult(ResultValue result) {
        this.result = result;
    }



    /**
     * Each overload shares the source's value object rather than copying it, so the new result
     * reports the same kind and the same throwable. For example,
     * from(DiskOperationResult.storageError(e)) later calls onStorageError and passes e to the
     * matcher.
     */
    public static IdempotentIoOperationResult from(DiskOperationResult result) {
        return new IdempotentIoOperationResult(result.result);
    }

    public static IdempotentIoOperationResult from(NetworkOperationResult result) {
        return new IdempotentIoOperationResult(result.result);
    }

    public static IdempotentIoOperationResult from(IdempotentDiskOperationResult result) {
        return new IdempotentIoOperationResult(result.result);
    }

    public static IdempotentIoOperationResult from(IdempotentNetworkOperationResult result) {
        return new IdempotentIoOperationResult(result.result);
    }

    public static IdempotentIoOperationResult from(IoOperationResult result) {
        return new IdempotentIoOperationResult(result.result);
    }



    public static IdempotentIoOperationResult success() {
        return new IdempotentIoOperationResult(new Success());
    }

    public static IdempotentIoOperationResult failure(Throwable error) {
        return new IdempotentIoOperationResult(new Failure(error));
    }

    public static IdempotentIoOperationResult networkError(Throwable error) {
        return new IdempotentIoOperationResult(new NetworkError(error));
    }

    public static IdempotentIoOperationResult unexpectedResponse(Throwable error) {
        return new IdempotentIoOperationResult(new UnexpectedResponse(error));
    }

    public static IdempotentIoOperationResult storageError(Throwable error) {
        return new IdempotentIoOperationResult(new StorageError(error));
    }

    public static IdempotentIoOperationResult alreadyDone() {
        return new IdempotentIoOperationResult(new AlreadyDone());
    }


    /**
     * Checks the six value kinds in order and fires the first match. A value of any other class
     * triggers no callback.
     */
    @Override
    public void onValue(IdempotentIoOperation callback) {
        if (result instanceof Success) {
            callback.onSuccess();
        } else if (result instanceof Failure) {
            callback.onFailure();
        } else if (result instanceof NetworkError) {
            callback.onNetworkError();
        } else if (result instanceof UnexpectedResponse) {
            callback.onUnexpectedResponse();
        } else if (result instanceof StorageError) {
            callback.onStorageError();
        } else if (result instanceof AlreadyDone) {
            callback.onAlreadyDone();
        }
    }

    /**
     * Only values whose getError is non-null reach the consumer. AlreadyDone reports null and is
     * skipped.
     */
    @Override
    public void ifError(rx.functions.Action1<Throwable> consumer) {
        if (result.getError() != null) {
            consumer.call(result.getError());
        }
    }

    /**
     * Wraps the stored value in a new PatternMatching and returns the result of its first
     * match(type, value) case.
     */
    @Override
    public <R> PatternMatching<ResultValue, R> match(Class type, R value) {
        return new PatternMatching<ResultValue, R>(result).match(type, value);
    }

    @Override
    public String toString() {
        return result.toString();
    }


    /**
     * Four branches receive the stored throwable, while success and already done take none. A
     * value of an unknown class raises a RuntimeException naming the class instead of returning.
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
        } else if (result instanceof StorageError) {
            value = matcher.onStorageError(result.getError());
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

        R onStorageError(Throwable error);

        R onAlreadyDone();

    }

}
