package com.signify.hue.flutterreactiveble.ble;

/**
 * Stand-in for the BLE plugin's result of a granted connection priority: the device it is for.
 */
public final class RequestConnectionPrioritySuccess {
    public final String deviceId;

    public RequestConnectionPrioritySuccess(String deviceId) {
        this.deviceId = deviceId;
    }
}
