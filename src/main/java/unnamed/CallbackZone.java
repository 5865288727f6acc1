package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

/**
 * The GATT callback that a manager owns: a connected state goes to the manager's event subject.
 */
public final class CallbackZone extends BluetoothGattCallback {
    public final GattConnectionManager manager;

    public CallbackZone(GattConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            manager.eventSubject.accept(ConnectionState.CONNECTED);
        }
    }
}
