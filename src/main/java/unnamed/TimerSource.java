/*
 * Delays each value of a source by a fixed time on a Handler-backed scheduler. subscribe first
 * gives the observer a disposable that disposes whatever upstream arrives later, then subscribes
 * to the source. Each value gets its own delayed post, and that post checks the disposable, so
 * nothing is delivered after disposal.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes on its source's values, each after the delay on the scheduler; none after disposal.
 */
public final class TimerSource extends Flowable {
    public final Publisher source;
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public TimerSource(Publisher source, long delay, TimeUnit unit, Scheduler scheduler) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(Observer2 observer) {
        AtomicReference<Disposable> upstream = new AtomicReference<>();
        ActionDisposable cancel = new ActionDisposable(() -> DisposableHelper.dispose(upstream));
        observer.onSubscribe(cancel);
        source.subscribe(new SubscriberWrapper(observer) {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Stores the source's disposable where the cancel action reads it; it is not
                // passed downstream.
                DisposableHelper.setOnce(upstream, disposable);
            }

            @Override
            public void onNext(Object value) {
                // The Disposable returned by schedule is not kept, so the post still runs after
                // disposal and the check inside drops it. onError and onComplete go through
                // SubscriberWrapper with no delay.
                scheduler.schedule(() -> {
                    if (!cancel.isDisposed()) {
                        observer.onNext(value);
                    }
                }, delay, unit);
            }
        });
    }
}
