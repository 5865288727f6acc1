package unnamed;

/**
 * An observer, or a list of them, that can subscribe to a Source.
 */
public interface ObserverNode {
    /**
     * Subscribes each observer it holds to the source.
     */
    void subscribeTo(Source source);
}
