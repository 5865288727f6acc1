package unnamed;

import java.io.InputStream;

/**
 * A Bluetooth connection's input, the sink its bytes go to, and the thread reading it.
 */
public final class BluetoothReader {
    public final InputStream input;
    /**
     * Volatile so the read thread sees a sink that another thread set.
     */
    public volatile SinkAdapter sink;
    public Thread readThread;

    public BluetoothReader(InputStream input) {
        this.input = input;
    }
}
