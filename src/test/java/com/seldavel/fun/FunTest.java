/*
 * Unit tests for the fun helpers: Maybe treats null as its one shared nothing, Either keeps
 * success and failure apart in map, match, equality and hash, Computation wraps an Iterable with
 * take, grouping, reduce and find, and Asserts throws a fixed exception type per check. Each
 * throwing rule is pinned with throwsOn, which demands an exact exception class.
 */
package com.seldavel.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FunTest {

    /**
     * Passes only if code throws an instance of exactly expected; a subclass fails the
     * assertEquals on classes, and a normal return fails too.
     */
    static void throwsOn(Class<? extends Throwable> expected, Runnable code) {
        try {
            code.run();
        } catch (Throwable thrown) {
            assertEquals(expected, thrown.getClass());
            return;
        }
        // Sits after the try, so this AssertionError is not caught by the catch above and
        // misreported as the wrong class.
        throw new AssertionError("nothing thrown");
    }

    @Test
    public void maybeSharesOneNothingAndTurnsNullIntoIt() {
        assertSame(Maybe.nothing(), Maybe.of(null));
        // A mapper returning null yields the shared nothing rather than throwing, while just(null)
        // below does throw.
        assertSame(Maybe.nothing(), Maybe.just("a").map(value -> null));
        assertSame(Maybe.nothing(), Maybe.<String>nothing().map(String::length));
        assertEquals(Maybe.just(1), Maybe.of("a").map(String::length));
        throwsOn(IllegalArgumentException.class, () -> Maybe.just(null));
        assertEquals("a", Maybe.of("a").or("b"));
        assertEquals("b", Maybe.<String>nothing().or("b"));
        throwsOn(IllegalArgumentException.class, () -> Maybe.nothing().or(null));
        // The raw accessor hands back null for nothing instead of throwing.
        assertEquals(null, Maybe.rawValueThatCanKillYou(Maybe.nothing()));
    }

    @Test
    public void ifValuesAndLiftNeedBothValuesAndANonNullResult() {
        Function2<Integer, Integer, Integer> sum = (a, b) -> a + b;
        assertEquals(Maybe.just(3), Maybe.ifValues(Maybe.just(1), Maybe.just(2), sum));
        assertTrue(Maybe.ifValues(Maybe.just(1), Maybe.<Integer>nothing(), sum).isNot());
        assertTrue(Maybe.ifValues(Maybe.just(1), Maybe.just(2), (a, b) -> null).isNot());
        // A nothing first argument gives nothing even when the second argument is null itself,
        // with no exception.
        assertTrue(Maybe.ifValues(Maybe.<Integer>nothing(), null, sum).isNot());
        assertEquals(Maybe.just(3), Maybe.lift(sum).apply(Maybe.just(1), Maybe.just(2)));
        assertTrue(Maybe.lift(sum).apply(Maybe.<Integer>nothing(), Maybe.just(2)).isNot());
    }

    @Test
    public void eitherMapsFlatMapsAndMatchesOnlyItsOwnSide() {
        Either<Integer, String> success = Either.success(2);
        Either<Integer, String> failure = Either.failure("bad");

        assertEquals(Either.success(4), success.map(value -> value * 2));
        // Mapping a failure skips the function and returns the same object, not a copy.
        assertSame(failure, failure.map(value -> value * 2));
        assertEquals(Either.failure("odd"), success.flatMap(value -> Either.<Integer, String>failure("odd")));
        assertEquals("success 2", success.match(value -> "success " + value, error -> "failure " + error));
        assertEquals("failure bad", failure.match(value -> "success " + value, error -> "failure " + error));
        assertEquals(Maybe.just("bad"), failure.getFailure());
        assertTrue(failure.getSuccess().isNot());
        final List<Object> seen = new ArrayList<>();
        success.ifFailure(seen::add);
        failure.ifSuccess(seen::add);
        assertTrue(seen.isEmpty());
        throwsOn(IllegalArgumentException.class, () -> Either.success(null));
        throwsOn(IllegalArgumentException.class, () -> Either.failure(null));
        // Unlike Maybe.map, Either.map does not accept a null from the function: it throws
        // IllegalArgumentException.
        throwsOn(IllegalArgumentException.class, () -> success.map(value -> null));
    }

    @Test
    public void aSuccessNeverEqualsAFailureOfTheSameValue() {
        assertEquals(Either.success("x"), Either.success("x"));
        assertEquals(Either.success("x").hashCode(), Either.success("x").hashCode());
        assertNotEquals(Either.success("x"), Either.failure("x"));
        // The hashes must differ too, so the hash takes the side into account, not only the value.
        assertNotEquals(Either.success("x").hashCode(), Either.failure("x").hashCode());
    }

    @Test
    public void computationTakesGroupsReducesAndFinds() {
        final int[] read = {0};
        Iterable<Integer> counted = () -> new Iterator<Integer>() {
            int next = 1;

            @Override public boolean hasNext() {
                return next <= 5;
            }

            @Override public Integer next() {
                read[0]++;
                return next++;
            }
        };
        assertEquals(Arrays.asList(1, 2), Computation.Use(counted).take(2).toList());
        // take(2) pulls three items from the source, one past the two it returns, and this count
        // pins that.
        assertEquals(3, read[0]);
        // A negative count yields an empty list rather than an error.
        assertEquals(Collections.emptyList(), Computation.Use(counted).take(-1).toList());

        // The key function returns null for the null element, so null becomes a key of its own.
        Map<Boolean, List<String>> groups = Computation.Use(Arrays.asList("a", "bb", "c", null)).groupBy(value -> value == null ? null : value.length() == 1);
        assertEquals(Arrays.asList("a", "c"), groups.get(true));
        assertEquals(Arrays.asList("bb"), groups.get(false));
        assertTrue(groups.containsKey(null));

        assertEquals("abc", Computation.Use(Arrays.asList("a", "b", "c")).reduce("", (text, value) -> text + value));
        assertEquals("start", Computation.Use(Collections.<String>emptyList()).reduce("start", (text, value) -> text + value));
        assertEquals(Maybe.just("bb"), Computation.Use(Arrays.asList("a", "bb", "cc")).find(value -> value.length() == 2));
        assertTrue(Computation.Use(Arrays.asList("a")).find(value -> false).isNot());
        // find rejects a null element with IllegalArgumentException even though the predicate
        // would accept it.
        throwsOn(IllegalArgumentException.class, () -> Computation.Use(Arrays.asList((String) null)).find(value -> true));
        throwsOn(IllegalArgumentException.class, () -> Computation.Use(null));
        // any on an empty source is false whatever the predicate says.
        assertFalse(Computation.Use(Collections.emptyList()).any(value -> true));
    }

    @Test
    public void assertsThrowTheirOwnExceptions() {
        throwsOn(IllegalArgumentException.class, () -> Asserts.notNullArgument(null, "name"));
        throwsOn(IllegalStateException.class, () -> Asserts.notEmpty(Collections.emptyList(), "list"));
        // A null collection gives NullPointerException, not the IllegalStateException used for an
        // empty one.
        throwsOn(NullPointerException.class, () -> Asserts.notEmpty(null, "list"));
        Asserts.notNullArgument("value", "name");
        Asserts.notEmpty(Arrays.asList(1), "list");
    }
}
