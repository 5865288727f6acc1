package unnamed;

/**
 * Supplies the connection-priority result of the device whose id it holds.
 */
public final class PriorityRequest {
    public final Object deviceId;

    public PriorityRequest(Object deviceId) {
        this.deviceId = deviceId;
    }
}
