package unnamed;

/**
 * A clock for timestamps; kind 8 is the one creation contexts get.
 */
public final class TimeSource {
    public final int kind;

    /**
     * Kind picks the clock; any int is stored without check.
     */
    public TimeSource(int kind) {
        this.kind = kind;
    }
}
