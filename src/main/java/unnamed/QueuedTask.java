package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * An operation waiting in the queue with the emitter it reports to; earlier tasks run first.
 */
public final class QueuedTask implements Comparable<QueuedTask> {
    private static final AtomicLong counter = new AtomicLong();
    public final Operation operation;
    public final Emitter emitter;
    /**
     * Taken from a shared counter at construction, so tasks leave the queue in creation order.
     */
    private final long order = counter.getAndIncrement();

    public QueuedTask(Operation operation, Emitter emitter) {
        this.operation = operation;
        this.emitter = emitter;
    }

    @Override
    public int compareTo(QueuedTask other) {
        // Long.compare avoids the overflow that subtracting the two orders could cause.
        return Long.compare(order, other.order);
    }
}
