package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * Kind 0 supplies the error a connect operation ends with when it times out.
 */
public final class Fallback implements Source {
    public final int kind;
    public final ConnectOperation operation;

    public Fallback(int kind, ConnectOperation operation) {
        this.kind = kind;
        this.operation = operation;
    }

    @Override
    public Object get() {
        // Builds a new error at each call, carrying the address of the operation's device.
        return new ConnectionFailure(new TimeoutException("Connecting timed out"), operation.device.getAddress());
    }
}
