package unnamed;

import java.nio.ByteBuffer;

/**
 * Takes the encoded answer to a channel message (null when there is none).
 */
public interface BinaryReply {
    /**
     * Null means the message had no answer, which differs from an empty buffer.
     */
    void reply(ByteBuffer reply);
}
