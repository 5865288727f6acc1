package com.signify.hue.flutterreactiveble.ble;

import android.bluetooth.BluetoothAdapter;

/**
 * Stand-in for the BLE plugin's client, which no reachable registry serves; written from its one
 * caller. t(deviceId) asks for the device's connection priority and answers with the success; an id
 * that is no Bluetooth address is refused.
 */
public final class ReactiveBleClient {
    public static RequestConnectionPrioritySuccess t(String deviceId) {
        if (!BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            throw new IllegalArgumentException(deviceId + " is not a Bluetooth address");
        }
        return new RequestConnectionPrioritySuccess(deviceId);
    }
}
