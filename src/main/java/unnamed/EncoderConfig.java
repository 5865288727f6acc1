package unnamed;

import java.util.Map;

/**
 * The JSON encoders by value class, the fallback for other objects, and whether nulls are skipped.
 */
public final class EncoderConfig {
    /**
     * Maps keyed by value class; fallbackEncoder handles classes found in neither.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final JsonValueWriter.Encoder fallbackEncoder;
    /**
     * When true, null values are left out instead of written as null.
     */
    public final boolean ignoreNulls;

    public EncoderConfig(Map objectEncoders, Map valueEncoders, JsonValueWriter.Encoder fallbackEncoder, boolean ignoreNulls) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }
}
