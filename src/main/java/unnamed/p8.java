package unnamed;

/**
 * Receives the answer to a channel message, before it is encoded.
 */
public interface p8 {
    void g(Object reply);
}
