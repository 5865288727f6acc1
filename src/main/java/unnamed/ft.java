package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds one value, j: a file store's folder, where the marker files go, or what get() provides.
 */
public final class ft implements InstanceProvider {
    public final Object j;

    public ft(Object j) {
        this.j = j;
    }

    @Override
    public Object get() {
        return j;
    }

    /** The items as a list; empty for a null array, as File.listFiles gives for a missing folder. */
    public static List<Object> t(Object[] items) {
        return items == null ? Collections.emptyList() : Arrays.asList(items);
    }
}
