package unnamed;

import java.util.HashMap;

/**
 * A map of names to ids; kind 0 maps cursor names to system pointer icon types.
 */
public final class IdMap extends HashMap {
    /**
     * Which name table this map holds; kind 0 is cursor names.
     */
    public final int kind;

    public IdMap(int kind) {
        this.kind = kind;
    }
}
