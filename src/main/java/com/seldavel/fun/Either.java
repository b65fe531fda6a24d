/*
 * Holds one of two outcomes, a success value or a failure value, and the factories refuse null for
 * either. The private constructor means only classes nested here can extend it. Each abstract
 * operation is therefore answered by dispatch: Success runs the success-side callbacks and
 * mappings, while Failure skips them and carries its value through unchanged. match handles both
 * branches in one call, and getSuccess and getFailure bridge into Maybe.
 */
package com.seldavel.fun;

public abstract class Either<S, F> {

    /**
     * Success.map builds its result through this factory, so a mapping that returns null throws
     * here too.
     */
    public static <S, F> Either<S, F> success(S value) {
        if (value == null) {
            throw new IllegalArgumentException("Cannot create Success from null");
        }

        return new Success<>(value);
    }

    public static <S, F> Either<S, F> failure(F value) {
        if (value == null) {
            throw new IllegalArgumentException("Cannot create Failure from null");
        }

        return new Failure<>(value);
    }

    private Either() {

    }

    public abstract boolean isSuccess();

    public abstract boolean isFailure();

    public abstract void ifSuccess(Action<? super S> action);

    public abstract void ifFailure(Action<? super F> action);

    public abstract Maybe<S> getSuccess();

    public abstract Maybe<F> getFailure();

    /**
     * Only Success calls the function. Its result passes through success(), so the result must not
     * be null.
     */
    public abstract <R> Either<R, F> map(Function<? super S, ? extends R> function);

    public abstract <R> Either<R,F> flatMap(Function<? super S, Either<R,F>> function);

    /**
     * Folds both branches into one result type; exactly one of the two functions is invoked.
     */
    public abstract <R> R match(Function<S, R> onSuccess, Function<F, R> onFailure);

    public static final class Success<S, F> extends Either<S, F> {
        private S value;

        Success(S value) {
            this.value = value;
        }

        S get() {
            return value;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }

        @Override
        public boolean isFailure() {
            return false;
        }

        @Override
        public void ifSuccess(Action<? super S> action) {
            action.apply(value);
        }

        @Override
        public void ifFailure(Action<? super F> action) {
            // nothing to do
        }

        @Override
        public Maybe<S> getSuccess() {
            return Maybe.just(value);
        }

        @Override
        public Maybe<F> getFailure() {
            return Maybe.nothing();
        }

        @Override
        public <R> Either<R, F> map(Function<? super S, ? extends R> function) {
            return success(function.apply(value));
        }

        @Override
        public <R> Either<R, F> flatMap(Function<? super S, Either<R, F>> function) {
            return function.apply(value);
        }

        @Override
        public <R> R match(Function<S, R> onSuccess, Function<F, R> onFailure) {
            return onSuccess.apply(value);
        }

        /**
         * Adding 1 here and subtracting 1 in Failure separates the hash codes of the two branches
         * when they wrap the same value: a value hash of 10 gives 11 and 9. equals compares
         * classes first, so a Success and a Failure do not compare equal.
         */
        @Override
        public int hashCode() {
            return value.hashCode() + 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Success other = (Success)o;
            return value.equals(other.value);
        }

        @Override
        public String toString() {
            // Prints only the wrapped value, so a Success and a Failure of equal values print the
            // same text.
            return value.toString();
        }
    }

    public static final class Failure<S, F> extends Either<S, F> {
        private F value;

        Failure(F value) {
            this.value = value;
        }

        F get() {
            return value;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public boolean isFailure() {
            return true;
        }

        @Override
        public void ifSuccess(Action<? super S> action) {
            // nothing to do
        }

        @Override
        public void ifFailure(Action<? super F> action) {
            action.apply(value);
        }

        @Override
        public Maybe<S> getSuccess() {
            return Maybe.nothing();
        }

        @Override
        public Maybe<F> getFailure() {
            return Maybe.just(value);
        }

        @Override
        public <R> Either<R, F> map(Function<? super S, ? extends R> function) {
            // A Failure holds no S, so the same instance is returned with its type parameters
            // recast and the function is not called.
            return (Either<R, F>)this;
        }

        @Override
        public <R> Either<R, F> flatMap(Function<? super S, Either<R, F>> function) {
            return (Either<R, F>)this;
        }

        @Override
        public <R> R match(Function<S, R> onSuccess, Function<F, R> onFailure) {
            return onFailure.apply(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode() - 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Failure other = (Failure)o;
            return value.equals(other.value);
        }

        @Override
        public String toString() {
            return value.toString();
        }
    }
}
