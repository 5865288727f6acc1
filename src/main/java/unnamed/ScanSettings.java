/*
 * Holds scan settings as plain values; the shorter constructor fills in callback type 1, the
 * native all-matches default.
 */
package unnamed;

/**
 * Scan settings; without a callback type given, the native default (all matches) applies.
 */
public final class ScanSettings {
    public final int mode;
    public final int callbackType;
    public final long reportDelay;
    public final int matchMode;
    public final int matchCount;
    public final boolean legacy;
    public final boolean hardware;

    public ScanSettings(int mode, int callbackType, long reportDelay, int matchMode, int matchCount, boolean legacy, boolean hardware) {
        this.mode = mode;
        this.callbackType = callbackType;
        this.reportDelay = reportDelay;
        this.matchMode = matchMode;
        this.matchCount = matchCount;
        this.legacy = legacy;
        this.hardware = hardware;
    }

    public ScanSettings(int mode, long reportDelay, int matchMode, int matchCount, boolean legacy, boolean hardware) {
        // Delegates with callbackType 1, so a caller that gives no callback type gets all matches
        // reported; every other value is passed through unchanged.
        this(mode, 1, reportDelay, matchMode, matchCount, legacy, hardware);
    }
}
