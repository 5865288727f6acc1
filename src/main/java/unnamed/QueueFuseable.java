package unnamed;

/**
 * A disposable that can also hand out its values as a queue when fused.
 */
public interface QueueFuseable extends Disposable {
    int requestFusion(int mode);

    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    /**
     * May throw, so a fused consumer must handle its exception.
     */
    Object poll() throws Exception;
}
