package unnamed;

/**
 * A scan callback type: 1 all matches, 2 first match, 4 match lost.
 */
public final class CallbackType {
    /**
     * Android's raw callback type value, kept unchanged.
     */
    public final int value;

    public CallbackType(int value) {
        this.value = value;
    }
}
