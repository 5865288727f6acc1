package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future whose value is set once, by compare-and-set; a Failure value holds its exception.
 */
public abstract class FutureBase {
    public static final AtomicHelper atomicHelper = new AtomicHelper();
    public volatile Object value;

    /** Wakes the threads waiting in get. */
    public static void complete(FutureBase future) {
        // notifyAll must hold the future's monitor, the same one get waits on.
        synchronized (future) {
            future.notifyAll();
        }
    }

    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop guards against spurious wakeups; null means not yet completed, so null
            // cannot be a result.
            while (value == null) {
                wait();
            }
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).exception);
        }
        return value;
    }

    /** Sets a future's value atomically. */
    public static final class AtomicHelper {
        static final AtomicReferenceFieldUpdater<FutureBase, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value");

        /**
         * Succeeds only while the value is still expect.
         */
        public boolean casValue(FutureBase future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
