/*
 * Wraps an Iterable and chains collection operations over it. Each transforming step walks the
 * current source eagerly, copies its results into a new ArrayList and wraps that list, so later
 * steps read a materialised list rather than the original source. Terminal operations such as
 * toList, groupBy, reduce and find walk the source again on each call. Use keeps the caller's
 * Iterable itself, so changes to it show through until a transforming step copies it.
 */
package com.seldavel.fun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Computation<T> {
    private final Iterable<T> value;

    public static <T> Computation<T> Use(Iterable<T> value) {
        Asserts.notNullArgument(value, "value");

        return new Computation<>(value);
    }

    private Computation(Iterable<T> value) {
        this.value = value;
    }

    public <R> Computation<R> map(Function<T, R> func) {
        final ArrayList<R> result = new ArrayList<>();
        for (T t : value) {
            result.add(func.apply(t));
        }
        return new Computation<>(result);
    }

    public <R> Computation<R> flatMap(Function<T, Iterable<R>> func) {
        final ArrayList<R> result = new ArrayList<>();
        for (T t : value) {
            final Iterable<R> iterable = func.apply(t);
            for (R r : iterable) {
                result.add(r);
            }
        }
        return new Computation<>(result);
    }

    /**
     * The counter is tested after the increment. For count 2 over a, b, c: a and b are added, then
     * i is 2 when c arrives and the loop breaks. A count of zero or less gives an empty result.
     */
    public Computation<T> take(int count) {
        ArrayList<T> result = new ArrayList<T>();

        int i = 0;
        for (T t : value) {
            if (i++ >= count) {
                break;
            }

            result.add(t);
        }

        return new Computation<T>(result);
    }

    /**
     * Returns this rather than a copy, so side effects can be chained with later steps on the same
     * source.
     */
    public Computation<T> forEach(Action<T> func) {
        for (T t : value) {
            func.apply(t);
        }
        return this;
    }

    public boolean any(Predicate<T> predicate) {
        for (T t : value) {
            if (predicate.test(t)) {
                return true;
            }
        }
        return false;
    }

    public Computation<T> filter(Predicate<T> predicate) {
        final ArrayList<T> result = new ArrayList<>();
        for (T t : value) {
            if (predicate.test(t)) {
                result.add(t);
            }
        }
        return new Computation<>(result);
    }

    public List<T> toList() {
        final ArrayList<T> result = new ArrayList<>();
        for (T t : value) {
            result.add(t);
        }
        return result;
    }

    /**
     * Buckets elements into a HashMap, so key order is not kept but each bucket keeps source
     * order. For example, keying "ab", "c", "de" by length gives 2→[ab, de] and 1→[c].
     */
    public <R> Map<R,List<T>> groupBy(Function<T,R> func) {
        final HashMap<R, List<T>> result = new HashMap<>();
        for (T t : value) {
            final R key = func.apply(t);
            if (!result.containsKey(key)) {
                final List<T> list = new ArrayList<>();
                list.add(t);
                result.put(key, list);

            } else {
                result.get(key).add(t);
            }
        }
        return result;
    }

    /**
     * Left fold: starting from 0 with addition over 1, 2, 3, the result goes 1, 3, 6. An empty
     * source returns initialValue unchanged.
     */
    public <R> R reduce(R initialValue, Function2<R,? super T,R> func) {
        R result = initialValue;

        for (T t : value) {
            result = func.apply(result, t);
        }

        return result;
    }

    /**
     * Stops at the first match; a matching null element makes Maybe.just throw
     * IllegalArgumentException.
     */
    public Maybe<T> find(Predicate<T> predicate) {
        for (T t : value) {
            if (predicate.test(t)) {
                return Maybe.just(t);
            }
        }
        return Maybe.nothing();
    }

    public int count(Predicate<T> predicate) {
        int result = 0;

        for (T t : value) {
            if (predicate.test(t)) {
                result++;
            }
        }

        return result;
    }

    public <R> List<R> mapToList(Function<T,R> func) {
        return map(func).toList();
    }

    public List<T> filterToList(Predicate<T> predicate) {
        return filter(predicate).toList();
    }
}
