package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the connection's BluetoothGatt once connectGatt has returned it.
 */
public final class BleAdapter {
    /**
     * Empty until connectGatt returns, so a reader such as ConnectTask may get null before then.
     */
    public final AtomicReference reference = new AtomicReference();
}
