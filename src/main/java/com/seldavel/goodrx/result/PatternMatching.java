/*
 * Collects class-to-value patterns through chained match calls and resolves them against one held
 * value when otherwise is called. Patterns are tested in the order they were added, and the first
 * whose class accepts the value wins.
 */
package com.seldavel.goodrx.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic Pattern matching for all {@link Result} types
 *
 * @param <T> Type of matched value
 * @param <R> Type of return value
 */

public final class PatternMatching<T, R> {

    private final T matchedValue;
    private List<Pattern<R>> patterns = new ArrayList<>();

    public PatternMatching(T matchedValue) {
        this.matchedValue = matchedValue;
    }

    public PatternMatching<T, R> match(Class type, R value) {
        this.patterns.add(new Pattern<>(type, value));
        return this;
    }

    /**
     * On a NotFound, match(Success.class, 1).match(ResultValue.class, 2).otherwise(0) returns 2;
     * with no match, or a null held value, it returns 0.
     */
    public R otherwise(R defaultValue) {
        R value = defaultValue;

        for (Pattern<R> pattern : patterns) {
            if (pattern.type.isInstance(matchedValue)) {
                value = pattern.value;
                break;
            }
        }

        return value;
    }

    /**
     * The factory runs on the held value only when no pattern matches.
     */
    public R otherwise(Function<T, R> factory) {
        for (Pattern<R> pattern : patterns) {
            if (pattern.type.isInstance(matchedValue)) {
                return pattern.value;
            }
        }

        return factory.apply(matchedValue);
    }

    private static class Pattern<T> {

        public final Class type;
        public final T value;

        private Pattern(Class type, T value) {
            this.type = type;
            this.value = value;
        }
    }
}
