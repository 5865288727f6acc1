package unnamed;

import java.nio.ByteBuffer;

/**
 * A channel's message codec: a encodes a message, b decodes one.
 */
public interface u90 {
    ByteBuffer a(Object message);

    Object b(ByteBuffer message);
}
