package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A file store: j is its folder, where the marker files go.
 */
public final class ft {
    public final Object j;

    public ft(Object j) {
        this.j = j;
    }

    /** The items as a list; empty for a null array, as File.listFiles gives for a missing folder. */
    public static List<Object> t(Object[] items) {
        return items == null ? Collections.emptyList() : Arrays.asList(items);
    }
}
