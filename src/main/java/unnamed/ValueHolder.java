package unnamed;

/**
 * Holds a value for a role chosen by kind: 10 an application context, 25 the platform views call
 * handler's owner.
 */
public final class ValueHolder {
    public final int kind;
    public final Object value;

    /**
     * Kind picks the role; value is stored as given, unchecked.
     */
    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
