package unnamed;

import java.nio.ByteBuffer;

/**
 * Handles an encoded channel message; the answer goes to the binary reply.
 */
public interface BinaryMessageHandler {
    /**
     * The message holds the encoded bytes; the answer goes through reply, not a return value.
     */
    void onMessage(ByteBuffer message, BinaryReply reply);
}
