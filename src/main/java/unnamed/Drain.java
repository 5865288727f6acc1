/*
 * Shares an AtomicInteger between the ending sides so that only the first caller to raise it from
 * 0 sends onError or onComplete. tryDrain sends the stored error if there is one, otherwise
 * completion.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gives an observer exactly one terminal signal, whichever side ends first.
 */
public final class Drain {
    public static void tryDrain(Observer2 downstream, AtomicInteger wip, AtomicReference<Throwable> error) {
        if (wip.getAndIncrement() == 0) {
            Throwable th = error.get();
            if (th != null) {
                downstream.onError(th);
            } else {
                downstream.onComplete();
            }
        }
    }

    public static void fail(Observer2 downstream, Throwable th, AtomicInteger wip, AtomicReference<Throwable> error) {
        // Only the first error is kept; later ones go to the global reporter and never reach the
        // downstream.
        if (!error.compareAndSet(null, th)) {
            ErrorReporter.report(th);
            return;
        }
        if (wip.getAndIncrement() == 0) {
            downstream.onError(th);
        }
    }
}
