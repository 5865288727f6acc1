package unnamed;

/**
 * Tells which GATT operation a callback event belongs to.
 */
public final class GattCallbackData {
}
