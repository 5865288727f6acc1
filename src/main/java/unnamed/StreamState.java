package unnamed;

/**
 * An event stream's state: the sink of its listener, if one listens.
 */
public final class StreamState {
    /**
     * Volatile so a sink set on one thread is seen by senders on others; null means no listener.
     */
    public volatile SinkAdapter sink;
}
