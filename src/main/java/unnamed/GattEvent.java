package unnamed;

import android.bluetooth.BluetoothGatt;

/**
 * A GATT callback that reported a failed status.
 */
public final class GattEvent {
    public final BluetoothGatt gatt;
    /**
     * The GATT status code as the callback gave it.
     */
    public final int status;
    public final GattCallbackData data;

    public GattEvent(BluetoothGatt gatt, int status, GattCallbackData data) {
        this.gatt = gatt;
        this.status = status;
        this.data = data;
    }
}
