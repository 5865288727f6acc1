package unnamed;

/**
 * Receives the profile installer's diagnostics and results.
 */
public interface DiagnosticsCallback {
    void logCompressed();

    /**
     * Called with a result code and an untyped detail object.
     */
    void reportResult(int code, Object data);
}
