package unnamed;

/**
 * The hook the GATT manager is handed for reporting native callbacks.
 */
public final class Telemetry {
}
