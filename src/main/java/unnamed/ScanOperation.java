package unnamed;

/**
 * A scan ready to run: its worker and the callback type its results are reported with.
 */
public final class ScanOperation {
    public final int kind;
    public final ScanWorker worker;
    public final CallbackType callbackType;

    /**
     * Holds references only; nothing here starts the scan.
     */
    public ScanOperation(int kind, ScanWorker worker, CallbackType callbackType) {
        this.kind = kind;
        this.worker = worker;
        this.callbackType = callbackType;
    }
}
