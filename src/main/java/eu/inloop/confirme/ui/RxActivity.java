/*
 * Base activity that subscribes to Sources and delivers their values on the main thread. bind adds
 * each subscription to a shared composite. onPause unsubscribes them all at once and drops the
 * composite, so the next bind starts a new one.
 */
package eu.inloop.confirme.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.seldavel.goodrx.source.Source;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class RxActivity extends Activity {

    private CompositeSubscription dataSubscriptions = new CompositeSubscription();
    private final Handler main = new Handler(Looper.getMainLooper());

    protected <T> void bind(Source<T> variable, Action1<T> onChange) {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it later, so after
        // onPause a new composite is needed before binding again.
        if (dataSubscriptions == null) {
            dataSubscriptions = new CompositeSubscription();
        }
        Subscription subscription = variable.observe().subscribe(new Action1<T>() {
            @Override
            public void call(final T t) {
                // Posting each value to the main looper runs onChange on the UI thread, whatever
                // thread the Source emits on.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onChange.call(t);
                    }
                });
            }
        });

        dataSubscriptions.add(subscription);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (dataSubscriptions != null) {
            dataSubscriptions.unsubscribe();
            dataSubscriptions = null;
        }
    }

    public void isSubscribed(){
        Log.e("isUnsubscribed", String.valueOf(dataSubscriptions.isUnsubscribed()));
    }
}
