package unnamed;

/**
 * A backpressured subscription that can also be fused as a queue.
 */
public interface Subscription {
    void cancel();

    void request(long n);

    /**
     * The return says which fusion mode, if any, was accepted.
     */
    int requestFusion(int mode);

    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll() throws Exception;
}
