package unnamed;

/**
 * A scan filter, equal to another with the same native filter; EMPTY matches every device.
 */
public final class ScanFilter {
    /**
     * The builder sets no criteria; that is what makes it match all.
     */
    public static final ScanFilter EMPTY = new ScanFilter(new android.bluetooth.le.ScanFilter.Builder().build());
    public final android.bluetooth.le.ScanFilter filter;

    public ScanFilter(android.bluetooth.le.ScanFilter filter) {
        this.filter = filter;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash both defer to the native filter, so duplicates collapse in hashed
        // sets.
        return other instanceof ScanFilter && filter.equals(((ScanFilter) other).filter);
    }

    @Override
    public int hashCode() {
        return filter.hashCode();
    }
}
