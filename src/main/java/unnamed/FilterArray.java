package unnamed;

/**
 * The filters handed to the native scan.
 */
public final class FilterArray {
    /**
     * Kept as the caller's array, not a copy.
     */
    public final ScanFilter[] filters;

    public FilterArray(ScanFilter[] filters) {
        this.filters = filters;
    }
}
