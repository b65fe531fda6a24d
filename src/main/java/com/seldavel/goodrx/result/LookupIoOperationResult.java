package com.seldavel.goodrx.result;

/**
 * Widest lookup result: it holds one of six values, namely success, failure, network error,
 * unexpected response, storage error or not found. Five from overloads lift disk, network, lookup
 * disk, lookup network or combined I/O results into this type by reusing their value object.
 * Consumers pass a LookupIoOperation to onValue for one callback, or a Matcher to match for one
 * returned value. Both test the kinds in the same order.
 */
public final class LookupIoOperationResult implements Result<LookupIoOperation> {

    /**
     * Private, so unlike the narrower results, this one's value cannot be read by other classes
     * for conversion.
     */
    private ResultValue result;

    private LookupIoOperationResult(ResultValue result) {
        this.result = result;
    }



    /**
     * Each from overload shares the given result's value. For instance,
     * from(LookupDiskOperationResult.notFound()) yields a result whose onValue calls onNotFound.
     */
    public static LookupIoOperationResult from(DiskOperationResult result) {
        return new LookupIoOperationResult(result.result);
    }

    public static LookupIoOperationResult from(NetworkOperationResult result) {
        return new LookupIoOperationResult(result.result);
    }

    public static LookupIoOperationResult from(LookupDiskOperationResult result) {
        return new LookupIoOperationResult(result.result);
    }

    public static LookupIoOperationResult from(LookupNetworkOperationResult result) {
        return new LookupIoOperationResult(result.result);
    }

    /**
     * Takes the combined I/O result's value unchanged. IoOperationResult's factories build no
     * not-found value.
     */
    public static LookupIoOperationResult from(IoOperationResult result) {
        return new LookupIoOperationResult(result.result);
    }



    public static LookupIoOperationResult success() {
        return new LookupIoOperationResult(new Success());
    }

    public static LookupIoOperationResult failure(Throwable error) {
        return new LookupIoOperationResult(new Failure(error));
    }

    public static LookupIoOperationResult networkError(Throwable error) {
        return new LookupIoOperationResult(new NetworkError(error));
    }

    public static LookupIoOperationResult unexpectedResponse(Throwable error) {
        return new LookupIoOperationResult(new UnexpectedResponse(error));
    }

    public static LookupIoOperationResult storageError(Throwable error) {
        return new LookupIoOperationResult(new StorageError(error));
    }

    public static LookupIoOperationResult notFound() {
        return new LookupIoOperationResult(new NotFound());
    }



    /**
     * Fires the callback for the first matching kind. A value of any other class is silently
     * ignored.
     */
    @Override
    public void onValue(LookupIoOperation callback) {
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
        } else if (result instanceof NotFound) {
            callback.onNotFound();
        }
    }

    /**
     * Calls the consumer only when getError is non-null; for example, failure(e) passes e.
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

    /**
     * Delegates to the value, so failure(e) prints as Failure, without the throwable.
     */
    @Override
    public String toString() {
        return result.toString();
    }


    /**
     * Four kinds receive the stored throwable, while success and not found receive nothing. A
     * value of an unknown class ends in a RuntimeException naming it.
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
        } else if (result instanceof NotFound) {
            value = matcher.onNotFound();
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

        R onNotFound();

    }

}
