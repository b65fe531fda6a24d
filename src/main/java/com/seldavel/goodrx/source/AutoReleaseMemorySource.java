/*
 * Holds a latest value in a BehaviorSubject and hands out one shared observable that counts its
 * subscribers. Each subscription raises the count and each unsubscription lowers it. When the
 * count drops back to zero, the OnZeroSubscribers callback runs, and AutoReleaseSourceMap uses
 * that callback to drop its entry. set pushes non-null values to current and later subscribers.
 */
package com.seldavel.goodrx.source;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class AutoReleaseMemorySource<T> implements MutableSource<T> {

    /**
     * Changed only by the subscribe and unsubscribe hooks of observe(), under this source's lock.
     */
    public int subscribersCount = 0;
    private final BehaviorSubject<T> subject;
    private final Observable<T> counter;

    public static <T> AutoReleaseMemorySource<T> from(T value, OnZeroSubscribers callback) {
        return new AutoReleaseMemorySource<>(value, callback);
    }

    public static <T> AutoReleaseMemorySource<T> empty(OnZeroSubscribers callback) {
        return new AutoReleaseMemorySource<>(callback);
    }

    private AutoReleaseMemorySource(T value, OnZeroSubscribers callback) {
        // The subject must be assigned first, because startWith reads the subject field when
        // createCountingObservable runs.
        this.subject = BehaviorSubject.create(value);
        this.counter = createCountingObservable(Observable.just(value), callback);
    }

    /**
     * The lambdas lock on the enclosing source, so the count is guarded per source, and the
     * callback runs while that lock is held.
     */
    private Observable<T> createCountingObservable(Observable<T> counter, OnZeroSubscribers onZeroSubscribers) {
        return counter.startWith(subject)
                .doOnSubscribe(() -> {
                    synchronized (this) {
                        subscribersCount++;
                    }
                })
                .doOnUnsubscribe(() -> {
                    synchronized (this) {
                        subscribersCount--;
                        // Reached only by a decrement that follows a subscribe, so a source that
                        // is never observed never calls back.
                        if (subscribersCount == 0) {
                            onZeroSubscribers.call();
                        }
                    }
                });
    }

    private AutoReleaseMemorySource(OnZeroSubscribers callback) {
        this.subject = BehaviorSubject.create();
        this.counter = createCountingObservable(Observable.empty(), callback);
    }

    @Override public Observable<T> observe() {
        return counter;
    }

    @Override public void set(T value) {
        if (value == null) {
            throw new IllegalArgumentException("Value in AutoReleaseMemorySource cannot be set to null");
        }
        subject.onNext(value);
    }

    public interface OnZeroSubscribers {
        void call();
    }
}
