/*
 * Keeps the latest value in a BehaviorSubject, so each new subscriber first gets the current value
 * and then later ones; an empty source emits nothing until the first set.
 */
package com.seldavel.goodrx.source;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class MemorySource<T> implements MutableSource<T> {

    private final BehaviorSubject<T> observable;

    public static <T> MemorySource<T> from(T value) {
        return new MemorySource<>(value);
    }

    public static <T> MemorySource<T> empty() {
        return new MemorySource<>();
    }

    private MemorySource(T value) {
        observable = BehaviorSubject.create(value);
    }

    private MemorySource() {
        observable = BehaviorSubject.create();
    }

    @Override public Observable<T> observe() {
        return observable;
    }

    /**
     * Null is rejected before it reaches the subject, so observers never receive null through set.
     */
    @Override public void set(T value) {
        if (value == null) {
            throw new IllegalArgumentException("MemorySource cannot be set to null");
        }

        observable.onNext(value);
    }
}
