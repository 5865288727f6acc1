package unnamed;

import java.nio.ByteBuffer;

/**
 * Handles an encoded channel message; the answer goes to the binary reply.
 */
public interface x8 {
    void z(ByteBuffer message, qk reply);
}
