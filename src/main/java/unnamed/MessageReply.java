package unnamed;

/**
 * Receives the answer to a channel message, before it is encoded.
 */
public interface MessageReply {
    /**
     * Takes the plain object; encoding it is the codec's task.
     */
    void reply(Object reply);
}
