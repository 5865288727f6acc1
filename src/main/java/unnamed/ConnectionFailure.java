package unnamed;

/**
 * Connecting to the device at the address failed.
 */
public final class ConnectionFailure extends OperationError {
    public final String address;

    public ConnectionFailure(Throwable cause, String address) {
        // The message names the address; the cause keeps the underlying error.
        super("Connection to " + address + " failed", cause);
        this.address = address;
    }
}
