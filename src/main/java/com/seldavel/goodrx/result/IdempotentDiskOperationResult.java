/*
 * Extends the disk result set with an already-done value, giving four outcomes: success, failure,
 * storage error and already done. Values come from the static factories or from an existing
 * DiskOperationResult. They are consumed either through onValue, which calls exactly one
 * IdempotentDiskOperation callback, or through match, which returns whatever the chosen Matcher
 * branch returns.
 */
package com.seldavel.goodrx.result;

public final class IdempotentDiskOperationResult implements Result<IdempotentDiskOperation> {

    ResultValue result;

    private IdempotentDiskOperationResult(ResultValue result) {
        this.result = result;
    }


    /**
     * Reuses the disk result's value object as is. DiskOperationResult's factories only create
     * success, failure and storage-error values.
     */
    public static IdempotentDiskOperationResult from(DiskOperationResult diskOperationResult) {
        return new IdempotentDiskOperationResult(diskOperationResult.result);
    }

    public static IdempotentDiskOperationResult success() {
        return new IdempotentDiskOperationResult(new Success());
    }



    public static IdempotentDiskOperationResult failure(Throwable error) {
        return new IdempotentDiskOperationResult(new Failure(error));
    }

    public static IdempotentDiskOperationResult storageError(Throwable error) {
        return new IdempotentDiskOperationResult(new StorageError(error));
    }

    public static IdempotentDiskOperationResult alreadyDone() {
        return new IdempotentDiskOperationResult(new AlreadyDone());

    }


    /**
     * Calls exactly one callback for a known value. An unrecognised value falls through every
     * branch and nothing is called.
     */
    @Override
    public void onValue(IdempotentDiskOperation callback) {
        if (result instanceof Success) {
            callback.onSuccess();
        } else if (result instanceof Failure) {
            callback.onFailure();
        } else if (result instanceof StorageError) {
            callback.onStorageError();
        } else if (result instanceof AlreadyDone) {
            callback.onAlreadyDone();
        }
    }

    /**
     * Reads getError twice. AlreadyDone returns null, so an already-done result never reaches the
     * consumer.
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
     * Passes the stored throwable to the failure and storage-error branches. The success and
     * already-done branches take no argument.
     */
    public <R> R match(Matcher<R> matcher) {
        R value;

        if (result instanceof Success) {
            value = matcher.onSuccess();
        } else if (result instanceof Failure) {
            value = matcher.onFailure(result.getError());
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

        R onStorageError(Throwable error);

        R onAlreadyDone();

    }

}
