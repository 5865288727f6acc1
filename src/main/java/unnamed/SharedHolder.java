package unnamed;

/**
 * A shared holder picked by kind; TaggedHandler keeps kind 28 as its shared pool.
 */
public final class SharedHolder {
    public final int kind;

    /**
     * Kind is stored unchecked; any int makes a holder.
     */
    public SharedHolder(int kind) {
        this.kind = kind;
    }
}
