/*
 * Merges publishers into one stream. concatMap wraps the upstream in a Merger, which maps each
 * value to a publisher, queues it and subscribes to at most maxActive of them at a time. All
 * Merger state is guarded by its own monitor, and inner subscriptions' disposables join the
 * upstream's in one list, so disposing the Merger cancels them all.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * A stream with the operators that merge publishers into one.
 */
public abstract class Flowable extends Flow {

    /** The sources as a stream of publishers, which concatMap flattens into one stream. */
    public static Flowable merge(Publisher[] sources) {
        return new SourceArray(1, sources);
    }

    /**
     * Maps each value to a publisher and passes on the values of up to maxActive of them at once,
     * the rest waiting their turn; completes when all have, and the first error ends it.
     */
    public final Flowable concatMap(MapFunction mapper, int maxActive) {
        Flowable upstream = this;
        return new Flowable() {
            @Override
            public void subscribe(Observer2 observer) {
                upstream.subscribe(new Merger(observer, mapper, maxActive));
            }
        };
    }

    static final class Merger extends SubscriberWrapper implements Disposable {
        final MapFunction mapper;
        final int maxActive;
        final ArrayDeque<Publisher> waiting = new ArrayDeque<>();
        final ArrayList<Disposable> resources = new ArrayList<>();
        int active;
        boolean upstreamDone;
        boolean done;

        Merger(Observer2 downstream, MapFunction mapper, int maxActive) {
            super(downstream);
            this.mapper = mapper;
            this.maxActive = maxActive;
        }

        @Override
        public synchronized void onSubscribe(Disposable disposable) {
            // The first disposable is the upstream's and is the only one passed on through
            // downstream.onSubscribe. Later ones come from inner publishers and are kept only so
            // dispose can cancel them.
            resources.add(disposable);
            if (resources.size() == 1) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public synchronized void onNext(Object value) {
            try {
                // A mapper failure or a null publisher goes to onError, which marks the Merger
                // done, so the drain that follows does nothing.
                waiting.add((Publisher) Preconditions.requireNonNull(mapper.apply(value), "null Publisher"));
            } catch (Exception e) {
                onError(e);
            }
            drain();
        }

        @Override
        public synchronized void onComplete() {
            upstreamDone = true;
            drain();
        }

        synchronized void drain() {
            while (!done && active < maxActive && !waiting.isEmpty()) {
                // Counted before subscribing, so a publisher that completes synchronously inside
                // subscribe decrements a count that already includes it. With maxActive 2 and
                // three values, two subscribe and the third waits until one completes.
                active++;
                waiting.poll().subscribe(new SubscriberWrapper(downstream) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Merger.this.onSubscribe(disposable);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Merger.this.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        // Decrementing and draining under one lock lets the freed slot start the
                        // next waiting publisher.
                        synchronized (Merger.this) {
                            active--;
                            drain();
                        }
                    }
                });
            }
            // Completes only with the upstream finished, nothing running and nothing waiting; done
            // stops a second onComplete.
            if (!done && upstreamDone && active == 0 && waiting.isEmpty()) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public synchronized void onError(Throwable error) {
            // Only the first error reaches downstream, and all resources are disposed before it
            // does.
            if (!done) {
                dispose();
                downstream.onError(error);
            }
        }

        @Override
        public synchronized void dispose() {
            done = true;
            for (Disposable resource : resources) {
                resource.dispose();
            }
        }

        @Override
        public synchronized boolean isDisposed() {
            return done;
        }
    }
}
