/*
 * Source holder that forwards get to its current volatile source. It subscribes observer nodes to
 * that source, except while current is the TERMINATED marker, when new nodes are chained under the
 * holder's lock instead.
 */
package unnamed;

public final class ReplayHolder implements Source {
    public static final Buffer CAPACITY = new Buffer(16);
    public static final TerminalMarker TERMINATED = new TerminalMarker(5);
    public ObserverNode observers;
    public volatile Source current;

    public ReplayHolder(Buffer lock, Source initial) {
        this.observers = lock;
        this.current = initial;
    }

    public final void addObserver(ObserverNode node) {
        // Fast path: if the source is live, subscribe without taking the lock.
        Source source = this.current;
        if (source != TERMINATED) {
            node.subscribeTo(source);
            return;
        }
        Source s = null;
        synchronized (this) {
            // Re-read under the lock, since current may have changed after the unlocked read.
            source = this.current;
            if (source == TERMINATED) {
                ObserverNode head = this.observers;
                // The new node is chained in front of the previous head through an AppendNode.
                this.observers = new AppendNode(4, head, node);
            } else {
                s = source;
            }
        }
        // Subscription happens outside the lock, so a node's subscribeTo never runs while the lock
        // is held.
        if (s != null) {
            node.subscribeTo(s);
        }
    }

    @Override
    public final Object get() {
        return this.current.get();
    }
}
