/*
 * Holds UTF-8 as the charset that the protobuf code shares.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Protobuf's shared constants.
 */
public final class ProtoInternal {
    public static final Charset charset = StandardCharsets.UTF_8;
}
