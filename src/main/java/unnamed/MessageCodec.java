package unnamed;

import java.nio.ByteBuffer;

/**
 * A channel's message codec: it encodes and decodes messages.
 */
public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    /**
     * Must decode what encodeMessage produced.
     */
    Object decodeMessage(ByteBuffer message);
}
