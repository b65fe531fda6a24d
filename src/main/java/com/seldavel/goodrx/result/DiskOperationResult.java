/*
 * Holds one of three result values: success, failure or storage error. The constructor is private,
 * so the static factories are the only way to build one. Callers read it in one of two ways:
 * passing a DiskOperation to onValue fires the single matching callback, and passing a Matcher to
 * match returns the value computed by the matching branch. The result field is visible to the
 * package, so other result classes can wrap the same value when they convert.
 */
package com.seldavel.goodrx.result;

public final class DiskOperationResult implements Result<DiskOperation> {

    /**
     * Shared with converters such as IdempotentDiskOperationResult.from, which reuse this object
     * rather than copying it.
     */
    ResultValue result;

    private DiskOperationResult(ResultValue result) {
        this.result = result;
    }



    public static DiskOperationResult success() {
        return new DiskOperationResult(new Success());
    }

    public static DiskOperationResult failure(Throwable error) {
        return new DiskOperationResult(new Failure(error));
    }

    public static DiskOperationResult storageError(Throwable error) {
        return new DiskOperationResult(new StorageError(error));
    }



    @Override
    public void onValue(DiskOperation callback) {
        if (result instanceof Success) {
            callback.onSuccess();
        } else if (result instanceof Failure) {
            callback.onFailure();
        } else if (result instanceof StorageError) {
            callback.onStorageError();
        }
    }

    /**
     * Reads getError twice. A Failure built with a null throwable yields null here, so the
     * consumer is not called.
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
     * Unlike onValue, which does nothing for an unmatched value, this throws a RuntimeException
     * naming the value's class.
     */
    public <R> R match(Matcher<R> matcher) {
        R value;

        if (result instanceof Success) {
            value = matcher.onSuccess();
        } else if (result instanceof Failure) {
            value = matcher.onFailure(result.getError());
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

        R onStorageError(Throwable error);

    }

}
