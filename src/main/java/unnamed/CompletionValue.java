package unnamed;

/**
 * Turns a completion into one value: supplier gives that value once the source completed.
 */
public final class CompletionValue {
    /**
     * Stored as given; no null check is made here.
     */
    public final Object supplier;

    public CompletionValue(Object supplier) {
        this.supplier = supplier;
    }
}
