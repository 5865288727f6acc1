package unnamed;

/**
 * A backpressure strategy; kind 7 buffers every value.
 */
public final class Backpressure {
    /**
     * The strategy's only state, fixed when the instance is made.
     */
    public final int kind;

    public Backpressure(int kind) {
        this.kind = kind;
    }
}
