package unnamed;

/**
 * The type of the values that a listener accepts.
 */
public final class ValueType {
    public final Class type;

    /**
     * Raw Class, so any type may be held, null included.
     */
    public ValueType(Class type) {
        this.type = type;
    }
}
