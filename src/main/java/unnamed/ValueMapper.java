package unnamed;

/**
 * Kind 15 tells whether a connection state is CONNECTED.
 */
public final class ValueMapper implements MapFunction {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // Identity compare; kind is ignored, so every kind tests for CONNECTED.
        return value == ConnectionState.CONNECTED;
    }
}
