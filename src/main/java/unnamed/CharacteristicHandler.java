/*
 * Abstract base whose subclasses bind to a CallbackTypeMapper, describe themselves, and build a
 * result from a GATT characteristic and a status code.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class CharacteristicHandler {

    public Object tag;

    public abstract void bind(CallbackTypeMapper mapper);

    public abstract String getDescription();

    public abstract CharacteristicResult buildResult(BluetoothGattCharacteristic characteristic, int status);
}
