/*
 * Optional value container in which Just holds a non-null value and Nothing stands for its
 * absence. One shared Nothing instance is returned by of, by nothing, and by map or flatMap on
 * Nothing, whatever the type parameter. of turns null into that instance while just rejects null.
 * Just.map goes through of, so a mapping that returns null yields Nothing. ifValues and lift
 * combine two Maybe values by nested flatMap, producing a value only when both are present.
 */
package com.seldavel.fun;

public abstract class Maybe<T> {
    /**
     * Raw-typed so one instance can be cast to a Maybe of any type.
     */
    private static final Nothing NOTHING = new Nothing();

    public static <T> Maybe<T> of(T value) {
        return value == null
                ? NOTHING
                : new Just<>(value);
    }

    public static <T> Maybe<T> just(T value) {
        if (value == null) {
            throw new IllegalArgumentException("Cannot create Just from null");
        }

        return new Just<>(value);
    }

    /**
     * Compares by identity with the shared instance and returns null on a match. Anything else is
     * cast to Just and its value is returned.
     */
    public static <T> T rawValueThatCanKillYou(Maybe<T> maybeValue) {
        return (maybeValue == NOTHING)
                ? null
                : ((Just<T>)maybeValue).value;
    }

    /**
     * For example, just(2) and just(3) with addition give Just 5. If either side is absent, or the
     * operation returns null, the result is Nothing.
     */
    public static <T1, T2, R> Maybe<R> ifValues(Maybe<T1> first, Maybe<T2> second, Function2<T1, T2, R> operation) {
        return first.flatMap(firstValue ->
                second.flatMap(secondValue ->
                        Maybe.of(
                                operation.apply(firstValue, secondValue))));
    }

    /**
     * Same combination as ifValues but deferred: the returned function can be applied later to any
     * pair of Maybe values.
     */
    public static <T1, T2, R> Function2<Maybe<T1>, Maybe<T2>, Maybe<R>> lift(Function2<T1, T2, R> operation) {
        return (arg1, arg2) -> {
            return arg1.flatMap(v1 -> {
                return arg2.flatMap(v2 -> {
                    return Maybe.of(operation.apply(v1, v2));
                });
            });
        };
    }

    public static <T> Maybe<T> nothing() {
        return NOTHING;
    }

    private Maybe() {

    }

    public abstract boolean isNot();

    public abstract <R> Maybe<R> map(Function<? super T, ? extends R> function);

    public abstract <R> Maybe<R> flatMap(Function<? super T, Maybe<R>> function);

    public abstract void ifValue(Action<? super T> action);

    public abstract T or(T defaultValue);

    public static final class Just<T> extends Maybe<T> {
        private final T value;

        Just(T value) {
            this.value = value;
        }

        @Override
        public boolean isNot() {
            return false;
        }

        @Override
        public <R> Maybe<R> map(Function<? super T, ? extends R> function) {
            return of(function.apply(value));
        }

        @Override
        public <R> Maybe<R> flatMap(Function<? super T, Maybe<R>> function) {
            return function.apply(value);
        }

        @Override
        public void ifValue(Action<? super T> action) {
            action.apply(value);
        }

        @Override
        public T or(T defaultValue) {
            return value;
        }

        @Override
        public String toString() {
            return "Just: " + value.toString();
        }

        /**
         * Hash code and equality follow the wrapped value, while Nothing keeps the identity
         * equality inherited from Object.
         */
        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Just other = (Just)o;
            return value.equals(other.value);
        }
    }

    public static final class Nothing<T> extends Maybe<T> {
        Nothing() {
        }

        @Override
        public boolean isNot() {
            return true;
        }

        @Override
        public <R> Maybe<R> map(Function<? super T, ? extends R> function) {
            return (Maybe<R>)NOTHING;
        }

        @Override
        public <R> Maybe<R> flatMap(Function<? super T, Maybe<R>> function) {
            return (Maybe<R>)NOTHING;
        }

        @Override
        public void ifValue(Action<? super T> action) {
            // nothing to do
        }

        /**
         * Refusing a null default means or cannot be used to turn Nothing into null.
         */
        @Override
        public T or(T defaultValue) {
            if (defaultValue == null) {
                throw new IllegalArgumentException("Default value cannot be null");
            }
            return defaultValue;
        }

        @Override
        public String toString() {
            return "Nothing";
        }
    }
}
