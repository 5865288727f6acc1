package unnamed;

/**
 * The source and options that a store is made from.
 */
public final class StoreConfig {
    public final Object source;
    public final Object options;

    /**
     * Held as given; null source or options are not rejected here.
     */
    public StoreConfig(Object source, Object options) {
        this.source = source;
        this.options = options;
    }
}
