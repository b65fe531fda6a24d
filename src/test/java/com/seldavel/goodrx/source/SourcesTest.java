/*
 * Tests three in-memory sources: a MemorySource that replays its latest value to each new
 * subscriber, an AutoReleaseMemorySource that calls back whenever its subscriber count drops to
 * zero, and an AutoReleaseSourceMap that creates, updates and drops sources by key. Every
 * subscription made through watch appends into the one seen list, so each test checks the whole
 * sequence of delivered values, in order, across all its subscribers.
 */
package com.seldavel.goodrx.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rx.Subscription;

public class SourcesTest {

    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    final List<String> seen = new ArrayList<>();

    Subscription watch(Source<String> source) {
        return source.observe().subscribe(seen::add);
    }

    @Test
    public void memorySourceReplaysItsLatestValueAndRefusesNull() {
        MemorySource<String> source = MemorySource.from("first");
        source.set("second");

        watch(source);
        source.set("third");
        // An empty source emits nothing on subscribe, so this subscriber adds no entry to seen.
        watch(MemorySource.<String>empty());

        // "first" is absent because it was replaced before anyone subscribed: a new subscriber
        // gets only the latest value ("second"), then later sets ("third").
        assertEquals(Arrays.asList("second", "third"), seen);
        try {
            source.set(null);
            throw new AssertionError("null was accepted");
        } catch (IllegalArgumentException expected) {
            // The rejected null reached no subscriber, so seen is unchanged.
            assertEquals(Arrays.asList("second", "third"), seen);
        }
    }

    @Test
    public void autoReleaseSourceCallsBackEachTimeItsLastSubscriberLeaves() {
        // A one-element array lets the lambda increment a counter that the test reads afterwards.
        final int[] released = {0};
        AutoReleaseMemorySource<String> source = AutoReleaseMemorySource.from("value", () -> released[0]++);

        Subscription first = watch(source);
        Subscription second = watch(source);
        first.unsubscribe();
        assertEquals(0, released[0]);
        second.unsubscribe();
        assertEquals(1, released[0]);
        // A later subscriber still receives "value", so a release does not clear the held value;
        // subscribing and leaving again drops the count to zero a second time, giving 2 releases.
        watch(source).unsubscribe();

        assertEquals(2, released[0]);
        assertEquals(Arrays.asList("value", "value", "value"), seen);
    }

    @Test
    public void sourceMapCreatesUpdatesAndDropsItsSources() {
        AutoReleaseSourceMap<String, String> map = new AutoReleaseSourceMap<>();

        // setIfExists on an unknown key creates nothing, so the "absent" subscriber later gets no
        // value.
        map.setIfExists("absent", "ignored");
        Source<String> created = map.getOrCreate("key");
        assertSame(created, map.getOrCreate("key"));
        Subscription subscription = watch(created);
        // The source from getOrCreate held no value, so "updated" is the first entry in seen.
        map.updateOrCreate("key", "updated");
        map.setIfExists("key", "set");
        // updateOrCreate on a new key creates the source already holding "seed", which the later
        // subscriber receives.
        map.updateOrCreate("seeded", "seed");
        watch(map.getOrCreate("seeded"));
        watch(map.getOrCreate("absent"));

        subscription.unsubscribe();
        // Once its only subscriber leaves, the map drops the key, so the next getOrCreate builds a
        // new source.
        assertNotSame(created, map.getOrCreate("key"));
        assertEquals(Arrays.asList("updated", "set", "seed"), seen);
    }
}
