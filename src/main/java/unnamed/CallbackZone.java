package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

/**
 * The GATT callback that a manager owns: a connected state goes to the manager's event subject, a
 * failed or lost connection to its dispatcher as an error.
 */
public final class CallbackZone extends BluetoothGattCallback {
    public final GattConnectionManager manager;

    public CallbackZone(GattConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Any non-zero status counts as a failure, even with a connected state; a clean disconnect
        // is also reported as an error.
        if (status != 0 || newState == BluetoothProfile.STATE_DISCONNECTED) {
            RuntimeException cause = new RuntimeException("GATT status " + status);
            manager.dispatcher.source.onError(new ConnectionFailure(cause, gatt.getDevice().getAddress()));
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Connecting and other states pass without an event.
            manager.eventSubject.accept(ConnectionState.CONNECTED);
        }
    }
}
