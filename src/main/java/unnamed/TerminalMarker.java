package unnamed;

/**
 * Kind 5: the source that marks a terminated holder; it has no value.
 */
public final class TerminalMarker implements Source {
    public final int kind;

    public TerminalMarker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Null for every kind; there is no value to give.
        return null;
    }
}
