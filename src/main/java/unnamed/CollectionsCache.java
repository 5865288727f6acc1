/*
 * Holds no fields: the constructor only allocates three collections it does not store, and reset
 * has no body.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CollectionsCache {

    public CollectionsCache() {
        new HashMap();
        new LinkedHashSet();
        new LinkedHashMap();
    }

    public void reset() {
    }
}
