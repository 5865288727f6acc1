package unnamed;

/**
 * Makes stores from a source and options.
 */
public final class StoreFactory {
    public final Object source;
    public final Object options;

    /**
     * Only stores its inputs; no store is built in this constructor.
     */
    public StoreFactory(Object source, Object options) {
        this.source = source;
        this.options = options;
    }
}
