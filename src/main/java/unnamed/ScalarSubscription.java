/*
 * Emits one value to an observer exactly once, either by run pushing it followed by onComplete or
 * through fused polling. The int state is 0 before emission, 1 when fused and ready, 2 while run
 * is emitting, and 3 once the value is consumed, cleared or disposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarSubscription extends AtomicInteger implements QueueFuseable, Runnable {
    public final Observer2 downstream;
    public final Object value;
    public ScalarSubscription(Observer2 callbackObserver, Object obj) {
        this.downstream = callbackObserver;
        this.value = obj;
    }
    @Override
    public final int requestFusion(int i) {
        // Only synchronous fusion, mode 1, is granted; a request without that bit returns 0 and
        // run stays in charge.
        if ((i & 1) == 0) {
            return 0;
        }
        lazySet(1);
        return 1;
    }
    @Override
    public final void clear() {
        lazySet(3);
    }
    @Override
    public final void dispose() {
        set(3);
    }
    @Override
    public final boolean isDisposed() {
        return get() == 3;
    }
    @Override
    public final boolean isEmpty() {
        return get() != 1;
    }
    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
    @Override
    public final Object poll() {
        if (get() != 1) {
            return null;
        }
        // State 3 is set before returning, so the value is handed out only once and later polls
        // return null.
        lazySet(3);
        return this.value;
    }
    @Override
    public final void run() {
        // The compare-and-set from 0 to 2 lets only one run emit, and run does nothing after
        // fusion or dispose.
        if (get() != 0 || !compareAndSet(0, 2)) {
            return;
        }
        Object obj = this.value;
        Observer2 observer = this.downstream;
        observer.onNext(obj);
        // If the observer disposed during onNext, the state is 3 and onComplete is skipped.
        if (get() == 2) {
            lazySet(3);
            observer.onComplete();
        }
    }
}
