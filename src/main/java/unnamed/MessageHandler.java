package unnamed;

/**
 * Handles a decoded channel message; the answer goes to the reply.
 */
public interface MessageHandler {
    /**
     * Answers through reply rather than a return value, so it can answer later.
     */
    void onMessage(Object message, MessageReply reply);
}
