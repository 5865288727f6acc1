package unnamed;

/**
 * Builds the scan operation for the given settings and filters.
 */
public interface ScanFactory {
    /**
     * Varargs, so callers may pass no filters at all.
     */
    ScanOperation create(ScanSettings settings, ScanFilter... filters);
}
