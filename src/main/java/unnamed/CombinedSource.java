/*
 * Delays subscribing to the source until the other stream signals. Its first value or its
 * completion disposes the other subscription and starts the source, whose signals reach the
 * observer through the wrapper. One AtomicReference holds whichever subscription is live, so the
 * single disposable given to the observer cancels either stage.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Kind 2 subscribes to its source once the other stream gives a value or completes; the other
 * stream's error ends it.
 */
public final class CombinedSource extends Flowable {
    public final int kind;
    public final Publisher source;
    public final Publisher other;

    public CombinedSource(int kind, Publisher source, Publisher other) {
        this.kind = kind;
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // holds the other stream's subscription, then the source's
        AtomicReference<Disposable> current = new AtomicReference<>();
        observer.onSubscribe(new ActionDisposable(() -> DisposableHelper.dispose(current)));
        other.subscribe(new SubscriberWrapper(observer) {
            @Override
            public void onSubscribe(Disposable disposable) {
                current.set(disposable);
            }

            @Override
            public void onNext(Object value) {
                // A value triggers the switch just as completion does.
                onComplete();
            }

            @Override
            public void onComplete() {
                Disposable first = current.get();
                // The compareAndSet to null lets only one trigger start the source. A slot already
                // set to DISPOSED by the observer stops the switch.
                if (first != null && first != DisposableHelper.DISPOSED && current.compareAndSet(first, null)) {
                    first.dispose();
                    source.subscribe(new SubscriberWrapper(observer) {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // If the observer disposed while the source was starting, the slot is
                            // no longer null, so the new subscription is dropped at once.
                            if (!current.compareAndSet(null, disposable)) {
                                disposable.dispose();
                            }
                        }
                    });
                }
            }
        });
    }
}
