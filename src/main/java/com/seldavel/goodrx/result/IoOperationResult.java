package com.seldavel.goodrx.result;

/**
 * Non-idempotent union of the disk and network result sets, with five values: success, failure,
 * network error, unexpected response and storage error. The two from overloads accept a disk or a
 * network result and keep its value object, so a caller can merge either kind into one type.
 * Reading works through onValue with an IoOperation callback or through match with a Matcher, and
 * each chooses the branch by the value's class.
 */
public final class IoOperationResult implements Result<IoOperation> {

    /**
     * Package-visible so the idempotent and lookup I/O results can convert from this type.
     */
    ResultValue result;

    private IoOperationResult(ResultValue result) {
        this.result = result;
    }



    /**
     * No kind is mapped or checked; the source's value is taken as is.
     */
    public static IoOperationResult from(DiskOperationResult result) {
        return new IoOperationResult(result.result);
    }

    public static IoOperationResult from(NetworkOperationResult result) {
        return new IoOperationResult(result.result);
    }



    public static IoOperationResult success() {
        return new IoOperationResult(new Success());
    }

    public static IoOperationResult failure(Throwable error) {
        return new IoOperationResult(new Failure(error));
    }

    public static IoOperationResult networkError(Throwable error) {
        return new IoOperationResult(new NetworkError(error));
    }

    public static IoOperationResult unexpectedResponse(Throwable error) {
        return new IoOperationResult(new UnexpectedResponse(error));
    }

    public static IoOperationResult storageError(Throwable error) {
        return new IoOperationResult(new StorageError(error));
    }



    /**
     * One callback fires for each known kind. Any other value class passes every check and nothing
     * happens.
     */
    @Override
    public void onValue(IoOperation callback) {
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
        }
    }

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
     * Delegates to the value, so failure(e) prints as Failure, without the throwable's message.
     */
    @Override
    public String toString() {
        return result.toString();
    }


    /**
     * Exhaustive over the five kinds. A value of another class ends in a RuntimeException naming
     * it.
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

    }

}
