package unnamed;

/**
 * Handles a decoded channel message; the answer goes to the reply.
 */
public interface o8 {
    void d(Object message, p8 reply);
}
