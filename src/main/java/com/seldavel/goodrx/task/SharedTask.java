/*
 * Gives a task one shared stream: observe() always returns the same observable, which is built by
 * createObservable() when it is subscribed.
 */
package com.seldavel.goodrx.task;

import rx.Observable;
import rx.functions.Func0;

public abstract class SharedTask<T> implements Task<T> {

    /**
     * defer keeps createObservable() from running in this field initializer, before subclass
     * fields are set; share() lets concurrent subscribers use one upstream run.
     */
    private Observable<T> observable = Observable.defer(new Func0<Observable<T>>() {
        @Override
        public Observable<T> call() {
            return createObservable();
        }
    }).share();

    @Override
    public final Observable<T> observe() {
        return observable;
    }

    protected abstract Observable<T> createObservable();
}
