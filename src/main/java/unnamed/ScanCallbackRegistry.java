package unnamed;

/**
 * Keeps the native scan callbacks of running scans.
 */
public final class ScanCallbackRegistry {
}
