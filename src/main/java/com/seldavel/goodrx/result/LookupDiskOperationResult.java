package com.seldavel.goodrx.result;

/**
 * Disk result set extended with a not-found value, giving success, failure, storage error and not
 * found. Instances come from the factories or from a DiskOperationResult, whose value object is
 * reused. They are read via onValue with a LookupDiskOperation, or via match with a Matcher that
 * supplies one return branch per kind.
 */
public final class LookupDiskOperationResult implements Result<LookupDiskOperation> {

    /**
     * Package-visible so LookupIoOperationResult.from can reuse this value.
     */
    ResultValue result;

    private LookupDiskOperationResult(ResultValue result) {
        this.result = result;
    }



    /**
     * The disk result's value is shared, not rebuilt. DiskOperationResult's factories only create
     * success, failure and storage-error values, so a not-found value comes from notFound() here.
     */
    public static LookupDiskOperationResult from(DiskOperationResult result) {
        return new LookupDiskOperationResult(result.result);
    }



    public static LookupDiskOperationResult success() {
        return new LookupDiskOperationResult(new Success());
    }

    public static LookupDiskOperationResult failure(Throwable error) {
        return new LookupDiskOperationResult(new Failure(error));
    }

    public static LookupDiskOperationResult storageError(Throwable error) {
        return new LookupDiskOperationResult(new StorageError(error));
    }

    public static LookupDiskOperationResult notFound() {
        return new LookupDiskOperationResult(new NotFound());
    }



    /**
     * Exactly one callback runs for a known kind. An unlisted value class runs none.
     */
    @Override
    public void onValue(LookupDiskOperation callback) {
        if (result instanceof Success) {
            callback.onSuccess();
        } else if (result instanceof Failure) {
            callback.onFailure();
        } else if (result instanceof StorageError) {
            callback.onStorageError();
        } else if (result instanceof NotFound) {
            callback.onNotFound();
        }
    }

    /**
     * Skips the consumer whenever getError is null, as for a Failure built with a null throwable.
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
     * Not found takes no throwable, unlike failure and storage error. A value of an unknown class
     * throws a RuntimeException naming the class.
     */
    public <R> R match(Matcher<R> matcher) {
        R value;

        if (result instanceof Success) {
            value = matcher.onSuccess();
        } else if (result instanceof Failure) {
            value = matcher.onFailure(result.getError());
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

        R onStorageError(Throwable error);

        R onNotFound();

    }

}
