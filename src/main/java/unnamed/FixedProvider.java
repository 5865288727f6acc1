package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds one value: a file store's folder, where the marker files go, or what get() provides.
 */
public final class FixedProvider implements InstanceProvider {
    public final Object value;

    public FixedProvider(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        // Always the same instance given at construction.
        return value;
    }

    /** The items as a list; empty for a null array, as File.listFiles gives for a missing folder. */
    public static List<Object> listOrEmpty(Object[] items) {
        // Arrays.asList is fixed-size and backed by the array, so the list cannot grow.
        return items == null ? Collections.emptyList() : Arrays.asList(items);
    }
}
