package unnamed;

/**
 * The native BLE scanner that scan workers start and stop.
 */
public final class Scanner {
}
