package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Joins a main stream with a completable one: the count guards the single terminal signal,
 * resources holds the first error, active tells that the main stream is done too.
 */
public final class Coordinator extends AtomicInteger {
    /**
     * The inherited counter follows Drain's rule: only the caller that raises it from 0 sends the
     * terminal signal.
     */
    public final Observer2 downstream;
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();
    public final AtomicReference<Throwable> resources = new AtomicReference<>();
    public volatile boolean active;
    public volatile boolean done;

    public Coordinator(Observer2 downstream) {
        this.downstream = downstream;
    }
}
