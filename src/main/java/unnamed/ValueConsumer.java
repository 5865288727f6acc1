package unnamed;

/**
 * A callback that takes one value and may throw.
 */
public interface ValueConsumer {
    /**
     * May throw; ResultTask.addListener reports what a listener throws.
     */
    void accept(Object value) throws Exception;
}
