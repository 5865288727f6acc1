package unnamed;

/**
 * An error that a BLE operation ends with.
 */
public class OperationError extends RuntimeException {
    /**
     * Unchecked, so it can end a stream without a throws clause.
     */
    public OperationError(String message, Throwable cause) {
        super(message, cause);
    }
}
