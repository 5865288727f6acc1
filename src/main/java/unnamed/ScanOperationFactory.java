/*
 * Builds a ScanOperation from settings and filters in one of two modes. Mode 0 hands settings and
 * filters straight to the ScanWorker with the mapped callback type. Other modes always give the
 * native scanner an empty filter set and pass the original filters to the worker separately. In
 * those modes, when the callback type is not 1 and every filter is empty, the callback type is
 * emulated and the settings are rebuilt without it.
 */
package unnamed;

public final class ScanOperationFactory implements ScanFactory {

    public final int mode;
    public final Scanner scanner;
    public final TimeSource timeSource;
    public final CallbackTypeMapper callbackTypeMapper;
    public final ScanCallbackRegistry scanCallbackRegistry;

    public ScanOperationFactory(Scanner scanner, TimeSource timeSource, CallbackTypeMapper callbackTypeMapper, ScanCallbackRegistry scanCallbackRegistry, int mode) {
        this.mode = mode;
        this.scanner = scanner;
        this.timeSource = timeSource;
        this.callbackTypeMapper = callbackTypeMapper;
        this.scanCallbackRegistry = scanCallbackRegistry;
    }

    @Override
    public final ScanOperation create(ScanSettings settings, ScanFilter... filters) {
        switch (this.mode) {
            case 0:
                CallbackTypeMapper callbackTypeMapper = this.callbackTypeMapper;
                CallbackType type = callbackTypeMapper.map(settings.callbackType);
                FilterArray filterArray = new FilterArray(filters);
                Scanner scanner = this.scanner;
                TimeSource timeSource = this.timeSource;
                // The trailing null means no separate filters are kept for the worker in this
                // mode.
                ScanWorker worker = new ScanWorker(scanner, timeSource, this.scanCallbackRegistry, settings, filterArray, null);
                ScanOperation scanOperation = new ScanOperation(0, worker, type);
                return scanOperation;
            default:
                ScanSettings resolvedSettings = settings;
                ScanFilter[] resolvedFilters = filters;
                CallbackTypeMapper callbackMapper = this.callbackTypeMapper;

                // callback type 1 is "all matches"
                boolean isAllCallbacks = settings.callbackType == 1;
                // Starts as true, so an empty filter array also counts as "only empty filters".
                boolean filtersAreEmpty = true;
                // For example, [EMPTY, EMPTY] stays true, while [EMPTY, f] with f non-empty
                // becomes false.
                for (ScanFilter filter : resolvedFilters) {
                    filtersAreEmpty &= filter.equals(ScanFilter.EMPTY);
                }

                // allMatches is kept unless emulation is chosen below.
                CallbackType emulatedCallbackType = CallbackTypes.allMatches;
                // For example, callbackType 2 with no filters uses map(2) and rebuilt settings.
                // callbackType 2 with a real filter keeps the settings unchanged and allMatches.
                if (!isAllCallbacks && filtersAreEmpty) {
                    Logger.log("ScanSettings.callbackType != CALLBACK_TYPE_ALL_MATCHES but no (or only empty) filters are specified. Falling back to callbackType emulation.");
                    int androidCallbackType = settings.callbackType;
                    emulatedCallbackType = callbackMapper.map(androidCallbackType);
                    // The settings are rebuilt from the other six fields, leaving callbackType
                    // out.
                    resolvedSettings = new ScanSettings(
                            settings.mode, settings.reportDelay, settings.matchMode,
                            settings.matchCount, settings.legacy, settings.hardware
                    );
                }

                // The native filter set is always empty in this mode; the filters given to the
                // worker are the only ones it receives.
                FilterArray nativeFilters = new FilterArray(new ScanFilter[0]);
                Scanner bleScanner = this.scanner;
                TimeSource clock = this.timeSource;
                ScanCallbackRegistry registry = this.scanCallbackRegistry;
                ScanWorker strategy = new ScanWorker(bleScanner, clock, registry, resolvedSettings, nativeFilters, resolvedFilters);
                return new ScanOperation(0, strategy, emulatedCallbackType);
        }
    }
}
