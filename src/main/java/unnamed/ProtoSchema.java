package unnamed;

/**
 * Writes a message type's fields; handed in by the caller.
 */
public interface ProtoSchema {
    /**
     * Writes each field of message through writer.
     */
    void writeTo(ProtoMessage message, MessageWriter writer);
}
