package unnamed;

/**
 * The data collection state of one SDK.
 */
public enum CollectionState {
    /**
     * Declared first, so it has ordinal 0 and leads values().
     */
    UNKNOWN,
    SDK_NOT_INSTALLED,
    ENABLED,
    DISABLED,
    DISABLED_REMOTE
}
