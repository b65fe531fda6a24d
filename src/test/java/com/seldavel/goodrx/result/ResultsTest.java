/*
 * Checks the nine result types by reflection: outcomes() calls each type's static factories,
 * dispatch() and matched() hand the results dynamic proxies that record which callback or matcher
 * method ran, and the tests compare those names with the factory names. The last test covers the
 * chained match and otherwise API on one type.
 */
package com.seldavel.goodrx.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Every result type, driven through its own factories: each outcome reaches the one callback and
 * matcher method of its name, errors reach ifError, and widening keeps the outcome.
 */
public class ResultsTest {

    /**
     * Adding a type here enrols it in every reflective test; each needs static factories, an
     * onValue taking a callback interface, and a nested Matcher.
     */
    static final List<Class<?>> RESULTS = Arrays.<Class<?>>asList(NetworkOperationResult.class, DiskOperationResult.class,
            IoOperationResult.class, LookupNetworkOperationResult.class, LookupDiskOperationResult.class,
            LookupIoOperationResult.class, IdempotentNetworkOperationResult.class, IdempotentDiskOperationResult.class,
            IdempotentIoOperationResult.class);

    static final Throwable ERROR = new RuntimeException("cause");

    /** The outcomes a result type's factories build, each with the callback name it should reach. */
    static List<Object[]> outcomes(Class<?> type) throws Exception {
        List<Object[]> outcomes = new ArrayList<>();
        for (Method factory : type.getDeclaredMethods()) {
            // Factories are static methods returning exactly this type; from is left out because
            // it takes another result and is tested by wideningKeepsTheOutcome.
            if (Modifier.isStatic(factory.getModifiers()) && factory.getReturnType() == type && !factory.getName().equals("from")) {
                // Any factory with parameters is assumed to take a single Throwable, and gets
                // ERROR.
                Object result = factory.getParameterCount() == 0 ? factory.invoke(null) : factory.invoke(null, ERROR);
                String name = factory.getName();
                // The expected callback is the factory name with on and an upper-case first
                // letter, e.g. networkError becomes onNetworkError.
                outcomes.add(new Object[]{result, "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1)});
            }
        }
        return outcomes;
    }

    /** Calls onValue with a callback that records which of its methods were called. */
    static List<String> dispatch(Object result) throws Exception {
        final List<String> calls = new ArrayList<>();
        Method onValue = null;
        for (Method method : result.getClass().getMethods()) {
            // Bridge copies of onValue are skipped so only the declared overload is used; if
            // several still match, the last one found wins.
            if (method.getName().equals("onValue") && method.getParameterTypes()[0].isInterface() && !method.isBridge()) {
                onValue = method;
            }
        }
        Class<?> callback = onValue.getParameterTypes()[0];
        onValue.invoke(result, Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[]{callback},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null));
        return calls;
    }

    /** Calls match(Matcher) with a matcher that answers with its method's name and error. */
    static String matched(Object result) throws Exception {
        // The Matcher is looked up as a nested class of the runtime class, by its binary name
        // ending in $Matcher.
        Class<?> matcher = Class.forName(result.getClass().getName() + "$Matcher");
        Object answer = result.getClass().getMethod("match", matcher).invoke(result, Proxy.newProxyInstance(matcher.getClassLoader(),
                new Class<?>[]{matcher}, (proxy, method, args) -> method.getName() + (args == null ? "" : " " + args[0])));
        return (String) answer;
    }

    @Test
    public void eachOutcomeReachesExactlyItsOwnCallbackAndMatcherMethod() throws Exception {
        for (Class<?> type : RESULTS) {
            for (Object[] outcome : outcomes(type)) {
                // The list must hold exactly one name, so reaching a second callback as well
                // fails.
                assertEquals(type.getSimpleName(), Arrays.asList(outcome[1]), dispatch(outcome[0]));
                // startsWith rather than equals because error matcher methods append the error to
                // their name.
                assertTrue(type.getSimpleName() + " " + outcome[1], matched(outcome[0]).startsWith((String) outcome[1]));
            }
        }
    }

    @Test
    public void matcherMethodsForErrorsGetTheFactorysError() throws Exception {
        assertEquals("onNetworkError " + ERROR, matched(IoOperationResult.networkError(ERROR)));
        assertEquals("onStorageError " + ERROR, matched(LookupDiskOperationResult.storageError(ERROR)));
        assertEquals("onAlreadyDone", matched(IdempotentIoOperationResult.alreadyDone()));
    }

    @Test
    public void ifErrorRunsOnlyForOutcomesThatCarryAnError() throws Exception {
        for (Class<?> type : RESULTS) {
            for (Object[] outcome : outcomes(type)) {
                final List<Throwable> errors = new ArrayList<>();
                ((Result<?>) outcome[0]).ifError(errors::add);
                // Outcomes called onSuccess, onAlreadyDone and onNotFound carry no error; every
                // other outcome must pass ERROR to ifError exactly once.
                boolean carries = !Arrays.asList("onSuccess", "onAlreadyDone", "onNotFound").contains(outcome[1]);
                assertEquals(type.getSimpleName() + " " + outcome[1], carries ? Arrays.asList(ERROR) : Arrays.asList(), errors);
            }
        }
        final List<Throwable> errors = new ArrayList<>();
        // A failure built with a null error does not call ifError at all.
        NetworkOperationResult.failure(null).ifError(errors::add);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void wideningKeepsTheOutcome() throws Exception {
        for (Class<?> wide : RESULTS) {
            for (Method from : wide.getDeclaredMethods()) {
                if (from.getName().equals("from")) {
                    // The first parameter of from is the narrower result type; each of its
                    // outcomes, widened, must still reach the same callback.
                    for (Object[] outcome : outcomes(from.getParameterTypes()[0])) {
                        assertEquals(wide.getSimpleName() + " from " + outcome[1], Arrays.asList(outcome[1]), dispatch(from.invoke(null, outcome[0])));
                    }
                }
            }
        }
    }

    @Test
    public void patternMatchingTakesTheFirstMatchingPatternElseTheDefaultOrFactory() {
        NetworkOperationResult error = NetworkOperationResult.networkError(ERROR);
        // The first pattern that fits wins: NetworkError fits here, and in the next chain Success
        // does not, so ResultValue does.
        assertEquals("first", error.match(NetworkError.class, "first").match(ResultValue.class, "second").otherwise("default"));
        assertEquals("second", error.match(Success.class, "first").match(ResultValue.class, "second").otherwise("default"));
        assertEquals("default", error.match(Success.class, "first").otherwise("default"));
        final List<ResultValue> unmatched = new ArrayList<>();
        // The otherwise function receives the unmatched result value, whose getError is then
        // checked to be ERROR itself.
        assertEquals("made", error.match(Success.class, "first").otherwise(value -> unmatched.add(value) ? "made" : ""));
        assertSame(ERROR, unmatched.get(0).getError());
        // When a pattern matches, the otherwise function is never run; it throws if it is.
        assertEquals("factory unused", NetworkOperationResult.success().match(Success.class, "factory unused")
                .otherwise(value -> { throw new AssertionError("factory ran"); }));
    }
}
