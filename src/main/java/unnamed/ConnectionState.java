package unnamed;

/**
 * The states a connection reports to its state relay.
 */
public enum ConnectionState {
    /**
     * Ordinals follow declaration order: CONNECTING is 0, CONNECTED is 1.
     */
    CONNECTING,
    CONNECTED
}
