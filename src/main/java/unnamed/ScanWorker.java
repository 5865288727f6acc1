package unnamed;

/**
 * A scan's settings and native filters, and the filters emulated in the library (or null).
 */
public final class ScanWorker {
    public final Scanner scanner;
    public final TimeSource timeSource;
    public final ScanCallbackRegistry registry;
    public final ScanSettings settings;
    public final FilterArray nativeFilters;
    /**
     * May be null, per the class note, so readers must check before matching results against it.
     */
    public final ScanFilter[] emulatedFilters;

    public ScanWorker(Scanner scanner, TimeSource timeSource, ScanCallbackRegistry registry, ScanSettings settings, FilterArray nativeFilters, ScanFilter[] emulatedFilters) {
        this.scanner = scanner;
        this.timeSource = timeSource;
        this.registry = registry;
        this.settings = settings;
        this.nativeFilters = nativeFilters;
        this.emulatedFilters = emulatedFilters;
    }
}
